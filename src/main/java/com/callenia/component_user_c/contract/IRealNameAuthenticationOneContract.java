/*
 * Declares the MVP contract for an identity check: the presenter sends a real name and ID card
 * number to Model.identity, which emits an AutoCertifyBean, and the view receives a URL through
 * setUrl.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.AutoCertifyBean;

import io.reactivex.Observable;

public interface IRealNameAuthenticationOneContract {

    interface View extends IView {
        void setUrl(String url);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Named updateCard here, but it lines up with Model.identity, which takes the same two
         * arguments in the same order.
         */
        void updateCard(String realName, String idCard);
    }

    interface Model extends IModel {
        Observable<AutoCertifyBean> identity(String realName, String idCard);
    }
}
