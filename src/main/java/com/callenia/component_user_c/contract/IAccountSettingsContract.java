/*
 * Declares the MVP contract for binding a WeChat account: the presenter passes a code to
 * Model.bindWeChat, which emits a String, and the view has a bindWeChat callback of its own.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

/**
 * Describe: 账号设置的contract
 */
public interface IAccountSettingsContract {

    interface View extends IView {
        void bindWeChat();
    }

    interface Presenter extends IPresenter<View> {
        void bindWeChat(String code);
    }

    interface Model extends IModel {
        Observable<String> bindWeChat(String code);
    }
}
