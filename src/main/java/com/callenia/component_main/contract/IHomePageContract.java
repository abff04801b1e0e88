/*
 * Declares a home page contract in which the presenter and model add nothing to their base
 * interfaces. The view exposes four setup steps.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IHomePageContract {
    interface Presenter extends IPresenter<View> {

    }

    interface Model extends IModel {

    }

    interface View extends IView {
        void initTitle();
        void initViewPager();
        void bindViewPager();
        void initIndicator();
    }
}
