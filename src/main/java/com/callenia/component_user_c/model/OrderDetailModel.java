/*
 * Order-detail data layer: it loads an order and a user's info, then cancels, pays or deletes the
 * order. Each call forwards to UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.OrderDetailBean;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.component_user_c.contract.IOrderDetailContract;

import io.reactivex.Observable;

public class OrderDetailModel extends DefaultDisposablePoolImpl implements IOrderDetailContract.Model {

    @Override
    public Observable<OrderDetailBean> getOrderDetail(String orderNumber) {
        // The order is looked up by order number here, while orderToPay and deleteOrder take an
        // id.
        return UserService.orderDetail(orderNumber);
    }

    @Override
    public Observable<UserInfoBean> getUserInfo(String userId) {
        return UserService.getUserInfo(userId);
    }

    @Override
    public Observable<String> cancelOrder(String orderNumber) {
        return UserService.cancelOrder(orderNumber);
    }

    @Override
    public Observable<GenerateOrder> orderToPay(String id, int paymentMethod) {
        // paymentMethod is an int sent unchanged, and the call returns a GenerateOrder.
        return UserService.orderToPay(id,paymentMethod);
    }

    @Override
    public Observable<String> deleteOrder(String id) {
        // Uses the same UserService.deleteOrder call as ARefundModel.deleteTheOrder.
        return UserService.deleteOrder(id);
    }
}
