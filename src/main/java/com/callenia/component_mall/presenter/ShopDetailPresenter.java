/*
 * Loads a shop's header details and its category list as soon as a view attaches, using the shop
 * id and shop user id the view supplies. The two requests run independently on the main thread
 * under RxLife. Only the detail request drives the loading, finished and error states, while a
 * failed category request just shows a toast.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IShopDetailContract;
import com.callenia.component_mall.model.ShopDetailModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopDetailPresenter extends BasePresenterJv<IShopDetailContract.View, IShopDetailContract.Model>
        implements IShopDetailContract.Presenter {

    private Context context;

    public ShopDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopDetailContract.Model createModel() {
        return new ShopDetailModel();
    }

    @Override
    public void attachView(IShopDetailContract.View view) {
        super.attachView(view);
        // mView is read only after super.attachView has run; both requests start here without
        // waiting on each other.
        getShopDetail(mView.getShopId(), mView.getShopUserId());
        getShopCategory(mView.getShopId());
    }

    @Override
    public void getShopDetail(String id, String userId) {
        mView.loading();
        mModel.getShopDetail(id, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(shopDetailBean -> {
                    mView.loadingFinish();
                    mView.setShopDetail(shopDetailBean);
                }, throwable -> {
                    mView.error();
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void getShopCategory(String shopId) {
        mModel.getShopCategory(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(pageList -> {
                    // Only the page's data list is passed on; any other fields of the page result
                    // are dropped.
                    mView.setCategoryData(pageList.getDatas());
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

}
