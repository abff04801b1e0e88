/*
 * Shows the signed-in user's profile (avatar, name, remark, sex and birthday) read from
 * GlobalModel and lets each field be changed from this screen. Name and remark edits are handed to
 * other actions of the same component through CC, and their results only update the text on
 * screen. Sex and birthday come from local pickers, and the avatar comes from a gallery pick that
 * EditDataPhotoCallback uploads through the presenter. The URL that then arrives in getPhotoData
 * becomes the new avatar. Every local change follows the same order: update the view, write the
 * shared userModel back into GlobalModel's UserModel, then call mPresenter.updateUser with only
 * the changed argument filled and the rest empty or 0.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.contract.IEditDataContract;
import com.callenia.component_user_c.presenter.EditDataPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppDateMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This activity is the MVP view returned by createView and is also the single click listener for
 * every editable row.
 */
public class EditDataActivity extends BaseMvpActivity<IEditDataContract.View, IEditDataContract.Presenter> implements IEditDataContract.View, View.OnClickListener {

    private ImageView ivBack, ivUser;
    private LinearLayout llNickname, llIntroductionToThe, llGender, llBirthday;
    private TextView etNickname, etIntroductionToThe, etGender, etBirthday;
    /**
     * This is the same object read from GlobalModel in initView. The pickers and getPhotoData
     * change it in place and then store it back, so it must be set before any click can arrive.
     */
    private UserInfoModel userModel;
    private View viewTitbar;

    /**
     * Nothing is reloaded here; the screen fills itself once in initView.
     */
    @Override
    protected void refreshData() {

    }

    /**
     * Routes all six clickable views to onClick, which dispatches by view id. The fields must
     * already be bound by findViewById, or these calls throw NullPointerException.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        llNickname.setOnClickListener(this);
        llIntroductionToThe.setOnClickListener(this);
        llGender.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        // Uses viewTitbar as the status-bar spacer and switches to dark status-bar icons over the
        // page background colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(viewTitbar)
                .statusBarColor(R.color.page_bg)
                .init();
        ivBack = findViewById(R.id.iv_back);
        ivUser = findViewById(R.id.iv_user);
        llNickname = findViewById(R.id.ll_nickname);
        etNickname = findViewById(R.id.et_nickname);
        llIntroductionToThe = findViewById(R.id.ll_introduction_to_the);
        etIntroductionToThe = findViewById(R.id.et_introduction_to_the);
        llGender = findViewById(R.id.ll_gender);
        etGender = findViewById(R.id.et_gender);
        llBirthday = findViewById(R.id.ll_birthday);
        etBirthday = findViewById(R.id.et_birthday);
        // Every value shown below and every later change comes from this one user object.
        userModel = GlobalModel.getInstance().getUserModel(this).getUser();
        GlideApp.with(this)
                .load(userModel.getAvatar())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivUser);
        etNickname.setText(userModel.getName());
        etIntroductionToThe.setText(userModel.getRemark());
        etGender.setText(userModel.getSex());
        etBirthday.setText(userModel.getBirthDay());
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_data;
    }

    @Override
    public IEditDataContract.Presenter createPresenter() {
        return new EditDataPresenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so a view added to initListener needs a matching branch here or
        // its clicks are ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_user) {
            selectPhoto();
        } else if (v.getId() == R.id.ll_nickname) {
            // Nickname editing happens in another action of this component. On success, its result
            // carries the updated UserInfoModel under the key "user", and only its name is copied
            // into the row. The callback is requested on the main thread, so calling setText
            // directly is allowed.
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/modifyTheNickname").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    // Logs the whole CC result as JSON, whether it succeeded or not.
                    KLog.e(new Gson().toJson(result));
                    if (result.isSuccess()) {
                        UserInfoModel user = (UserInfoModel) result.getDataItem("user");
                        etNickname.setText(user.getName());
                    }

                }
            });

        } else if (v.getId() == R.id.ll_introduction_to_the) {
            // Same flow as the nickname branch, but only the remark of the returned "user" item is
            // shown.
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/modifyTheProfile").build().callAsyncCallbackOnMainThread(new IComponentCallback() {
                @Override
                public void onResult(CC cc, CCResult result) {
                    if (result.isSuccess()) {
                        UserInfoModel user = (UserInfoModel) result.getDataItem("user");
                        etIntroductionToThe.setText(user.getRemark());
                    }
                }
            });

        } else if (v.getId() == R.id.ll_gender) {
            showSexPickView();
        } else if (v.getId() == R.id.ll_birthday) {
            // The picker spans 1 January 1900 to today and opens on today. Calendar months are
            // zero-based, so set(1900, 0, 1) means January 1.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            Date date = new Date();
            endDate.set(AppDateMgr.parseYyyy(date), AppDateMgr.parseMm(date), AppDateMgr.parseDd(date));
            //时间选择器
            TimePickerView pvCustomTime = new TimePickerBuilder(EditDataActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // getTime turns, for example, 5 March 1990 into "1990.03.05". That one string
                    // is shown, stored in the model and sent to the server.
                    etBirthday.setText(getTime(date));
                    userModel.setBirthDay(getTime(date));
                    UserModel user = GlobalModel.getInstance().getUserModel(EditDataActivity.this);
                    user.setUser(userModel);
                    GlobalModel.getInstance().setUserModel(EditDataActivity.this, user);
                    // The birthday goes in the second argument; the empty strings and the 0 leave
                    // the other fields unset in this call.
                    mPresenter.updateUser("", getTime(date), "", 0, "");
                }
            })
                    .setTextColorCenter(getResources().getColor(R.color.black))
                    .setContentTextSize(18)
                    .setSubCalSize(18)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setSubmitColor(getResources().getColor(R.color.cFB4A4A))
                    .setCancelColor(getResources().getColor(R.color.c828282))
                    .build();
            pvCustomTime.show();
        }
    }

    /**
     * Formats a date with the "yyyy.MM.dd" pattern in the default locale and time zone, using a
     * new formatter on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * Cleared and refilled on every showSexPickView call, so index 0 is always the first label and
     * index 1 the second. onOptionsSelect indexes this list with options1.
     */
    private ArrayList<String> sexItems = new ArrayList<>();

