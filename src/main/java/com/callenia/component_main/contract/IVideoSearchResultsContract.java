/*
 * Declares the contract for a video search results page. The presenter saves the keyword to
 * history, sets up a RecyclerView and loads pages of TikTokBean. The model returns each page as an
 * Observable, and the view can replace or extend the list and shows loading, error and finished
 * states.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.TikTokBean;

import io.reactivex.Observable;

import java.util.List;

public interface IVideoSearchResultsContract {
    interface Presenter extends IPresenter<View> {
        void saveHistory(String keyword);

        void initRecycler(RecyclerView rv);

        /**
         * Takes both page and limit; the model forwards them to the service with the keyword
         * first.
         */
        void loadData(String keyword, int page, int limit, int isFirstRequest, boolean isFresh);
    }

    interface Model extends IModel {
        /**
         * Has no boolean parameter, so the presenter's isFresh flag is not passed to the model.
         */
        Observable<List<TikTokBean>> getVideoList(String keyword, int page, int limit, int isFirstRequest);
    }

    interface View extends IView {
        /**
         * The only view method here that returns a value; the rest are void callbacks.
         */
        String getSearchContent();

        void showNetError();

        void showLoading();

        void setNewData(List<TikTokBean> data);

        void loadMoreData(List<TikTokBean> data);

        void operaLoadMore(List<TikTokBean> data);

        void finishRefresh();

        void loadFinish();
    }
}
