/*
 * Profile-editing data layer: it uploads a file through FileService and updates profile fields
 * through UserService.updateUser.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.FileService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.component_user_c.contract.IEditDataContract;

import io.reactivex.Observable;

import java.io.File;

/**
 * Upload and profile update are independent calls; updateUser takes headImg as a string, not a
 * file.
 */
public class EditDataModel extends DefaultDisposablePoolImpl implements IEditDataContract.Model {

    @Override
    public Observable<FileModel> uploadFile(File file) {
        return FileService.uploadFile(file);
    }

    /**
     * All five fields are sent on every update, so unchanged values have to be passed back in by
     * the caller.
     */
    @Override
    public Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark) {
        return UserService.updateUser(headImg, birthday, nickName, sex, remark);
    }
}
