/*
 * Runs a paged goods search shown in a two-column grid and records search keywords in local
 * storage. Attaching the view shows loading and requests the first page for the view's current
 * search text. loadData is public, so other pages, filters or sorts are fetched by calling it with
 * other arguments. Responses arrive on the main thread bound to the view through RxLife, and
 * isRefresh chooses between replacing the list and appending to it.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.contract.IMallSearchGoodsAllResultsContract;
import com.callenia.component_mall.model.MallSearchGoodsAllResultsModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MallSearchGoodsAllResultsPresenter extends BasePresenterJv<IMallSearchGoodsAllResultsContract.View,IMallSearchGoodsAllResultsContract.Model>
        implements IMallSearchGoodsAllResultsContract.Presenter{


    private Context mContext;

    public MallSearchGoodsAllResultsPresenter(Context mContext) {

        this.mContext = mContext;

    }

    @Override
    public void saveHistory(String keyWord) {

        // Each call saves a new LocalHistory row with type "1", the same type that
        // MallSearchPresenter.getHistory reads. Duplicates are not checked, so searching the same
        // keyword again stores another row.
        LocalHistory localHistory = new LocalHistory();
        localHistory.setName(keyWord);
        localHistory.setType("1");
        localHistory.save();
    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        // Two spans, in the GridLayoutManager's default vertical orientation.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void attachView(IMallSearchGoodsAllResultsContract.View view) {
        super.attachView(view);

        mView.showLoading();

        // First load: the view's search text as keyword, empty industryId and sort, page 1 with 10
        // rows, treated as a refresh.
        loadData(mView.getSearchContent(), "", "", 1, 10, true);

    }

    @Override
    public void loadData(String keyword ,String industryId, String sort, int page, int rows, boolean isRefresh) {

        // For a refresh, setNewData runs before finishRefresh; otherwise loadMoreData appends. In
        // both cases operaLoadMore then gets the same list. A failure only calls showNetError, so
        // the refresh indicator is not finished there.
        mModel.getHomeCommoditySearch(keyword,industryId,sort,page,rows)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(mallSearchGoodsAllResultsBean -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    if(isRefresh){
                        mView.setNewData(mallSearchGoodsAllResultsBean.getList());
                        mView.finishRefresh();
                    }else {
                        mView.loadMoreData(mallSearchGoodsAllResultsBean.getList());
                    }

                    mView.operaLoadMore(mallSearchGoodsAllResultsBean.getList());
                },throwable -> {

                    mView.showNetError();
                });

    }

    @Override
    protected IMallSearchGoodsAllResultsContract.Model createModel() {
        return new MallSearchGoodsAllResultsModel();
    }
}
