/*
 * Declares the MVP contract for a bill's detail page. The model's only call, getMessage, returns a
 * whole BillBean for a purchase time and page, while the view takes both that bean through setData
 * and lists of its nested DetailMessageBean type through the list callbacks.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.BillBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Describe: 发票详情的contract
 */
public interface IBillContract {

    interface View extends IView {
        void loadMoreData(List<BillBean.DetailMessageBean> list);

        void setNewData(List<BillBean.DetailMessageBean> list);

        void operaLoadMore(List<BillBean.DetailMessageBean> list);

        void setData(BillBean bill);

        void showLoading();

        void showNetError();

        void finishRefresh();

        void loadFinish();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * purchaseTime, pageNo and pageSize match Model.getMessage in order, and refresh is not
         * part of the model call.
         */
        void loadData(String purchaseTime,int pageNo, int pageSize, boolean refresh);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        Observable<BillBean> getMessage(String purchaseTime,int pageNo, int pageSize);
    }
}
