/*
 * Collects a real name, an ID card number, a phone number and one uploaded photo, then submits
 * them through the presenter for identity verification. Picking a photo asks for storage
 * permissions, opens PictureSelector for a single compressed image and uploads it with
 * mPresenter.uploadFile. The presenter returns the resulting URL in getPhotoData, which stores it
 * in imgUrl and displays it. The submit button calls getInitByPerson only once every field is
 * filled, imgUrl is set and each value passes its format check. startIntentActivity then moves on
 * to the audit screen and closes this one.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.common_base.utils.RegUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IArtificialValidationContract;
import com.callenia.component_user_c.presenter.ArtificialValidationPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 人工认证
 */
public class ArtificialValidationActivity extends BaseMvpActivity<IArtificialValidationContract.View,
                                IArtificialValidationContract.Presenter> implements  IArtificialValidationContract.View, View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private EditText etRealName;
    private EditText etIdNumber;
    private EditText etMobilePhoneNumber;
    private ImageView ivClickOnTheUpload;
    private TextView tvAgreement;
    private TextView tvFaceScan;
    /**
     * Server URL of the uploaded photo, set only in getPhotoData; while it is empty, submission is
     * refused.
     */
    private String imgUrl;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvFaceScan.setOnClickListener(this);
        ivClickOnTheUpload.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = (View) findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarView(viewTitbar).statusBarDarkFont(true).statusBarColor(R.color.page_bg).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        etMobilePhoneNumber = (EditText) findViewById(R.id.et_mobile_phone_number);
        ivClickOnTheUpload = (ImageView) findViewById(R.id.iv_click_on_the_upload);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvFaceScan = (TextView) findViewById(R.id.tv_face_scan);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_artificial_validation;
    }

    @Override
    public IArtificialValidationContract.Presenter createPresenter() {
        return new ArtificialValidationPresenter();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }else if (view.getId() == R.id.iv_click_on_the_upload){
            selectPhoto();
        }else if (view.getId() == R.id.tv_agreement){
            // Opens a fixed page through the ComponentApp component, passing the page address as
            // the action name.
            CC.obtainBuilder("ComponentApp")
                    .setActionName("http://www.shop.example/static/module/app/yszc.html")
                    .build()
                    .call();
        }else if (view.getId() == R.id.tv_face_scan){
            // The checks run in order: first that each input is filled, then that a photo exists,
            // then the format of the name, ID and phone. Only the first problem found is shown as
            // a toast on each tap.
            if (TextUtils.isEmpty(etRealName.getText().toString().trim())){
                AppToastMgr.Toast(this, "请输入真实姓名");
            }else if (TextUtils.isEmpty(etIdNumber.getText().toString().trim())){
                AppToastMgr.Toast(this, "请输入身份证号");
            }else if (TextUtils.isEmpty(etMobilePhoneNumber.getText().toString().trim())){
                AppToastMgr.Toast(this, "请输入手机号码");
            }else if (TextUtils.isEmpty(imgUrl)){
                AppToastMgr.Toast(this, "请上传手持身份证照片");
            }else if (!AppValidationMgr.isRealName(etRealName.getText().toString().trim())){
                AppToastMgr.Toast(this, "输入真实姓名有误");
            }else if (!AppValidationMgr.isIDCard(etIdNumber.getText().toString().trim())){
                AppToastMgr.Toast(this, "输入身份证号有误");
            }else if (!RegUtils.isPhone(etMobilePhoneNumber.getText().toString().trim())){
                AppToastMgr.Toast(this, "请输入正确的手机号");
            }else {
                // Each field is trimmed again here, so the values sent are exactly the ones that
                // passed validation.
                mPresenter.getInitByPerson(etRealName.getText().toString().trim(),
                        etMobilePhoneNumber.getText().toString().trim(), etIdNumber.getText().toString().trim(),
                        imgUrl);
            }
        }
    }

    private void selectPhoto() {
        // Both storage permissions must be granted for the callback to get true; if either is
        // refused, only a toast is shown.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Because enableCrop is false, the crop size and circle settings below do
                        // not change the chosen image; compress(true) is what supplies the
                        // compressed path read in onResult.
                        PictureSelector.create(ArtificialValidationActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 只选图片
                                .selectionMode(PictureConfig.SINGLE)// 单选
                                .isPageStrategy(true, 30, true)// 是否开启分页策略 & 每页多少条
                                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                .isCamera(true)
                                .isZoomAnim(true)
                                .maxSelectNum(1)
                                .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())// 查询指定后缀格式资源
                                .enableCrop(false)// 是否裁剪
                                .circleDimmedLayer(true)// 是否圆形裁剪
                                .cropImageWideHigh(200, 200)// 裁剪宽高
                                .cutOutQuality(75)// 裁剪输出质量
                                .compress(true)// 是否压缩
                                .synOrAsy(true)// 同步true或异步false 压缩
                                .isOriginalImageControl(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        for (LocalMedia media : result) {
                                            // Only compressed items are uploaded. An item that is
                                            // not compressed is skipped without notice, and imgUrl
                                            // stays as it was.
                                            if (media.isCompressed()) {
                                                File file = new File(media.getCompressPath());
                                                mPresenter.uploadFile(file);
                                            }
                                        }
                                    }

                                    // Cancelling leaves any earlier photo and imgUrl in place.
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        AppToastMgr.Toast(ArtificialValidationActivity.this,"请授予相关存储权限");
                    }
                });

    }

    @Override
    public void getPhotoData(FileModel image) {
        // An empty URL returns before imgUrl is changed, so the previous photo and URL are kept.
        if (TextUtils.isEmpty(image.getImgUrl())) return;
        imgUrl = image.getImgUrl();
        // The upload placeholder stays visible while the remote image loads.
        GlideApp.with(this)
                .load(image.getImgUrl())
                .placeholder(R.mipmap.click_on_the_upload_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivClickOnTheUpload);
    }

    @Override
    public void startIntentActivity() {
        CC.obtainBuilder("ComponentUserC")
                .setActionName("whowen://user/certificationAudit")
                .build()
                .call();
        // Closes the form after the audit screen is opened, so going back from there does not
        // return to this filled-in form.
        finish();
    }

    @Override
    public IArtificialValidationContract.View createView() {
        return this;
    }
}
