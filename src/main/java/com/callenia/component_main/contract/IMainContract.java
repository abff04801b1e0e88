package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Declares only the presenter's connect and the view's initTabs; the model is empty.
 */
public interface IMainContract {
    interface Presenter extends IPresenter<View> {
        void connect();
    }

    interface Model extends IModel {
    }

    interface View extends IView {
        void initTabs();
    }
}
