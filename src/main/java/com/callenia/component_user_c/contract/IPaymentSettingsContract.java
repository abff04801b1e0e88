/*
 * Declares an empty MVP contract for payment settings: View, Presenter and Model extend the shared
 * base interfaces and declare no methods.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Describe: 支付设置的contract
 */
public interface IPaymentSettingsContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
