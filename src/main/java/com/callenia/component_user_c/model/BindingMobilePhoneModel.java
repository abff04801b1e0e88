/*
 * Phone-rebinding data layer: it sends an SMS code to the new phone, then swaps the phone using
 * that code.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IBindingMobilePhoneContract;

import io.reactivex.Observable;

public class BindingMobilePhoneModel extends DefaultDisposablePoolImpl implements IBindingMobilePhoneContract.Model {

    @Override
    public Observable<String> sendCode(String phone) {
        return UserService.sendReplacePhoneSms(phone);
    }

    @Override
    public Observable<String> replaceNewPhone(String phone, String code) {
        // phone and code are sent together, so the code from sendCode must be carried over by the
        // caller.
        return UserService.replaceNewPhone(phone,code);
    }
}
