/*
 * Declares the MVP contract for searching within one shop. The presenter sends keyword, shopId,
 * page and pageSize to the model, which returns a ShopSearchBean. Its ListBean items go to the
 * view through setNewData, loadMoreData or operaLoadMore.
 */
package com.callenia.component_mall.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.mallmodel.ShopSearchBean;

import io.reactivex.Observable;

import java.util.List;

public interface IShopSearchContract {
    interface View extends IView {
        void showNetError();

        void setNewData(List<ShopSearchBean.ListBean> data);

        void loadMoreData(List<ShopSearchBean.ListBean> data);

        void operaLoadMore(List<ShopSearchBean.ListBean> data);

        void finishRefresh();

    }

    interface Presenter extends IPresenter<View> {

        /**
         * isRefresh is the only argument the Model call lacks, so only the presenter can act on it
         * when picking a view callback.
         */
        void getShopCommodity(String keyword, String shopId, int page, int pageSize, boolean isRefresh);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {

        /**
         * Returns the whole ShopSearchBean, while the view takes a List of ListBean, so the
         * presenter takes the list out before calling it.
         */
        Observable<ShopSearchBean> getShopCommodity(String keyword, String shopId, int page, int pageSize);
    }
}
