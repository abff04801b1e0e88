/*
 * Defines the contract for loading one user's profile by id: the Presenter asks the Model, and the
 * resulting UserInfoBean is handed to the View's setUserInfo.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.UserInfoBean;

import io.reactivex.Observable;

public interface IUserDetailContract {

    interface Model extends IModel {
        Observable<UserInfoBean> getUserInfo(String userId);
    }

    interface View extends IView {
        void setUserInfo(UserInfoBean userInfo);
    }

    interface Presenter extends IPresenter<View> {
        void getUserInfo(String userId);
    }
}
