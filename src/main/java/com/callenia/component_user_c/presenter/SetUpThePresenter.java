/*
 * Ties the setup view to a SetUpTheModel from createModel and adds nothing beyond the base
 * presenter.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.ISetUpTheContract;
import com.callenia.component_user_c.model.SetUpTheModel;

public class SetUpThePresenter extends BasePresenterJv<ISetUpTheContract.View, ISetUpTheContract.Model> implements ISetUpTheContract.Presenter{
    @Override
    protected ISetUpTheContract.Model createModel() {
        return new SetUpTheModel();
    }
}
