package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.UserInfoBean;

import io.reactivex.Observable;

/**
 * Declares only the presenter's connect, the model's user info by id for the chat, and the view's
 * initTabs.
 */
public interface IMainContract {
    interface Presenter extends IPresenter<View> {
        void connect();
    }

    interface Model extends IModel {
        Observable<UserInfoBean> getUserInfo(String userId);
    }

    interface View extends IView {
        void initTabs();
    }
}
