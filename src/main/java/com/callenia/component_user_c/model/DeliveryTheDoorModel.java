/*
 * Delivery-address data layer: it returns the user's address list from the same UserService call
 * that AddressManagementModel uses.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_user_c.contract.IDeliveryTheDoorContract;

import io.reactivex.Observable;

import java.util.List;

public class DeliveryTheDoorModel extends DefaultDisposablePoolImpl implements IDeliveryTheDoorContract.Model {

    @Override
    public Observable<List<UserAddressList>> getDeliveryTheDoor() {
        return UserService.getUserAddressList();
    }
}
