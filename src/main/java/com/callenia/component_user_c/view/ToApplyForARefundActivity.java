/*
 * Collects a refund request for one order and sends it as a single JSON body. The presenter fills
 * in the goods list, goods status and refund amount through setView. The user types a reason and
 * may attach photos. The add button asks for storage permission and opens a single-image picker.
 * Each compressed result is uploaded through the presenter, and getPhotoData appends the returned
 * URL to photo and a matching preview item to previews. The two lists must stay index-aligned,
 * because deleting removes the same position from both and preview opens previews at the tapped
 * position.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.common_base.model.usermodel.ToApplyForARefundBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.ToApplyForARefundAdapter;
import com.callenia.component_user_c.adapter.UploadPhotoAdapter;
import com.callenia.component_user_c.contract.IToApplyForARefundContract;
import com.callenia.component_user_c.presenter.ToApplyForARefundPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToApplyForARefundActivity extends BaseMvpActivity<IToApplyForARefundContract.View, IToApplyForARefundContract.Presenter> implements IToApplyForARefundContract.View, View.OnClickListener {

    private ImageView ivBack;
    private RecyclerView rlvGoodsList;
    private TextView tvStateOfTheGoods;
    private RelativeLayout rlTheReturnWayLayout;
    private TextView tvTheReturnWay;
    private EditText etARefundReason;
    private TextView tvTheRefundAmount;
    private RecyclerView rlvPictureSelector;
    private TextView tvSubmit;
    private View viewTitbar;
    private ImageView mIvAdd;
    private String orderId;
    private UploadPhotoAdapter uploadPhotoAdapter;
    /**
     * Uploaded image URLs in upload order; this list is handed to UploadPhotoAdapter for display
     * and is also sent as refundImg on submit.
     */
    private List<String> photo = new ArrayList<>();
    /**
     * Preview items kept at the same indexes as photo, so a tap at position n previews the n-th
     * uploaded URL.
     */
    List<LocalMedia> previews = new ArrayList<>();  // 预览列表
    private ToApplyForARefundAdapter toApplyForARefundAdapter;//订单商品列表

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to an empty string when no orderId was passed in the navigation params.
        orderId = CCUtil.getNavigateParam(this, "orderId", "");
        viewTitbar = findViewById(R.id.view_titbar);
        // Styles the status bar with dark icons and uses viewTitbar as its spacer view.
        ImmersionBar.with(this).statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true).statusBarView(viewTitbar).init();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlvGoodsList = (RecyclerView) findViewById(R.id.rlv_goods_list);
        tvStateOfTheGoods = (TextView) findViewById(R.id.tv_state_of_the_goods);
        rlTheReturnWayLayout = (RelativeLayout) findViewById(R.id.rl_the_return_way_layout);
        tvTheReturnWay = (TextView) findViewById(R.id.tv_the_return_way);
        etARefundReason = (EditText) findViewById(R.id.et_a_refund_reason);
        tvTheRefundAmount = (TextView) findViewById(R.id.tv_the_refund_amount);
        rlvPictureSelector = (RecyclerView) findViewById(R.id.rlv_picture_selector);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        mIvAdd = findViewById(R.id.iv_add);
        // Must run after the views are looked up, since it uses rlvGoodsList.
        initRecyclerView();
    }

    /**
     * 初始化数据列表
     */
    private void initRecyclerView() {
        // The presenter configures the goods list; the adapter set next starts empty and is filled
        // only when setView arrives.
        mPresenter.initRecycler(rlvGoodsList);
        setAdapter();
    }


    /**
     * 设置数据适配器
     */
    private void setAdapter() {
        toApplyForARefundAdapter = new ToApplyForARefundAdapter(R.layout.item_order_good, new ArrayList<>());
        rlvGoodsList.setAdapter(toApplyForARefundAdapter);
    }


    @Override
    protected int getContentViewId() {
        return com.callenia.component_user_c.R.layout.activity_to_apply_for_a_refund;
    }

    @Override
    public IToApplyForARefundContract.Presenter createPresenter() {
        return new ToApplyForARefundPresenter(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // The reason is trimmed first, so input made only of spaces counts as empty and blocks
            // the submit.
            if (TextUtils.isEmpty(etARefundReason.getText().toString().trim())){
                AppToastMgr.Toast(ToApplyForARefundActivity.this, "请输入退款原因");
                return;
            }
            // Holds orderId, the trimmed reason and the photo URL list; Gson writes the list as a
            // JSON array, which is empty when no photo was uploaded.
            Map<String, Object> params = new ArrayMap<>();
            params.put("orderId", orderId);
            params.put("refundReason", etARefundReason.getText().toString().trim());
            params.put("refundImg", photo);
            mPresenter.submitOrderRefund(new Gson().toJson(params));

        } else if (v.getId() == R.id.iv_add) {
            // selectPhoto returns at once and picking finishes later, so the photo adapter built
            // on the next line already exists by the time getPhotoData notifies it.
            selectPhoto();
            initPictureRecyclerView();
        }
    }

    /**
     * 初始化相框列表
     */
    private void initPictureRecyclerView() {
        // Each add tap builds a new adapter over the same photo list and attaches the click
        // handling again.
        mPresenter.initRecyclerPictureSelector(rlvPictureSelector);
        uploadPhotoAdapter = new UploadPhotoAdapter(photo);
        rlvPictureSelector.setAdapter(uploadPhotoAdapter);
        uploadPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_photo) {
                    priview(position);
                } else if (id == R.id.iv_del) {
                    // The same index is removed from both lists to keep them aligned. For example,
                    // deleting position 1 of three URLs leaves two and shows the add button again.
                    photo.remove(position);
                    previews.remove(position);
                    // Three photos is the limit: at three or more the add button is hidden.
                    if (photo.size() >= 3) {
                        mIvAdd.setVisibility(View.GONE);
                    } else {
                        mIvAdd.setVisibility(View.VISIBLE);
                    }
                    uploadPhotoAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 预览
     */
    private void priview(int position) {
        // Preview opens at the tapped position over previews, made from the uploaded URLs in the
        // same order as photo.
        PictureSelector.create(ToApplyForARefundActivity.this)
                .themeStyle(R.style.picture_default_style) // xml设置主题
                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .openExternalPreview(position, previews);
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        // Requests both storage permissions in one call; the subscriber receives a single boolean
        // that is true only when every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // Single selection mode, so a normal result holds one image, which is cropped and
                // compressed before it is returned.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE) // 单选 or 多选
                        .isPageStrategy(true, 30, true)// 开启分页模式 是否开启预加载(true) 每页数量 是否开启预加载下一页(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .isCamera(true) // 显示拍照 / 录制按钮
                        .isZoomAnim(true) // 图片选择缩放动画
                        .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG()) // 选JPG图片
                        .enableCrop(true)// 是否裁剪
                        .cutOutQuality(75) // 裁剪输出质量
                        .compress(true) // 是否压缩
                        .synOrAsy(true) //同步true或异步false 压缩
                        .isOriginalImageControl(true) // 开启原图
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                for (LocalMedia localMedia : result) {
                                    // Only compressed items are uploaded; any other result item is
                                    // skipped without notice.
                                    if (localMedia.isCompressed()) {
                                        File f = new File(localMedia.getCompressPath());
                                        // The upload finishes asynchronously; its URL and preview
                                        // are appended in getPhotoData, not here.
                                        mPresenter.uploadFile(f);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                // On denial, only a toast is shown and nothing is picked.
                AppToastMgr.Toast(ToApplyForARefundActivity.this, "请授予相关存储权限");
            }
        });
    }

    @Override
    public String getOrderId() {
        // Supplies the order id read in initView to the presenter through the view contract.
        return orderId;
    }

    /**
     * 图片上传
     *
     * @param data
     */
    @Override
    public void getPhotoData(FileModel data) {
        KLog.e(new Gson().toJson(data));
        // The add button's visibility is recalculated after each URL is appended, e.g. the third
        // URL hides it. Its preview is appended alongside, so a failed or late upload cannot
        // shift previews against photo.
        photo.add(data.getImgUrl());
        // Wraps the remote URL as a JPEG preview item for the picker's external preview.
        previews.add(LocalMedia.parseHttpLocalMedia(data.getImgUrl(), PictureMimeType.ofJPEG()));
        if (photo.size() >= 3) {
            mIvAdd.setVisibility(View.GONE);
        } else {
            mIvAdd.setVisibility(View.VISIBLE);
        }
        // Called after both lists change so the thumbnails reflect the new URL.
        uploadPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishPage() {
        // Lets the presenter close the screen.
        finish();
    }

    @Override
    public void setView(ToApplyForARefundBean data) {
        // Replaces the goods list with the order's goods attributes.
        toApplyForARefundAdapter.setNewData(data.getGoodsAttrs());
         tvStateOfTheGoods.setText(data.getGoodsStatus());//商品状态
        // The refund amount is shown through StringUtils.moneyFormat rather than as the raw value.
        tvTheRefundAmount.setText(StringUtils.moneyFormat(data.getRefundMoney()));//退款金额
    }

    @Override
    public IToApplyForARefundContract.View createView() {
        return this;
    }
}
