/*
 * Runs a paged store search for a keyword, shows it in a vertical list, and records searched
 * keywords as LocalHistory rows. On attach the view shows loading and the first page is requested.
 * Further pages or another sort come from calls to loadData. Each response is observed on the main
 * thread and bound to the view with RxLife, and the whole response bean, not a list taken from it,
 * goes to setNewData, loadMoreData and operaLoadMore.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.contract.IMallSearchStoreAllResultsContract;
import com.callenia.component_mall.model.MallSearchStoreAllResultsModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MallSearchStoreAllResultsPresenter extends BasePresenterJv<IMallSearchStoreAllResultsContract.View,IMallSearchStoreAllResultsContract.Model>
        implements IMallSearchStoreAllResultsContract.Presenter {

    private Context mContext;

    public MallSearchStoreAllResultsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected IMallSearchStoreAllResultsContract.Model createModel() {
        return new MallSearchStoreAllResultsModel();
    }

    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void attachView(IMallSearchStoreAllResultsContract.View view) {
        super.attachView(view);

        mView.showLoading();


        // First load: the view's search text as keyword, empty sort, page 1 with 10 rows, treated
        // as a refresh.
        loadData(mView.getSearchContent(), "", 1, 10, true);
    }

    @Override
    public void loadData(String keyword, String sort, int page, int rows, boolean isRefresh) {

        // The store search goes through the model's getOrdersData.
        mModel.getOrdersData(keyword,sort,page,rows)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(mallSearchStoreAllResultsBean -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    // A refresh replaces the data and then ends the refresh; otherwise the bean is
                    // appended. operaLoadMore always runs afterward with the same bean.
                    if(isRefresh){
                        mView.setNewData(mallSearchStoreAllResultsBean);
                        mView.finishRefresh();
                    }else {
                        mView.loadMoreData(mallSearchStoreAllResultsBean);
                    }

                    mView.operaLoadMore(mallSearchStoreAllResultsBean);
                },throwable -> {

                    // A failure only shows the network error; finishRefresh is not called, even
                    // for a refresh.
                    mView.showNetError();
                });

    }


    @Override
    public void saveHistory(String keyWord) {

        // Uses the same type "1" history tag as the search screen, and every call inserts a new
        // row.
        LocalHistory localHistory = new LocalHistory();
        localHistory.setName(keyWord);
        localHistory.setType("1");
        localHistory.save();

    }
}
