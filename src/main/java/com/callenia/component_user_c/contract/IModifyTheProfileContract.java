/*
 * Declares the MVP contract for saving profile changes: the presenter forwards head image,
 * birthday, nickname, sex and remark to Model.updateUser, which emits a UserInfoModel, and the
 * view has only a finishActivity callback.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.UserInfoModel;

import io.reactivex.Observable;

/**
 * Describe: 修改个人资料的contract
 */
public interface IModifyTheProfileContract {
    interface View extends IView {
        void finishActivity();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * sex is an int, while the other four fields are Strings.
         */
        void updateUser(String headImg, String birthday, String nickName, int sex, String remark);

    }

    interface Model extends IModel {
        Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark);

    }

}
