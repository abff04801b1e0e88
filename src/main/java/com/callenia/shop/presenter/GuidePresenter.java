/*
 * Presenter for the guide screen that supplies a GuideModel through createModel and hands view
 * attachment to the base presenter unchanged.
 */
package com.callenia.shop.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.shop.contract.IGuideContract;
import com.callenia.shop.model.GuideModel;

public class GuidePresenter extends BasePresenterJv<IGuideContract.View, IGuideContract.Model>
        implements IGuideContract.Presenter {

    @Override
    protected IGuideContract.Model createModel() {
        // Each call returns a fresh model instance.
        return new GuideModel();
    }

    @Override
    public void attachView(IGuideContract.View mView) {
        super.attachView(mView);
    }

    @Override
    public void initRxpermissions() {

    }
}