    private void showSexPickView() {
        sexItems.clear();
        sexItems.add("男");
        sexItems.add("女");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                etGender.setText(sexItems.get(options1));
                // The first label maps to code 1 and any other choice to 2. The same mapping is
                // repeated in the updateUser call below, so the two must change together.
                userModel.setSex(sexItems.get(options1).equals("男") ? 1 : 2);
                UserModel user = GlobalModel.getInstance().getUserModel(EditDataActivity.this);
                user.setUser(userModel);
                GlobalModel.getInstance().setUserModel(EditDataActivity.this, user);
                // Sex travels as the fourth, int argument; the empty strings leave the other
                // fields unset.
                mPresenter.updateUser("", "", "", sexItems.get(options1).equals("男") ? 1 : 2, "");
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setContentTextSize(18)
                .setSubCalSize(18)
                .setSubmitColor(getResources().getColor(R.color.cFB4A4A))
                .setCancelColor(getResources().getColor(R.color.c828282))
                .build();
        // The picker has a single level, so only options1 in the listener carries a meaningful
        // position.
        pvOptions.setPicker(sexItems);//一级选择器
        pvOptions.show();
    }

    /**
     * Asks for read and write storage permission together. RxPermissions emits true only when both
     * are granted; otherwise a toast asks the user to grant storage permission. The gallery is set
     * to pick one image, offer the camera, filter to JPEG, crop it as a 200 by 200 circle at
     * quality 75, and compress it. With compression on, EditDataPhotoCallback can read the
     * compressed path.
     */
    private void selectPhoto() {
        //存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //启动相册、视频、音频，去其中的一个
                        PictureSelector.create(EditDataActivity.this)
                                .openGallery(PictureMimeType.ofImage())//.ofAll():全部，.ofImage():图片，.ofVideo():视频，.ofAudio():音频
                                .selectionMode(PictureConfig.SINGLE)//PictureConfig.SINGLE:单选
                                .isPageStrategy(true, 30, true)//分页加载
                                .loadImageEngine(GlideEngine.createGlideEngine())//Glide图片引擎
                                .isCamera(true)//是否调取相机
                                .isZoomAnim(true)//动画效果
                                .maxSelectNum(1)//最大选数
                                .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())
                                .enableCrop(true)//是否裁剪
                                .circleDimmedLayer(true)//圆形裁剪
                                .cropImageWideHigh(200, 200)//裁剪宽高
                                .cutOutQuality(75)//裁剪输出质量
                                .compress(true)//是否压缩
                                .synOrAsy(true)//异步同步方式
                                .isOriginalImageControl(true)//是否使用原图
                                .forResult(new EditDataPhotoCallback(this));//结果回调监听
                        return;
                    } else {
                        AppToastMgr.Toast(this, "请授予相关存储权限");
                    }
                });
    }

    /**
     * Shows the new image URL in the avatar view right away, then saves it to the model and to
     * GlobalModel before sending it.
     */
    @Override
    public void getPhotoData(FileModel fileModel) {
        GlideApp.with(this)
                .load(fileModel.getImgUrl())
                .placeholder(R.mipmap.image_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivUser);
        userModel.setAvatar(fileModel.getImgUrl());
        UserModel user = GlobalModel.getInstance().getUserModel(this);
        user.setUser(userModel);
        GlobalModel.getInstance().setUserModel(this, user);
        // The avatar URL is the first argument; 0 and the empty strings leave sex and the other
        // fields unset.
        mPresenter.updateUser(fileModel.getImgUrl(), "", "", 0, "");
    }


    /**
     * Returns this activity as the contract view that the MVP base class hands to the presenter.
     */
    @Override
    public IEditDataContract.View createView() {
        return this;
    }
}
