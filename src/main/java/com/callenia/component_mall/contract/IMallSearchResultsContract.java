/*
 * Declares the MVP contract for the combined search results page. loadData takes one keyword, with
 * no paging arguments, and the model returns a MallSearchResultsBean that the view takes whole
 * through setNewData. The view exposes getSearchResults plus loading, finish and error hints.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;

import io.reactivex.Observable;

public interface IMallSearchResultsContract {


    interface View extends IView {

        void setNewData(MallSearchResultsBean data);

        void loadFinish();

        void showLoading();

        void showNetError();

        String getSearchResults();

    }

    interface Presenter extends IPresenter<View> {
        void saveHistory(String keyword);

        void loadData(String keyword);

        void initRecycler(RecyclerView recyclerView);
    }


    interface Model extends IModel {

        Observable<MallSearchResultsBean> getHomeSearch(String keyword);
    }
}
