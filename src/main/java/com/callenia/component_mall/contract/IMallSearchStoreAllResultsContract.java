/*
 * Declares the MVP contract for a paged store search. The presenter passes keyword, sort, page and
 * pageSize to the model's getOrdersData and forwards the MallSearchStoreAllResultsBean to the
 * view. The isRefresh flag stays with the presenter, and unlike the goods search, no industryId is
 * sent.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;

import io.reactivex.Observable;

/**
 * The paging callbacks take the whole result bean, not a list.
 */
public interface IMallSearchStoreAllResultsContract {

    /**
     * The status callbacks are showLoading, loadFinish, finishRefresh and showNetError.
     * getSearchContent lets the presenter read the typed keyword.
     */
    interface View extends IView {

        void setNewData(MallSearchStoreAllResultsBean data);

        void loadMoreData(MallSearchStoreAllResultsBean data);

        void operaLoadMore(MallSearchStoreAllResultsBean data);

        void loadFinish();

        void finishRefresh();

        void showNetError();

        String getSearchContent();

        void showLoading();
    }

    interface Presenter extends IPresenter<View> {
        void saveHistory(String keyword);

        void loadData(String keyword, String sort, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }


    interface Model extends IModel {

        /**
         * Despite its name, this takes keyword and sort and returns the store search bean.
         */
        Observable<MallSearchStoreAllResultsBean> getOrdersData(String keyword, String sort, int page, int pageSize);
    }
}
