/*
 * Defines the identity-check contract: the Presenter fetches the stored name, then sends a name
 * and id number for comparison. On success the View is told through comfimSuccess.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.VerifyMyIdentityBean;

import io.reactivex.Observable;

public interface IVerifyMyIdentityContract {
    interface Model extends IModel {
        Observable<VerifyMyIdentityBean> getName();

        /**
         * Returns a String result rather than a bean, so the View only learns whether the
         * comparison succeeded.
         */
        Observable<String> getCompareMessage(String name, String idNumber);
    }

    interface View extends IView {

        void setUserInfo(VerifyMyIdentityBean verifyMyIdentityBean);

        void comfimSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getName();

        void getCompareMessage(String name, String idNumber);
    }
}
