/*
 * Identity-check data layer: it sends a name and ID card number to UserService.identity and
 * returns the AutoCertifyBean it emits.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.AutoCertifyBean;
import com.callenia.component_user_c.contract.IRealNameAuthenticationOneContract;

import io.reactivex.Observable;

public class RealNameAuthenticationOneModel extends DefaultDisposablePoolImpl implements IRealNameAuthenticationOneContract.Model {
    @Override
    public Observable<AutoCertifyBean> identity(String name, String identityCard) {
        return UserService.identity(name, identityCard);
    }
}
