/*
 * Presenter for the search results grid. On attach it shows loading and requests the first page
 * for the view's search content. loadData sends each page either to replace the grid or to extend
 * it. It also saves search text into the same LocalHistory type "0" rows that the search screen
 * lists as history.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_main.contract.IVideoSearchResultsContract;
import com.callenia.component_main.model.VideoSearchResultsModel;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoSearchResultsPresenter extends BasePresenterJv<IVideoSearchResultsContract.View, IVideoSearchResultsContract.Model> implements IVideoSearchResultsContract.Presenter {

    private Context mContext;

    public VideoSearchResultsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected IVideoSearchResultsContract.Model createModel() {
        return new VideoSearchResultsModel();
    }


    @Override
    public void saveHistory(String content) {
        LocalHistory hi = new LocalHistory();
        hi.setName(content);
        hi.setType("0");
        hi.save();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        // The grid has two columns and is built from the constructor's context.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    public void attachView(IVideoSearchResultsContract.View view) {
        super.attachView(view);
        mView.showLoading();
        // First request: page 1, limit 10, isFirstRequest 0, as a refresh. The view must already
        // hold its search content when it attaches.
        loadData(mView.getSearchContent(), 1, 10, 0, true);
    }

    @Override
    public void loadData(String keyword, int page, int limit, int isFirstRequest, boolean isFresh) {
        // isFresh is not sent to the model; it only decides which view method receives the page.
        mModel.getVideoList(keyword, page, limit, isFirstRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(data -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    if (isFresh) {
                        mView.setNewData(data);
                        mView.finishRefresh();
                    } else {
                        mView.loadMoreData(data);
                    }
                    // operaLoadMore gets every successful page, refresh or not, after the list has
                    // been updated.
                    mView.operaLoadMore(data);
                }, throwable -> {
                    mView.showNetError();
                });
    }
}
