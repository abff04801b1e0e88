/*
 * Presenter for the password login page; its only work is building an AccountPasswordLoginModel,
 * which the base class keeps as the model the contract needs.
 */
package com.callenia.component_login.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_login.contract.IAccountPasswordLoginContract;
import com.callenia.component_login.model.AccountPasswordLoginModel;

public class AccountPasswordLoginPresenter extends BasePresenterJv<IAccountPasswordLoginContract.View, IAccountPasswordLoginContract.Model> implements IAccountPasswordLoginContract.Presenter {

    @Override
    protected IAccountPasswordLoginContract.Model createModel() {
        return new AccountPasswordLoginModel();
    }
}
