/*
 * Order-submission data source with three calls: it loads order data for an id, queries isDeal for
 * an id, and builds an order from a SubmitOrderModel. Each call goes straight to UserService, and
 * its Observable is returned unchanged. Nothing here enforces an order of calls, so any sequencing
 * is left to the subscriber.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.component_user_c.contract.ISubmitOrdersContract;

import io.reactivex.Observable;

public class SubmitOrdersModel extends DefaultDisposablePoolImpl implements ISubmitOrdersContract.Model{

    @Override
    public Observable<SubmitOrdersListModel> getSubmitOrdersListData(String id) {
        return UserService.getSubmitOrdersData(id);
    }

    @Override
    public Observable<String> isDeal(String id) {
        return UserService.isDeal(id);
    }

    @Override
    public Observable<GenerateOrder> getGenerateOrder(SubmitOrderModel submitOrderModel) {
        return UserService.getGenerateOrder(submitOrderModel);
    }
}
