/*
 * In the reset-password contract, the model returns an Observable of a BaseResponse wrapping a
 * string. The presenter starts the request through requestData, and the view offers pageFinish.
 */
package com.callenia.component_login.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.net.BaseResponse;

import io.reactivex.Observable;

public interface IToResetYourPasswordContract {
    interface View extends IView{
        void pageFinish();
    }

    interface Model extends IModel{
        Observable<BaseResponse<String>> getToResetYourPassword();
    }

    interface Presenter extends IPresenter<View>{
        void requestData();
    }
}
