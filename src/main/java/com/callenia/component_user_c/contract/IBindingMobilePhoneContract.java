package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

/**
 * Describe: 绑定手机的contract
 */
public interface IBindingMobilePhoneContract {

    interface View extends IView {
        void finishActivity();
    }

    interface Presenter extends IPresenter<View> {
        void sendCode(String phone);

        /**
         * The new number and its code go to the model, and no verify step is declared here.
         */
        void replaceNewPhone(String newPhone,String code);
    }

    interface Model extends IModel {

        Observable<String> replaceNewPhone(String newPhone,String code);

        Observable<String> sendCode(String phone);
    }
}
