/*
 * Only creates the withdrawal model; it overrides nothing else and makes no requests of its own.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IWithdrawalContract;
import com.callenia.component_user_c.model.WithdrawalModel;

public class WithdrawalPresenter extends BasePresenterJv<IWithdrawalContract.View, IWithdrawalContract.Model> implements IWithdrawalContract.Presenter {

    @Override
    protected IWithdrawalContract.Model createModel() {
        return new WithdrawalModel();
    }
}
