/*
 * All three nested interfaces are empty, so they add nothing to the base IModel, IView and
 * IPresenter types.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IWithdrawalContract {
    interface Model extends IModel{

    }

    interface View extends IView
    {

    }

    interface Presenter extends IPresenter<View> {

    }
}
