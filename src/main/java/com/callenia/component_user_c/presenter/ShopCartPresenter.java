/*
 * Runs the shopping cart screen: it loads the cart on attach, changes item counts, deletes items
 * and requests submit-order data for chosen cart ids. Every request is observed on the main thread
 * and bound to the view with RxLife. A delete is followed by a full reload of the cart, while a
 * successful count change triggers no update at all.
 */
package com.callenia.component_user_c.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IShopCartContract;
import com.callenia.component_user_c.model.ShopCartModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopCartPresenter extends BasePresenterJv<IShopCartContract.View, IShopCartContract.Model> implements IShopCartContract.Presenter{

    private Context context;

    public ShopCartPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopCartContract.Model createModel() {
        return new ShopCartModel();
    }

    @Override
    public void attachView(IShopCartContract.View view) {
        super.attachView(view);
        loadData(true);
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData(boolean refresh) {
        mView.showLoading();
        mModel.getCartData()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(cartBeans -> {
                    KLog.e(new Gson().toJson(cartBeans));
                    mView.loadFinish();
                    mView.updateUi(cartBeans);
                },throwable -> {
                    // A failed cart load only ends the loading state and shows no message.
                    mView.loadFinish();
                });
    }

    @Override
    public void updateCartNum(String cartId, int num) {
        mModel.updateCartNum(cartId,num)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {},throwable -> {
                    AppToastMgr.shortToast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public void deleCartNum(String cartId) {
        mModel.deleteCart(cartId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(s -> {
                    // Reloading the whole cart after a delete refreshes the list, and loadData's
                    // own callbacks then end the loading state.
                    loadData(true);
                },throwable -> {
                    // loadFinish is called here even though deleCartNum itself never calls
                    // showLoading.
                    mView.loadFinish();
                    AppToastMgr.shortToast(getContext(),throwable.getMessage());
                });
    }

    @Override
    public void getSubmitOrdersListData(String cart_ids) {
        // cart_ids is forwarded as a single string, and the result is handed to setOrderData.
        mModel.getSubmitOrdersListData(cart_ids)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(submitOrdersListModel -> {
                    mView.setOrderData(submitOrdersListModel);
                    KLog.e("请求成功");
                },throwable -> {
                    KLog.e(throwable.getMessage());
                    AppToastMgr.Toast(getContext(),throwable.getMessage());
                });
    }
}
