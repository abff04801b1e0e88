package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.UserInfoModel;

import io.reactivex.Observable;

/**
 * Describe:  修改昵称的contract
 */
public interface IModifyTheNicknameContract {
    interface View extends IView {

        void finishActivity();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Same signature as IModifyTheProfileContract.updateUser, so a nickname change still
         * passes headImg, birthday, sex and remark.
         */
        void updateUser(String headImg, String birthday, String nickName, int sex, String remark);
    }

    interface Model extends IModel {

        Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark);
    }
}
