/*
 * Runs a single, unpaged search for a keyword and shows the whole result bean in a vertical list,
 * and also records searched keywords as LocalHistory rows. On attach the view shows loading and
 * the search starts with the view's current search text. The response arrives on the main thread,
 * bound to the view through RxLife.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.contract.IMallSearchResultsContract;
import com.callenia.component_mall.model.MallSearchResultsModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MallSearchResultsPresenter extends BasePresenterJv<IMallSearchResultsContract.View,IMallSearchResultsContract.Model>
        implements IMallSearchResultsContract.Presenter {


    private Context mContext;

    public MallSearchResultsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected IMallSearchResultsContract.Model createModel() {
        return new MallSearchResultsModel();
    }

    /**
     * 初始化RecycleView
     *
     * @param mRecyclerView
     */
    @Override
    public void initRecycler(RecyclerView mRecyclerView) {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void attachView(IMallSearchResultsContract.View view) {
        super.attachView(view);

        mView.showLoading();

        loadData(mView.getSearchResults());

    }



    /**
     * 加载数据
     *
     * @param keyword
     */
    @Override
    public void loadData(String keyword) {

        // There is no page or refresh flag: each success clears the loading state and then
        // replaces the view's data with setNewData. A failure shows the network error state with
        // no message.
        mModel.getHomeSearch(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(mallSearchResultsBean -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    mView.setNewData(mallSearchResultsBean);
                },throwable -> {
                    mView.showNetError();
                });

    }

    /**
     * 保存历史记录
     *
     * @param keyWord
     */
    @Override
    public void saveHistory(String keyWord) {

        // Uses the same type "1" tag as the search screen's history. There is no duplicate check,
        // so each call adds a row.
        LocalHistory localHistory = new LocalHistory();
        localHistory.setName(keyWord);
        localHistory.setType("1");
        localHistory.save();

    }
}
