/*
 * Presenter for the about screen. It only supplies an AboutModel through createModel and adds no
 * attach-time work or actions.
 */
package com.callenia.component_user_c.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user_c.contract.IAboutContract;
import com.callenia.component_user_c.model.AboutModel;

public class AboutPresenter extends BasePresenterJv<IAboutContract.View, IAboutContract.Model> implements IAboutContract.Presenter {

    @Override
    protected IAboutContract.Model createModel() {
        return new AboutModel();
    }
}
