/*
 * Declares the MVP contract for one order's detail page. loadData takes no arguments, and the view
 * exposes the order id through getOrderId. The model loads an OrderDetailBean and a UserInfoBean,
 * and the presenter sets up two RecyclerViews, one for goods and one for payment. Cancelling and
 * deleting emit a String, while paying emits a GenerateOrder, and the view takes a GenerateOrder
 * with a pay type in payCallBack.
 */
package com.callenia.component_user_c.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.OrderDetailBean;
import com.callenia.common_base.model.usermodel.UserInfoBean;

import io.reactivex.Observable;

public interface IOrderDetailContract {
    interface View extends IView {
        String getOrderId();

        void cancelSuccess();

        void setUserInfo(UserInfoBean userInfo);

        void payCallBack(GenerateOrder order, int payType);

        void setDataToUi(OrderDetailBean data);

        void showLoading();

        void showNetError();

        void loadFinish();

        void initAdapter();

        void delOrder();
    }

    interface Presenter extends IPresenter<View> {
        void loadData();

        void initGoodsRecyclerView(RecyclerView recyclerView);

        void initPayRecyclerView(RecyclerView recyclerView);

        void cancelOrder(String orderId);

        void deleteOrder(String orderId);

        void getUserInfo(String userId);

        /**
         * payType is an int here, as it is in Model.orderToPay and in the second argument of
         * View.payCallBack.
         */
        void orderToPay(String orderId, int payType);
    }

    interface Model extends IModel {
        Observable<OrderDetailBean> getOrderDetail(String orderId);

        Observable<UserInfoBean> getUserInfo(String userId);

        Observable<String> cancelOrder(String orderId);

        Observable<String> deleteOrder(String orderId);

        Observable<GenerateOrder> orderToPay(String orderId, int payType);
    }
}
