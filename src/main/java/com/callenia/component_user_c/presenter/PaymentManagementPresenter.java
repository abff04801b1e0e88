/*
 * Binds the payment management view to a PaymentManagementModel from createModel and adds no
 * requests or state beyond the base presenter.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IPaymentManagementContract;
import com.callenia.component_user_c.model.PaymentManagementModel;

public class PaymentManagementPresenter extends BasePresenterJv<IPaymentManagementContract.View, IPaymentManagementContract.Model> implements IPaymentManagementContract.Presenter{
    @Override
    protected IPaymentManagementContract.Model createModel() {
        return new PaymentManagementModel();
    }
}
