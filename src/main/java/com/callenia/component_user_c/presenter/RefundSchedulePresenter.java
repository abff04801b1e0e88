/*
 * Shows the refund progress of one order: on attach it loads the refund schedule for the view's
 * order id and passes it to setView, and it can also fetch user info and cancel the refund. Each
 * request's result is observed on the main thread and bound to the view with RxLife. A failed
 * schedule load switches the view to its network error state and toasts the message, while the
 * other failures only toast.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IRefundScheduleContract;
import com.callenia.component_user_c.model.RefundScheduleModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RefundSchedulePresenter extends BasePresenterJv<IRefundScheduleContract.View, IRefundScheduleContract.Model>
implements IRefundScheduleContract.Presenter{
    private Context context;

    public RefundSchedulePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IRefundScheduleContract.Model createModel() {
        return new RefundScheduleModel();
    }

    @Override
    public void attachView(IRefundScheduleContract.View view) {
        super.attachView(view);
        // The first load uses the order id the view holds at attach time, so that id must be
        // available before attachView runs.
        loadData(true,mView.getOrderId());
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData(boolean refresh, String orderId) {
        // On failure loadFinish is not called; showNetError is what replaces the loading state in
        // that case.
        mView.showLoading();
        mModel.getRefundScheduleListData(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(refundScheduleBean -> {
                    mView.loadFinish();
                    mView.setView(refundScheduleBean);

                },throwable -> {
                    mView.showNetError();
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public void getUserInfo(String id) {
        mModel.getUserInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userInfoBean -> mView.setUserInfo(userInfoBean),throwable ->{
                    AppToastMgr.Toast(context,throwable.getMessage());
                } );
    }

    @Override
    public void cancelOrderRefund(String orderId) {
        mModel.cancelOrderRefund(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> mView.finishActivity(),throwable -> {
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }
}
