/*
 * Declares an empty MVP contract for billing details: View, Presenter and Model extend the shared
 * base interfaces and declare no methods.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Describe: 账单明细的contract
 */
public interface ITheBillingDetailsContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
