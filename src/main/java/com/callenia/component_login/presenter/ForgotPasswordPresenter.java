/*
 * Presenter for the forgotten-password page; it only builds a ForgotPasswordModel for the base
 * class to hold.
 */
package com.callenia.component_login.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_login.contract.IForgotPasswordContract;
import com.callenia.component_login.model.ForgotPasswordModel;

public class ForgotPasswordPresenter extends BasePresenterJv<IForgotPasswordContract.View, IForgotPasswordContract.Model> implements IForgotPasswordContract.Presenter {

    @Override
    protected IForgotPasswordContract.Model createModel() {
        return new ForgotPasswordModel();
    }
}
