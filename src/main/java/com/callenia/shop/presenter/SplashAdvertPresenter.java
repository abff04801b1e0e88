/*
 * Presenter for the splash advert screen: it builds a SplashAdvertModel and, once a view attaches,
 * tells it to start its timer.
 */
package com.callenia.shop.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.shop.contract.ISplashAdvertContract;
import com.callenia.shop.model.SplashAdvertModel;

public class SplashAdvertPresenter extends BasePresenterJv<ISplashAdvertContract.View, ISplashAdvertContract.Model>
        implements ISplashAdvertContract.Presenter {

    @Override
    public void attachView(ISplashAdvertContract.View view) {
        super.attachView(view);
        // Runs after super.attachView so the view is attached before startTime.
        mView.startTime();
    }

    @Override
    protected ISplashAdvertContract.Model createModel() {
        return new SplashAdvertModel();
    }
}
