/*
 * Model for a refund progress screen. Each of its three methods passes its argument straight to
 * the matching UserService call and returns that Observable as is. It adds no scheduler, mapping
 * or error handling, so whoever subscribes owns threading and failures.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.component_user_c.contract.IRefundScheduleContract;

import io.reactivex.Observable;

public class RefundScheduleModel extends DefaultDisposablePoolImpl implements IRefundScheduleContract.Model {

    @Override
    public Observable<RefundScheduleBean> getRefundScheduleListData(String id) {
        return UserService.getRefundProgress(id);
    }

    @Override
    public Observable<String> cancelOrderRefund(String orderMasterId) {
        return UserService.cancelOrderRefund(orderMasterId);
    }

    @Override
    public Observable<UserInfoBean> getUserInfo(String sellerId) {
        // The argument is named sellerId here but goes to the same getUserInfo call that
        // UserDetailModel makes with a dpId.
        return UserService.getUserInfo(sellerId);
    }
}
