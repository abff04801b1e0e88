/*
 * Nickname data layer: it forwards a full profile update to UserService.updateUser, the same call
 * that EditDataModel and ModifyTheProfileModel use.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.component_user_c.contract.IModifyTheNicknameContract;

import io.reactivex.Observable;

public class ModifyTheNicknameModel extends DefaultDisposablePoolImpl implements IModifyTheNicknameContract.Model {

    @Override
    public Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        // Every field goes with each update, not just nickName.
        return UserService.updateUser(headImg, birthday, nickName, sex, remark);
    }
}
