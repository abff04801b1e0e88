/*
 * Declares the MVP contract for the account and security screen. The presenter loads an
 * AccountAndSecurityBean through the model for View.setData, and sends and checks codes for a
 * phone number, each model call returning an RxJava Observable.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.AccountAndSecurityBean;

import io.reactivex.Observable;

/**
 * Describe: 账号与安全的contract
 */
public interface IAccountAndSecurityContract {
    interface View extends IView {
        void setData(AccountAndSecurityBean data);

        void startIntent();

        void showDialog();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * checkIdCard is not an argument of Model.setAccountAndSecurity, which takes none.
         */
        void loadData(boolean checkIdCard);

        void sendCode(String phone);

        void verifyCode(String code);
    }

    interface Model extends IModel {
        Observable<AccountAndSecurityBean> setAccountAndSecurity();

        Observable<String> sendCode(String phone);

        Observable<String> verifyCode(String code);
    }
}
