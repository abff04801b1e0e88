/*
 * Groups the model, view and presenter types of the conversation screen; none of the three adds
 * anything to its base interface.
 */
package com.callenia.common_base.conversion.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IConversationContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {    }
}
