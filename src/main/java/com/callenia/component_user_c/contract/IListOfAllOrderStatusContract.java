/*
 * Declares the MVP contract for the order status screen: the View has methods to set up the title,
 * the view pager, its binding and the indicator, while Presenter and Model declare none.
 */
package com.callenia.component_user_c.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

/**
 * Describe: 所有订单状态的contract
 */
public interface IListOfAllOrderStatusContract {

    interface View extends IView {

        void initTitle();

        void initViewPager();

        void bindViewPager();

        void initIndicator();
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IModel {
    }
}
