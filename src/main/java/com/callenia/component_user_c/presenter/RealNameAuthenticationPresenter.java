/*
 * Connects the real-name authentication view to a RealNameAuthenticationModel made in createModel
 * and defines no requests or state of its own.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IRealNameAuthenticationContract;
import com.callenia.component_user_c.model.RealNameAuthenticationModel;

public class RealNameAuthenticationPresenter extends BasePresenterJv<IRealNameAuthenticationContract.View, IRealNameAuthenticationContract.Model>
implements IRealNameAuthenticationContract.Presenter{
    @Override
    protected IRealNameAuthenticationContract.Model createModel() {
        return new RealNameAuthenticationModel();
    }
}
