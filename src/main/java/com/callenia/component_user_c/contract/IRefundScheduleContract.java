/*
 * Declares the MVP contract for a refund progress page. The model loads a RefundScheduleBean by
 * order id and a UserInfoBean by user id, the view takes these through setView and setUserInfo,
 * and the presenter can cancel the refund request. The view supplies the order id and has loading,
 * error, finish and close callbacks.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.common_base.model.usermodel.UserInfoBean;

import io.reactivex.Observable;

/**
 * Describe: A端退款进度
 */
public interface IRefundScheduleContract {

    interface View extends IView {
        String getOrderId();

        void setUserInfo(UserInfoBean userInfor);

        void setView(RefundScheduleBean data);

        void showLoading();

        void showNetError();

        void loadFinish();

        void finishActivity();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Only orderId is an argument of Model.getRefundScheduleListData, and refresh stays with
         * the presenter.
         */
        void loadData(boolean refresh,String orderId);

        void getUserInfo(String userId);

        void cancelOrderRefund(String orderId);

        void initRecycler(RecyclerView recyclerView);
    }

    interface Model extends IModel {
        Observable<RefundScheduleBean> getRefundScheduleListData(String orderId);

        Observable<UserInfoBean> getUserInfo(String userId);


        Observable<String> cancelOrderRefund(String orderId);
    }
}
