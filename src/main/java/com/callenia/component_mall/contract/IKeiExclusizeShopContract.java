/*
 * Declares an MVP contract whose view only sets up a web view and loads a given string. The
 * Presenter and Model add nothing to their base interfaces.
 */
package com.callenia.component_mall.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IKeiExclusizeShopContract {

    interface View extends IView {

        void initWebView();

        void loadUrl(String os);
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {

    }
}
