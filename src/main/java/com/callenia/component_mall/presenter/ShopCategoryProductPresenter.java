/*
 * Loads one category of a shop's products, filtered by shop id, category id and sort key, page by
 * page into a two-column vertical grid. Attaching the view only sets its loading state; requests
 * start when the view calls getCategoryList. With load true the result replaces the list and ends
 * the refresh and loading states, and with load false it is appended. In both cases the page is
 * also passed to operaLoadMore.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IShopCategoryProductContract;
import com.callenia.component_mall.model.ShopCategoryProductModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopCategoryProductPresenter extends BasePresenterJv<IShopCategoryProductContract.View, IShopCategoryProductContract.Model>
        implements IShopCategoryProductContract.Presenter {

    private Context context;

    public ShopCategoryProductPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopCategoryProductContract.Model createModel() {
        return new ShopCategoryProductModel();
    }

    @Override
    public void attachView(IShopCategoryProductContract.View view) {
        super.attachView(view);
        mView.loading();
    }

    @Override
    public void initRecycler(RecyclerView view) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
    }

    @Override
    public void getCategoryList(String shopId, String categoryId, String sort, int page, int pageSize, boolean load) {
        mModel.getCategoryList(shopId, categoryId, sort, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(shopCategoryProductBeanPageList -> {
                    if (load){
                        mView.finishRefresh();
                        mView.loadfinish();
                        mView.setNewData(shopCategoryProductBeanPageList.getDatas());
                    }else {
                        mView.loadMoreData(shopCategoryProductBeanPageList.getDatas());
                    }
                    mView.operaLoadMore(shopCategoryProductBeanPageList.getDatas());
                }, throwable -> {
                    // Failure sets the error state for first pages and later pages alike, then
                    // toasts the message.
                    mView.loaderror();
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }
}
