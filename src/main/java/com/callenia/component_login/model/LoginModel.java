/*
 * Passes the login page's three requests straight to UserService: SMS-code login, sending the SMS
 * code, and WeChat login by an authorization code. Each method returns the service's Observable
 * unchanged, so the presenter that subscribes handles threading and errors.
 */
package com.callenia.component_login.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_login.contract.ILoginContract;

import io.reactivex.Observable;

public class LoginModel extends DefaultDisposablePoolImpl implements ILoginContract.Model {

    @Override
    public Observable<UserModel> codeLogin(String phone, String code) {
        return UserService.codeLogin(phone, code);
    }

    @Override
    public Observable<String> sendCode(String phone) {
        return UserService.getSendPersonalSms(phone);
    }

    @Override
    public Observable<UserModel> wxLogin(String code) {
        return UserService.wxLogin(code);
    }
}
