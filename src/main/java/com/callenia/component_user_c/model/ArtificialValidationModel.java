/*
 * Manual-verification data layer: it uploads a file through FileService and submits name, phone,
 * ID card and picture through UserService.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.FileService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.FileModel;
import com.callenia.component_user_c.contract.IArtificialValidationContract;

import io.reactivex.Observable;

import java.io.File;

public class ArtificialValidationModel extends DefaultDisposablePoolImpl implements IArtificialValidationContract.Model {
    @Override
    public Observable<FileModel> uploadFile(File file) {
        return FileService.uploadFile(file);
    }

    @Override
    public Observable<String> getInitByPerson(String name, String phone, String idCard, String pic) {
        // pic is a String, so a picture File has to go through uploadFile first; the two calls are
        // not chained here.
        return UserService.getInitByPerson(name, phone, idCard, pic);
    }
}
