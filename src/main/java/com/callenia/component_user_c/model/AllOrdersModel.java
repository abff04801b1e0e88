/*
 * Orders data layer: it pages through orders filtered by a state value, forwarding every call to
 * UserService.getAllTheOrders.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.AllOrderBean;
import com.callenia.component_user_c.contract.IAllOrdersContract;

import io.reactivex.Observable;

import java.util.List;

public class AllOrdersModel extends DefaultDisposablePoolImpl implements IAllOrdersContract.Model {

    /**
     * Order is page, pageSize, state; swapping these ints still compiles.
     */
    @Override
    public Observable<List<AllOrderBean>> getOrdersData(int page,int pageSize,int state) {
        return UserService.getAllTheOrders(page,pageSize,state);
    }
}
