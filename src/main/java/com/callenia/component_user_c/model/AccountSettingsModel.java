/*
 * Forwards a WeChat bind code to UserService.bindWeChat and returns its String result.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IAccountSettingsContract;

import io.reactivex.Observable;

public class AccountSettingsModel extends DefaultDisposablePoolImpl implements IAccountSettingsContract.Model {
    @Override
    public Observable<String> bindWeChat(String code) {
        return UserService.bindWeChat(code);
    }
}
