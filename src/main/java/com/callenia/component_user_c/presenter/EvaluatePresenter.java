/*
 * Runs the order review screen. On attach, it loads the goods of the order whose id the view
 * supplies; it also handles photo uploads and submitting the comment. The list load drives the
 * view's loading, finished and network-error states, while upload and submit report failures only
 * as toasts. Results reach the view on the main thread and stop with its lifecycle.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IEvaluateContract;
import com.callenia.component_user_c.model.EvaluateModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * @Description 评价订单的P层
 */
public class EvaluatePresenter extends BasePresenterJv<IEvaluateContract.View, IEvaluateContract.Model> implements IEvaluateContract.Presenter {
    //声明上下文对象
    private Context context;

    /**
     * The context is used only for the vertical layout manager.
     */
    public EvaluatePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IEvaluateContract.Model createModel() {
        return new EvaluateModel();
    }

    //初始化RecyclerView
    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void attachView(IEvaluateContract.View view) {
        super.attachView(view);
        // The order id is read from the view at attach time, so the view must already hold it by
        // then.
        getOrderCommodityList(mView.getOrderId());
    }

    @Override
    public void uploadFile(File file) {
        mModel.uploadFile(file)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(fileModel -> {
                    mView.getPhotoData(fileModel);
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }

    //请求订单的商品列表
    @Override
    public void getOrderCommodityList(String orderId) {
        // On failure, both the error state and a toast are shown, so the user sees the reason as
        // well as the error screen.
        mView.showLoading();
        mModel.getOrderCommodityList(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(commodityBeans -> {
                    mView.loadFinish();
                    mView.setCommodityList(commodityBeans);
                }, throwable -> {
                    mView.showNetError();
                    AppToastMgr.Toast(getContext(), throwable.getMessage());
                });
    }

    //添加评论
    @Override
    public void addCommodityComment(String addComment) {
        // The whole comment payload is one string built by the caller. The screen closes only
        // after the server accepts it.
        mModel.addCommodityComment(addComment)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(result -> {
                    mView.finishActivity();
                }, throwable -> AppToastMgr.Toast(getContext(), throwable.getMessage()));
    }
}
