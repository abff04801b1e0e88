/*
 * Presenter for the home page that only drives view setup; the model it creates is not called
 * here.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IHomePageContract;
import com.callenia.component_main.model.HomePageModel;

public class HomePagePresenter extends BasePresenterJv<IHomePageContract.View, IHomePageContract.Model> implements IHomePageContract.Presenter {

    public HomePagePresenter() {

    }

    @Override
    protected IHomePageContract.Model createModel() {
        return new HomePageModel();
    }

    @Override
    public void attachView(IHomePageContract.View view) {
        super.attachView(view);
        // These setup calls run in this order on every attach, with bindViewPager last, after the
        // title, pager and indicator calls have returned.
        mView.initTitle();
        mView.initViewPager();
        mView.initIndicator();
        mView.bindViewPager();
    }
}
