/*
 * Refund data layer: it loads the refund list one page at a time and deletes an order by id. Both
 * calls forward straight to UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.ARefundBean;
import com.callenia.component_user_c.contract.IARefundContract;

import io.reactivex.Observable;

import java.util.List;

public class ARefundModel extends DefaultDisposablePoolImpl implements IARefundContract.Model {

    @Override
    public Observable<List<ARefundBean>> getARefundData(int pageNum, int pageSize) {
        // Arguments go in the order pageNum, then pageSize.
        return UserService.getARefundList(pageNum, pageSize);
    }

    @Override
    public Observable<String> deleteTheOrder(String id) {
        return UserService.deleteOrder(id);
    }
}
