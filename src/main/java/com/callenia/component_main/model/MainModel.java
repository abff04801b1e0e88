/*
 * Loads a user's profile for the main screen by passing the user id straight to
 * UserService.getUserInfo and returning its Observable unchanged.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.component_main.contract.IMainContract;

import io.reactivex.Observable;

public class MainModel extends DefaultDisposablePoolImpl implements IMainContract.Model {

    @Override
    public Observable<UserInfoBean> getUserInfo(String userId) {
        return UserService.getUserInfo(userId);
    }
}
