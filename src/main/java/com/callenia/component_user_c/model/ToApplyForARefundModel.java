/*
 * Refund-application data source that uses two services. Refund details and refund submission go
 * through UserService, while file upload goes through FileService and yields a FileModel. The
 * refund parameter is a single prebuilt string that the caller must assemble.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.FileService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.model.usermodel.ToApplyForARefundBean;
import com.callenia.component_user_c.contract.IToApplyForARefundContract;

import io.reactivex.Observable;

import java.io.File;

public class ToApplyForARefundModel extends DefaultDisposablePoolImpl implements IToApplyForARefundContract.Model {


    @Override
    public Observable<ToApplyForARefundBean> getRefundDetailsList(String orderId) {
        return UserService.getRefundDetails(orderId);
    }

    @Override
    public Observable<FileModel> uploadFile(File file) {
        return FileService.uploadFile(file);
    }

    @Override
    public Observable<String> submitOrderRefund(String refundParam) {
        // Backed by UserService.getOrderRefund despite the different method name; the string is
        // forwarded unchanged.
        return UserService.getOrderRefund(refundParam);
    }

}
