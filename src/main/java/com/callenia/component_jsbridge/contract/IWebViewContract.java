/*
 * Ties together the MVP parts of the web page screen. The View sets up its WebView and loads URLs,
 * while Model and Presenter add nothing to their base types.
 */
package com.callenia.component_jsbridge.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IWebViewContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void initWebView();

        void loadUrl(String url);
    }

    interface Presenter extends IPresenter<View> {
    }
}
