/*
 * Profile data layer: it forwards a full profile update to UserService.updateUser, the same call
 * that the nickname and edit-data models use.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.component_user_c.contract.IModifyTheProfileContract;

import io.reactivex.Observable;

public class ModifyTheProfileModel extends DefaultDisposablePoolImpl implements IModifyTheProfileContract.Model {

    @Override
    public Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        // sex is an int, while the other four fields are Strings.
        return UserService.updateUser(headImg, birthday, nickName, sex, remark);
    }
}
