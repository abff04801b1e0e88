/*
 * Groups the model, view and presenter interfaces for the guide screen; the presenter is typed to
 * this View.
 */
package com.callenia.shop.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IGuideContract {

    interface Model extends IModel {
    }

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View>{
        void initRxpermissions();
    }
}
