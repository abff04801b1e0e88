/*
 * Declares the MVP contract for a paged list of A-side refund entries. The presenter is given a
 * RecyclerView, asks the model for one page of ARefundBean items at a time as an RxJava
 * Observable, and passes results to the view through its list callbacks. The view also hands back
 * its ARefundAdapter through refreshAdapter. Order deletion goes through the model as an
 * Observable of String.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.ARefundBean;
import com.callenia.component_user_c.adapter.ARefundAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface IARefundContract {

    interface View extends IView {
        void loadMoreData(List<ARefundBean> list);

        void setNewData(List<ARefundBean> list);

        void operaLoadMore(List<ARefundBean> list);

        ARefundAdapter refreshAdapter();

        void showLoading();

        void showNetError();

        void loadFinish();

        void finishRefresh();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * page and pageSize are passed to Model.getARefundData, while refresh is not an argument
         * of that call and stays with the presenter.
         */
        void loadData(int page, int pageSize, boolean refresh);

        /**
         * 删除该订单
         * @param orderId 订单id
         */
        void deleteTheOrder(String orderId);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        /**
         * 获取A端退款列表信息
         *
         * @param page     页码
         * @param pageSize 页面条数
         */
        Observable<List<ARefundBean>> getARefundData(int page, int pageSize);

        /**
         * Emits a String rather than a bean, and the presenter's deleteTheOrder returns void, so
         * any outcome reaches the view through its callbacks.
         */
        Observable<String> deleteTheOrder(String orderId);
    }
}
