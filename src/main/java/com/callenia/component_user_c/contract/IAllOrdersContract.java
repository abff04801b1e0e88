/*
 * Declares the MVP contract for a paged order list filtered by state. The presenter requests pages
 * of AllOrderBean from the model as an RxJava Observable and feeds them to the view, which has
 * separate callbacks for a new list, more items, load-more handling, loading, network error and
 * finished states.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.AllOrderBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Describe: 订单列表的contract
 */
public interface IAllOrdersContract {

    interface View extends IView {
        void loadMoreData(List<AllOrderBean> list);

        void setNewData(List<AllOrderBean> list);

        void operaLoadMore(List<AllOrderBean> list);

        void getType();

        void showLoading();

        void showNetError();

        void loadFinish();

        void finishRefresh();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * page, pageSize and state are the three arguments of Model.getOrdersData, in that order,
         * while refresh stays with the presenter.
         */
        void loadData(int page, int pageSize, int state, boolean refresh);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {

        Observable<List<AllOrderBean>> getOrdersData(int page, int pageSize, int state);
    }
}
