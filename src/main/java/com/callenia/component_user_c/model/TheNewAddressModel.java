/*
 * Address persistence with two operations: delete by id and save from a parameter map. Each is
 * forwarded to UserService, and its Integer result Observable is returned as is.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.ITheNewAddressContract;

import io.reactivex.Observable;

import java.util.Map;

public class TheNewAddressModel extends DefaultDisposablePoolImpl implements ITheNewAddressContract.Model {


    @Override
    public Observable<Integer> deleteUserAddress(String id) {
        return UserService.deleteUserAddress(id);
    }

    @Override
    public Observable<Integer> saveUserAddress(Map params) {
        // The raw Map is handed over without copying or key checks, so the caller decides which
        // fields are sent.
        return UserService.saveUserAddress(params);
    }
}
