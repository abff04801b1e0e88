/*
 * Address-list data layer: it fetches the user's addresses and marks one as default by id. Both
 * calls forward to UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.contract.IAddressManagementContract;

import io.reactivex.Observable;

import java.util.List;

public class AddressManagementModel extends DefaultDisposablePoolImpl implements IAddressManagementContract.Model {

    @Override
    public Observable<List<UserAddressList>> getUserAddressList() {
        // DeliveryTheDoorModel calls the same endpoint.
        return UserService.getUserAddressList();
    }

    @Override
    public Observable<String> setDefaultAddress(String addressId) {
        return UserService.setDefaultAddress(addressId);
    }
}
