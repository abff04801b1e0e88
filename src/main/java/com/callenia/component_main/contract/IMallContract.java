/*
 * Declares the contract for a mall screen that shows home page entries in a RecyclerView with an
 * order count, an unread count and certification info. The model returns the entries by type, the
 * order numbers and a certification record as Observables, and the view has a setter for each
 * value and refresh, loading and error callbacks.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.common_base.model.usermodel.OrderNumBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMallContract {
    interface Model extends IModel {
        /**
         * Takes a type string, while the presenter's loadData takes none, so the presenter must
         * choose the type itself.
         */
        Observable<List<HomePageBaseModel>> getHomePageData(String type);

        Observable<OrderNumBean> getOrderNum();

        Observable<CertificationAuditBean> getCommitMessage();
    }

    interface View extends IView {
        void finishRefresh();

        void loadFinish();

        void showError();

        void showLoading();

        void setOrderNum(OrderNumBean ordernumbean);

        /**
         * Takes a plain int with no model method behind it, unlike the order and certification
         * values, which both come from the model.
         */
        void setUnreadCount(int count);

        void setCertficationInfo(CertificationAuditBean data);
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView rv);

        /**
         * Takes isRefresh, not the isLoadMore flag of IActiveListContract, so check which way
         * the flag reads before copying calling code.
         */
        void loadData(boolean isRefresh);

        /**
         * Returns void, like the other presenter getters here, so its value can only reach the
         * view through the view's methods.
         */
        void getOrderNum();

        void getUnreadCount();

        /**
         * Takes off the observer that getUnreadCount added.
         */
        void removeUnreadCountObserver();

        void getCommitMessage();
    }
}
