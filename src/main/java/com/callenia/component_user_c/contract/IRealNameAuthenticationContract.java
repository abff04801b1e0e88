/*
 * Declares an empty MVP contract for real-name authentication: View, Presenter and Model extend
 * the shared base interfaces and declare no methods.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Describe: 实名认证的contract
 */
public interface IRealNameAuthenticationContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
