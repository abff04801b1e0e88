package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.ITheBillingDetailsContract;
import com.callenia.component_user_c.model.TheBillingDetailsModel;

/**
 * Only provides TheBillingDetailsModel; no requests are made by this presenter.
 */
public class TheBillingDetailsPresenter extends BasePresenterJv<ITheBillingDetailsContract.View, ITheBillingDetailsContract.Model>
implements ITheBillingDetailsContract.Presenter{
    @Override
    protected ITheBillingDetailsContract.Model createModel() {
        return new TheBillingDetailsModel();
    }
}
