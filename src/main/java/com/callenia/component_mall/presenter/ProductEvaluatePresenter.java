/*
 * Drives a product evaluation list shown in a vertical list. initRecycler sets up the
 * RecyclerView, and attachView only puts the view into its loading state. Each page is fetched
 * through getEvaluateList, which the view has to call itself because attaching starts no request.
 * Results arrive on the main thread bound to the view through RxLife, and failures switch the view
 * to its error state and toast the message.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IProductEvaluateContract;
import com.callenia.component_mall.model.ProductEvaluateModel;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Paged evaluation list. When isRefresh is true the list is replaced after a refresh; when false
 * the next page is appended.
 */
public class ProductEvaluatePresenter extends BasePresenterJv<IProductEvaluateContract.View, IProductEvaluateContract.Model>
        implements IProductEvaluateContract.Presenter {

    private Context context;

    public ProductEvaluatePresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IProductEvaluateContract.Model createModel() {
        return new ProductEvaluateModel();
    }

    @Override
    public void initRecycler(RecyclerView view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
    }

    @Override
    public void attachView(IProductEvaluateContract.View view) {
        super.attachView(view);
        // No data is requested here; the loading state stays until a getEvaluateList call succeeds
        // or fails.
        mView.loading();
    }

    @Override
    public void getEvaluateList(String productId, int page, int pageSize, boolean isRefresh) {
        mModel.getEvaluateList(productId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(shopEvaluateBeanPageList -> {
                    // The loading state is cleared on every successful page, whether it is a first
                    // page or a later one.
                    mView.loadfinish();
                    if (isRefresh){
                        mView.finishRefresh();
                        mView.setNewData(shopEvaluateBeanPageList.getDatas());
                    }else {
                        mView.loadMoreData(shopEvaluateBeanPageList.getDatas());
                    }
                    // Runs after both branches with the same page data, so the view sees every
                    // page, refreshed or appended.
                    mView.operaLoadMore(shopEvaluateBeanPageList.getDatas());
                }, throwable -> {
                    mView.loaderror();
                    AppToastMgr.Toast(context, throwable.getMessage());
                });
    }
}
