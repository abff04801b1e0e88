/*
 * Declares the MVP contract for checking and setting a payment password: both steps go to the
 * model as RxJava Observables of String, and the view has separate callbacks for a confirmed
 * password, a failed one and a password set.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

public interface IChangePasswordContract {

    interface View extends IView {
        void comfirmSuccess();
        void comfirmFaild();
        void setSuccess();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * This sends the payment password, and the view then gets comfirmSuccess or
         * comfirmFaild.
         */
        void confirmPassword(String paymentPassword);

        /**
         * status comes second, after the password, as in Model.setPassword.
         */
        void setPassword(String paymentPassword, String status);
    }

    interface Model extends IModel {
        Observable<String> confirmPassword(String paymentPassword);

        Observable<String> setPassword(String paymentPassword, String status);
    }
}
