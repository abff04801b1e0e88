package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.FileModel;

import io.reactivex.Observable;

import java.io.File;

/**
 * Describe: 人工验证的contract
 */
public interface IArtificialValidationContract {

    /**
     * The view receives the FileModel type that Model.uploadFile produces.
     */
    interface View extends IView {
        void getPhotoData(FileModel data);

        void startIntentActivity();
    }

    interface Presenter extends IPresenter<View> {
        void uploadFile(File file);

        /**
         * Argument order is that of Model.getInitByPerson, which takes idCard third, so the values
         * are forwarded by position.
         */
        void getInitByPerson(String name,String phone, String idCard, String pic);
    }

    interface Model extends IModel {
        Observable<FileModel> uploadFile(File file);

        Observable<String> getInitByPerson(String name, String phone,String idCard, String pic);

    }
}
