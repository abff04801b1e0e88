/*
 * Collects one review per item of an order. The orderId comes in as a navigation parameter, and
 * the presenter supplies the items through setCommodityList. At submit time, the description,
 * ratingNum and photo fields of each OrderCommodityList are read. Tapping a row's add button
 * remembers that row in orderCommodityList before the gallery opens, so EvaluatePhotoCallback and
 * getPhotoData attach the picked image to that item. Submit wraps every item, the orderId and the
 * anonymity flag into one EvaluateInfoBean and sends it to the presenter as JSON.
 */
package com.callenia.component_user_c.view;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.common_base.model.usermodel.EvaluateInfoBean;
import com.callenia.common_base.model.usermodel.EvaluateInfoListBean;
import com.callenia.common_base.model.usermodel.OrderCommodityList;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.EvaluateAdapter;
import com.callenia.component_user_c.contract.IEvaluateContract;
import com.callenia.component_user_c.presenter.EvaluatePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseMvpActivity<IEvaluateContract.View, IEvaluateContract.Presenter> implements IEvaluateContract.View, View.OnClickListener {
    private ImageView mIvBack;
    private RecyclerView mRvGood;
    /**
     * Holds the row whose add button was last tapped. It has package access because
     * EvaluatePhotoCallback writes previews into it, and each new tap replaces it.
     */
    OrderCommodityList orderCommodityList;
    private List<LocalMedia> previews = new ArrayList<>();
    private EvaluateAdapter mAdapter;
    private TextView mTvSubmit;
    private View mViewTitbar;
    private int mGoodsScoreNumber = 10;
    /**
     * Anonymity code sent as text: 1 while the footer box is checked, and 2 by default and when
     * unchecked.
     */
    private int anonymous = 2;
    /**
     * The same list object that setCommodityList gives the adapter, so the values the rows hold
     * are the ones read at submit.
     */
    private List<OrderCommodityList> orderCommodityListList;
    private String orderId;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to an empty string when the caller passed no "orderId".
        orderId = CCUtil.getNavigateParam(this, "orderId", "");
        mViewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(mViewTitbar)
                .statusBarDarkFont(true)
                .init();
        mIvBack = findViewById(R.id.iv_back);
        mTvSubmit = findViewById(R.id.tv_submit);
        mRvGood = findViewById(R.id.rv_list);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter prepares the RecyclerView before the adapter is attached.
        mPresenter.initRecycler(mRvGood);
        initAdapter();
    }

    private void initAdapter() {
        // Starts empty; setCommodityList later swaps in the order's items.
        mAdapter = new EvaluateAdapter(new ArrayList<>(), this);
        mRvGood.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_add) {
                    // Remembers the tapped item before selectPhoto, because the photo callbacks
                    // find their target only through this field.
                    orderCommodityList = mAdapter.getData().get(position);
                    selectPhoto();
                }
            }
        });
        // The footer carries the anonymity checkbox and stays below the item rows.
        mAdapter.addFooterView(getFoodView());
    }

    /**
     * Inflates the footer and keeps anonymous in step with its checkbox; an unchecked box leaves
     * the default of 2.
     */
    private View getFoodView() {
        View footerView = View.inflate(getContext(), R.layout.foot_evaluate, null);
        CheckBox cbAnonymity = footerView.findViewById(R.id.cb_anonymity);
        cbAnonymity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    anonymous = 1;
                } else {
                    anonymous = 2;
                }
            }
        });
        return footerView;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public IEvaluateContract.Presenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            // Builds one EvaluateInfoListBean per item, in list order. For example, two items
            // rated 5 and 3 give two entries whose commodityScore values are "5" and "3", and each
            // entry's imgUrls is that item's photo list.
            EvaluateInfoBean evaluateInfoBean = new EvaluateInfoBean();
            ArrayList<EvaluateInfoListBean> params = new ArrayList<>();
            for (int i = 0; i < orderCommodityListList.size(); i++) {
                EvaluateInfoListBean item = new EvaluateInfoListBean();
                item.commodityId = orderCommodityListList.get(i).getId();
                item.info = orderCommodityListList.get(i).description;
                item.commodityScore = String.valueOf(orderCommodityListList.get(i).ratingNum);
                item.imgUrls = orderCommodityListList.get(i).photo;
                params.add(item);
            }
            evaluateInfoBean.commentParam = params;
            evaluateInfoBean.orderId = orderId;
            evaluateInfoBean.anonymous = String.valueOf(anonymous);
            KLog.e(new Gson().toJson(evaluateInfoBean));
            // Sends the JSON string, not the bean, so the presenter receives exactly what was
            // logged one line above.
            mPresenter.addCommodityComment(new Gson().toJson(evaluateInfoBean));
        }
    }

    /**
     * Uses the same permission gate as the profile screen. The gallery picks one JPEG with camera
     * access, crops it at quality 75 with no fixed size, and compresses it so that
     * EvaluatePhotoCallback has a compressed path to upload.
     */
    private void selectPhoto() {
        //存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //启动相册、视频、音频，去其中的一个
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())//.ofAll():全部，.ofImage():图片，.ofVideo():视频，.ofAudio():音频
                                .selectionMode(PictureConfig.SINGLE)//PictureConfig.SINGLE:单选
                                .isPageStrategy(true, 30, true)//分页加载
                                .loadImageEngine(GlideEngine.createGlideEngine())//Glide图片引擎
                                .isCamera(true)//是否调取相机
                                .isZoomAnim(true)//动画效果
                                .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())
                                .enableCrop(true)//是否裁剪
                                .cutOutQuality(75)//裁剪输出质量
                                .compress(true)//是否压缩
                                .synOrAsy(true)//异步同步方式
                                .isOriginalImageControl(true)//是否使用原图
                                .forResult(new EvaluatePhotoCallback(this));//结果回调监听
                        return;
                    } else {
                        AppToastMgr.Toast(this, "请授予相关存储权限");
                    }
                });
    }

    @Override
    public void getPhotoData(FileModel fileModel) {
        // Adds the image URL to the remembered row's photo list, which submit later sends as
        // imgUrls, then redraws the whole list.
        orderCommodityList.photo.add(fileModel.getImgUrl());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the list for submit and shows it in the adapter, replacing any earlier data.
     */
    @Override
    public void setCommodityList(List<OrderCommodityList> commodityList) {
        this.orderCommodityListList = commodityList;
        this.mAdapter.setNewData(commodityList);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * These three callbacks map the contract's loading, finished and error states onto the base
     * activity's loading, content and error views.
     */
    @Override
    public void showLoading() {
        super.showLoadingView();
    }

    @Override
    public void loadFinish() {
        super.showContentView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    private void initPictureRecyclerView() {
    }

    /**
     * Returns this activity as the contract view for the presenter.
     */
    @Override
    public IEvaluateContract.View createView() {
        return this;
    }
}
