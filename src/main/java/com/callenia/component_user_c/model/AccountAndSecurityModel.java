/*
 * Account-security data layer: it loads account details, sends a phone SMS code and checks a code.
 * Each method forwards straight to UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.AccountAndSecurityBean;
import com.callenia.component_user_c.contract.IAccountAndSecurityContract;

import io.reactivex.Observable;

public class AccountAndSecurityModel extends DefaultDisposablePoolImpl implements IAccountAndSecurityContract.Model {

    @Override
    public Observable<AccountAndSecurityBean> setAccountAndSecurity() {
        // The result is read from UserService.accountSecurity; nothing is written here.
        return UserService.accountSecurity();
    }

    @Override
    public Observable<String> sendCode(String phone) {
        // Uses the same SMS endpoint as BindingMobilePhoneModel.sendCode.
        return UserService.sendReplacePhoneSms(phone);
    }

    @Override
    public Observable<String> verifyCode(String code) {
        return UserService.verifyCode(code);
    }
}
