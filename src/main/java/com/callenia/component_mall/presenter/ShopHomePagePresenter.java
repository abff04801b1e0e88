/*
 * Supplies data for a shop home page: shop cards, the shop's categories and a paged list of hot
 * products. Each is fetched by its own method and handed to one view setter on the main thread
 * under RxLife. Attaching the view only calls its getType method, so the view decides which loads
 * to start. Every failure shows a toast and nothing else; no loading or error state is set.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IShopHomePageContract;
import com.callenia.component_mall.model.ShopHomePageModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShopHomePagePresenter extends BasePresenterJv<IShopHomePageContract.View, IShopHomePageContract.Model>
        implements IShopHomePageContract.Presenter {

    private Context context;

    public ShopHomePagePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IShopHomePageContract.Model createModel() {
        return new ShopHomePageModel();
    }

    @Override
    public void attachView(IShopHomePageContract.View view) {
        super.attachView(view);
        mView.getType();
    }

    @Override
    public void getShopCard(String shopId) {
        mModel.getShopCard(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(cards -> {
                    // The card result is passed through as the model returns it, without
                    // unwrapping a page.
                    mView.setShopCard(cards);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void getShopCategory(String shopId) {
        mModel.getShopCategory(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(categories -> {
                    mView.setCategoryBean(categories);
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }

    @Override
    public void initRecycler(RecyclerView view, String type) {
        // Only type "1" gets a vertical linear layout. Any other type leaves the RecyclerView's
        // layout manager unchanged, and a null type throws NullPointerException.
        if (type.equals("1")) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(manager);
        }
    }

    @Override
    public void getHotProduct(String shopId, String shopUserId, int page, int size) {
        // Unlike the other lists, this one takes no refresh flag: each result goes to
        // setHotProduct alone, with no append or load-more handling here.
        mModel.getHotProduct(shopId, shopUserId, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(pageList -> {
                    mView.setHotProduct(pageList.getDatas());
                }, throwable -> {
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }


}
