/*
 * Shows a fixed web page: when an IKeiExclusizeShopContract view attaches, the presenter has it
 * set up its WebView and then load a hard-coded address. KeiExclusizeShopModel is supplied as the
 * model.
 */
package com.callenia.component_mall.presenter;

import android.content.Context;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_mall.contract.IKeiExclusizeShopContract;
import com.callenia.component_mall.model.KeiExclusizeShopModel;

public class KeiExclusizeShopPresenter extends BasePresenterJv<IKeiExclusizeShopContract.View,IKeiExclusizeShopContract.Model>
        implements IKeiExclusizeShopContract.Presenter {

    private Context context;

    public KeiExclusizeShopPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(IKeiExclusizeShopContract.View view) {
        super.attachView(view);
        mView.initWebView();
        // initWebView runs first so the WebView's setup is in place before this load starts.
        mView.loadUrl("http://activity.shop.example/#/keidujia");
    }


    @Override
    protected IKeiExclusizeShopContract.Model createModel() {
        return new KeiExclusizeShopModel();
    }
}
