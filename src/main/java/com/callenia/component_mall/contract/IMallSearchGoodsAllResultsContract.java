/*
 * Declares the MVP contract for a paged list of goods found by keyword. The presenter passes
 * keyword, industryId, sort, page and pageSize to the model and sends ListBean items to the view.
 * The isRefresh flag stays with the presenter because the Model call has no such parameter.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMallSearchGoodsAllResultsContract {

    /**
     * getSearchContent lets the presenter read the current keyword from the view. The other
     * methods are list deliveries or status hints.
     */
    interface View extends IView {

        void setNewData(List<MallSearchGoodsAllResultsBean.ListBean> data);

        void loadMoreData(List<MallSearchGoodsAllResultsBean.ListBean> data);

        void operaLoadMore(List<MallSearchGoodsAllResultsBean.ListBean> data);

        void loadFinish();

        void finishRefresh();

        void showNetError();

        /**
         * The search text is read from here.
         */
        String getSearchContent();

        void showLoading();
    }

    interface Presenter extends IPresenter<View> {
        void saveHistory(String keyword);

        void loadData(String keyword, String industryId, String sort, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }


    interface Model extends IModel {

        /**
         * Returns the whole MallSearchGoodsAllResultsBean, while the view takes a List of
         * ListBean, so the presenter takes the list out of the bean before calling it.
         */
        Observable<MallSearchGoodsAllResultsBean> getHomeCommoditySearch(String keyword, String industryId, String sort, int page, int pageSize);
    }
}
