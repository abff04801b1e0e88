/*
 * Drives the order detail screen: when the view is attached it fetches the order for the view's
 * order id and pushes it to setDataToUi, and it also offers user-info, cancel, pay and delete
 * requests. Each request goes through the model, moves its result to the Android main thread and
 * is bound to the view's lifecycle with RxLife, so callbacks touch the view only on the main
 * thread. A failure shows the error message as a toast using the context given at construction.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IOrderDetailContract;
import com.callenia.component_user_c.model.OrderDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderDetailPresenter extends BasePresenterJv<IOrderDetailContract.View, IOrderDetailContract.Model> implements IOrderDetailContract.Presenter{

    /**
     * Context from the caller, used for the layout managers and the error toasts.
     */
    private Context context;
    public OrderDetailPresenter(Context context) {
        this.context = context;
    }



    @Override
    protected IOrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }

    @Override
    public void initGoodsRecyclerView(RecyclerView recyclerView) {
        // Both lists get the same plain vertical linear layout; no adapter is set here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initPayRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        KLog.e("activity执行");
        // The loading state is cleared by loadFinish in both the success and the failure callback,
        // so a response of either kind ends it.
        mView.showLoading();
        mModel.getOrderDetail(mView.getOrderId())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(orderDetailBean -> {
                    mView.loadFinish();
                    mView.setDataToUi(orderDetailBean);
                },throwable -> {
                    mView.loadFinish();
                    AppToastMgr.Toast(context,throwable.getMessage());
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
    public void cancelOrder(String orderId) {
        mModel.cancelOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> mView.cancelSuccess(),throwable ->{
                    AppToastMgr.Toast(context,throwable.getMessage());
                });
    }

    @Override
    public void orderToPay(String orderId, int payType) {
        mModel.orderToPay(orderId,payType)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(generateOrder -> mView.payCallBack(generateOrder,payType),throwable ->{
                    AppToastMgr.Toast(context,throwable.getMessage());
                } );

    }

    @Override
    public void deleteOrder(String id) {
        mModel.deleteOrder(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(o -> {
                    mView.delOrder();
                },throwable -> {
                    AppToastMgr.Toast(context,throwable.getMessage());
                });
    }

    @Override
    public void attachView(IOrderDetailContract.View view) {
        super.attachView(view);
        // Loading starts as soon as the view is attached, so getOrderId must already return the
        // order's id at that point.
        loadData();
    }
}
