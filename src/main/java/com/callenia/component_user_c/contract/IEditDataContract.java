/*
 * Declares the MVP contract for editing user data. A File goes to the model for upload, which
 * emits a FileModel, the type the view takes through getPhotoData, and updateUser sends the
 * profile fields and emits a UserInfoModel.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.global.UserInfoModel;

import io.reactivex.Observable;

import java.io.File;

public interface IEditDataContract {

    interface View extends IView {
        void getPhotoData(FileModel data);
    }

    interface Presenter extends IPresenter<View> {

        void uploadFile(File file);

        /**
         * headImg comes first here, as in the nickname and profile updateUser, and sex is an
         * int.
         */
        void updateUser(String headImg,String birthday, String nickName, int sex, String remark);
    }

    interface Model extends IModel {
        Observable<FileModel> uploadFile(File file);

        /**
         * Takes the presenter's five arguments in the same order and emits a UserInfoModel rather
         * than a String.
         */
        Observable<UserInfoModel> updateUser(String headImg,String birthday, String nickName, int sex, String remark);
    }
}
