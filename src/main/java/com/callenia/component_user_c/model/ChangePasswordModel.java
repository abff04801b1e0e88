/*
 * Password data layer: it sets a payment password with a status string and confirms a password.
 * Both calls forward to UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IChangePasswordContract;

import io.reactivex.Observable;

public class ChangePasswordModel extends DefaultDisposablePoolImpl implements IChangePasswordContract.Model {

    /**
     * Both values go to UserService as plain strings; they are not compared here.
     */
    @Override
    public Observable<String> setPassword(String paymentPassword, String status) {
        return UserService.setPassword(paymentPassword,status);
    }

    @Override
    public Observable<String> confirmPassword(String pass) {
        // Only the password is sent, so any comparison happens in UserService or behind it.
        return UserService.confirmPassword(pass);
    }
}
