/*
 * Fetches a paged list of goods for one category and shows it in a two-column grid, between an
 * IIndustryCategoryContract view and an IndustryCategoryModel. attachView is not overridden here,
 * so nothing loads until the view calls getCategoryList. Results are observed on the main thread
 * and bound to the view with RxLife, and isRefresh chooses between replacing the list and
 * appending to it.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IIndustryCategoryContract;
import com.callenia.component_mall.model.IndustryCategoryModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class IndustryCategoryPresenter extends BasePresenterJv<IIndustryCategoryContract.View,IIndustryCategoryContract.Model>
        implements IIndustryCategoryContract.Presenter {


    private Context context;

    public IndustryCategoryPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected IIndustryCategoryContract.Model createModel() {
        return new IndustryCategoryModel();
    }

    @Override
    public void getCategoryList(String CommodityTypeId, int page, int rows, boolean isRefresh) {

        // On success loadingFinish runs first, then refreshFinish and setNewData for a refresh, or
        // loadMoreData otherwise. operaLoadMore always gets the page. A failure only calls
        // showError: there is no toast, and refreshFinish is not called.
        mModel.getCategoryList(CommodityTypeId, page, rows)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(pageList -> {
                    mView.loadingFinish();
                    if(isRefresh){
                        mView.refreshFinish();
                        mView.setNewData(pageList.getDatas());
                    }else {
                        mView.loadMoreData(pageList.getDatas());
                    }
                    mView.operaLoadMore(pageList.getDatas());
                },throwable -> {

                    mView.showError();

                });

    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        // Span count 2 puts two items in each row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }
}
