/*
 * Prepares and places an order from cart items: on attach it loads the order preview for the
 * view's cart ids, then generateOrder creates the order and hands it, with the chosen pay type, to
 * the view's toPay. isDeal finishes the screen when its request succeeds, and isWeixinAvilible
 * scans the installed packages for one fixed package name. Network results are observed on the
 * main thread and bound to the view with RxLife; failures in loadData and generateOrder show a
 * toast.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.component_user_c.contract.ISubmitOrdersContract;
import com.callenia.component_user_c.model.SubmitOrdersModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SubmitOrdersPresenter extends BasePresenterJv<ISubmitOrdersContract.View, ISubmitOrdersContract.Model> implements ISubmitOrdersContract.Presenter{
    private Context context;

    public SubmitOrdersPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected ISubmitOrdersContract.Model createModel() {
        return new SubmitOrdersModel();
    }

    @Override
    public void attachView(ISubmitOrdersContract.View view) {
        super.attachView(view);
        // With an empty cart id string no request is made and the view gets no preview data.
        if (!mView.getCartIds().isEmpty()){
            loadData(mView.getCartIds());
        }
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData(String cart_ids) {
        mModel.getSubmitOrdersListData(cart_ids)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(submitOrdersListModel -> {
                    mView.setView(submitOrdersListModel);
                    KLog.e("请求成功");
                },throwable -> {
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public void generateOrder(int payType,SubmitOrderModel submitOrderModel) {
        // payType is not sent with the order; it is only kept by the callback and passed to toPay
        // along with the created order.
        mModel.getGenerateOrder(submitOrderModel)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(generateOrder -> {
                    mView.toPay(generateOrder,payType);
                },throwable -> {
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic package info only, which is enough because just packageName is
        // compared.
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);

        // A null or empty package list makes the method return false.
        if(packageInfo != null){
            for(int i = 0;i < packageInfo.size();i++){
                String packageName = packageInfo.get(i).packageName;
                if(packageName.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void isDeal(String id) {
        mModel.isDeal(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(aBoolean -> mView.finishActivity(),throwable -> {
                    // failures are ignored
                });
    }

}
