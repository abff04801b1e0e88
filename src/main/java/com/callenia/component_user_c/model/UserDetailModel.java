/*
 * Fetches user info for a dpId by returning UserService.getUserInfo directly, the same call
 * RefundScheduleModel makes with a seller id.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.component_user_c.contract.IUserDetailContract;

import io.reactivex.Observable;

public class UserDetailModel extends DefaultDisposablePoolImpl implements IUserDetailContract.Model {


    @Override
    public Observable<UserInfoBean> getUserInfo(String dpId) {


        return UserService.getUserInfo(dpId);
    }
}
