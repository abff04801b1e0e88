/*
 * Declares an empty MVP contract for the about screen: View, Presenter and Model extend the shared
 * base interfaces and declare no methods.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Describe: 关于软件的contract
 */
public interface IAboutContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
