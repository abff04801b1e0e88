/*
 * In the phone-binding contract, bindingPhone takes the phone, code, openId, unionId and head
 * image URL, and the model returns an Observable of UserModel. sendCode takes only the phone. The
 * presenter mirrors both calls without return values, and the view exposes openMainPage.
 */
package com.callenia.component_login.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.UserModel;

import io.reactivex.Observable;

public interface IWeChatBindingPhoneContract {
    interface View extends IView {
        void openMainPage();
    }

    interface Model extends IModel {
        Observable<UserModel> bindingPhone(String phone, String code, String openId, String unionId, String headUrl);
        Observable<String> sendCode(String phone);
    }

    interface Presenter extends IPresenter<View> {
        void bindingPhone(String phone, String code, String openId, String unionId, String headUrl);
        void sendCode(String phone);
    }
}
