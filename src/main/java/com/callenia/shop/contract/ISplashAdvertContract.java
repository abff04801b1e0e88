/*
 * Groups the splash advert screen's model, view and presenter; the view exposes startTime, which
 * the presenter calls on attach.
 */
package com.callenia.shop.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface ISplashAdvertContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void startTime();
    }

    interface Presenter extends IPresenter<View>{

    }
}
