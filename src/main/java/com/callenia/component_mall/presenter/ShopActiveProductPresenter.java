/*
 * Loads a shop's active products page by page into a two-column vertical grid. Attaching the view
 * calls its gettype method and starts no request itself. The view then calls getProductList with
 * its type, shop ids, sort key and paging values, which the model turns into one request. Each
 * result is delivered on the main thread under RxLife and routed by the isload flag to replace or
 * append.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IShopActiveProductContract;
import com.callenia.component_mall.model.ShopActiveProductModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Paged two-column grid of a shop's active products. When isload is true the data is replaced;
 * when false it is appended.
 */
public class ShopActiveProductPresenter extends BasePresenterJv<IShopActiveProductContract.View, IShopActiveProductContract.Model>
        implements IShopActiveProductContract.Presenter {

    private Context context;

    public ShopActiveProductPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopActiveProductContract.Model createModel() {
        return new ShopActiveProductModel();
    }

    @Override
    public void attachView(IShopActiveProductContract.View view) {
        super.attachView(view);
        // The presenter discards any value gettype returns and makes no request of its own here.
        mView.gettype();
    }

    @Override
    public void initRecycler(RecyclerView view) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
    }

    @Override
    public void getProductList(int type, String shopId, String shopUserId, String sort, int pageNo, int pageSize, boolean isload) {
        mModel.getShopActiveProduct(type, shopId, shopUserId, sort, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(shopHomePageActivePageList -> {
                    if (isload) {
                        mView.setNewData(shopHomePageActivePageList.getDatas());
                        // On a replacing load the view receives the new data before finishLoad is
                        // called; appended pages skip finishLoad.
                        mView.finishLoad();
                    } else {
                        mView.loadData(shopHomePageActivePageList.getDatas());
                    }
                    mView.operaLoadMore(shopHomePageActivePageList.getDatas());
                }, throwable -> {
                    // A failure only shows a toast; no view state method is called, so the view
                    // keeps whatever state it had.
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }
}
