/*
 * Groups the view, model and presenter for the forgot-password page; none of them adds methods
 * beyond its base interface.
 */
package com.callenia.component_login.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IForgotPasswordContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }
}
