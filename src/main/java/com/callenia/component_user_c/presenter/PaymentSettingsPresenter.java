/*
 * Links the payment settings view to a PaymentSettingsModel built in createModel, with no requests
 * or state of its own.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IPaymentSettingsContract;
import com.callenia.component_user_c.model.PaymentSettingsModel;

public class PaymentSettingsPresenter extends BasePresenterJv<IPaymentSettingsContract.View, IPaymentSettingsContract.Model> implements IPaymentSettingsContract.Presenter{
    @Override
    protected IPaymentSettingsContract.Model createModel() {
        return new PaymentSettingsModel();
    }
}
