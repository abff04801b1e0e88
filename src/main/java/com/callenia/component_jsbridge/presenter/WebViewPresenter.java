package com.callenia.component_jsbridge.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_jsbridge.contract.IWebViewContract;

public class WebViewPresenter extends BasePresenterJv<IWebViewContract.View, IWebViewContract.Model> implements IWebViewContract.Presenter {

    /**
     * The page needs no data of its own: the view loads the link it was opened with.
     */
    @Override
    protected IWebViewContract.Model createModel() {
        return null;
    }
}
