/*
 * Backs a product detail screen: once a view attaches, it fetches the product's details and SKU
 * data for the id the view reports, and it forwards add-to-cart and order-confirmation requests to
 * the model. Every request follows the same path. The model's stream is observed on the Android
 * main thread and tied to the view through RxLife. Its result goes to one view callback, and any
 * error is shown as a toast using the stored context.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IProductDetailContract;
import com.callenia.component_mall.model.ProductDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProductDetailPresenter extends BasePresenterJv<IProductDetailContract.View, IProductDetailContract.Model> implements IProductDetailContract.Presenter {

    /**
     * Used only to show error toasts; every other callback goes through mView.
     */
    private Context context;

    public ProductDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IProductDetailContract.Model createModel() {
        return new ProductDetailModel();
    }

    @Override
    public void attachView(IProductDetailContract.View view) {
        // Runs before the loads below, which read mView to get the product id. The detail and SKU
        // requests then start one after the other without waiting on each other, so either may
        // finish first.
        super.attachView(view);
        loadDetailData(mView.getPdid());
        loadDetailSku(mView.getPdid());
    }

    @Override
    public void loadDetailData(String productId) {
        // Only the detail request drives the loading, finished and error states. A failed SKU load
        // below just shows a toast and leaves the page state as it is.
        mView.showLoading();
        mModel.getProductDetail(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(productDetailBean -> {
                    mView.showLoadFinish();
                    mView.initData(productDetailBean);
                }, throwable -> {
                    mView.showErrView();
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void loadDetailSku(String productId) {
        mModel.getProductSku(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(productDetailSkuBean -> {
                    mView.setSkuData(productDetailSkuBean);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void selectGoodToCart(String skuId, int goodCount) {
        mModel.selectGoodsToCart(skuId, goodCount)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(msg -> {
                    mView.showToast(msg);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void createOrder(String orderParam) {
        mModel.generateConfirmOrder(orderParam)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(submitOrdersListModel -> {
                    mView.setOrderData(submitOrdersListModel);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }
}
