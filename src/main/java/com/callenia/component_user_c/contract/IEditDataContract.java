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
         * token comes first here, unlike the nickname and profile updateUser, and gender is an
         * int.
         */
        void updateUser(String token,String avatar, String birthday, int gender, String mobile);
    }

    interface Model extends IModel {
        /**
         * The upload result reaches the view as a FileModel through getPhotoData.
         */
        Observable<FileModel> uploadFile(File file);

        Observable<UserInfoModel> updateUser(String token,String avatar, String birthday, int gender, String mobile);
    }
}
