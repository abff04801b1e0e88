/*
 * In the login contract, the model's phone-code login, send-code and WeChat-code login calls
 * return Observables. The presenter mirrors them with the same arguments but no return value, and
 * the view exposes openMainPage.
 */
package com.callenia.component_login.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.UserModel;

import io.reactivex.Observable;

public interface ILoginContract {
    interface View extends IView {
        void openMainPage();
    }

    interface Model extends IModel {
        Observable<UserModel> codeLogin(String phone, String code);

        Observable<String> sendCode(String phone);

        Observable<UserModel> wxLogin(String code);
    }

    interface Presenter extends IPresenter<View> {
        void codeLogin(String phone, String code);

        void sendCode(String phone);

        void wxLogin(String code);
    }
}
