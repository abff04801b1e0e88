/*
 * Hosts a JsBridge web view for a shop page; setup and loading arrive through the contract's
 * initWebView and loadUrl. initWebView applies the settings and installs a client that shows the
 * loading view when a page starts and the content view when it finishes. initWebView should run
 * before loadUrl so the first page's events reach that client.
 */
package com.callenia.component_mall.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.component_mall.R;
import com.callenia.component_mall.contract.IKeiExclusizeShopContract;
import com.callenia.component_mall.presenter.KeiExclusizeShopPresenter;

public class KeiExclusizeShopFragment extends BaseMvpFragment<IKeiExclusizeShopContract.View,IKeiExclusizeShopContract.Presenter> implements IKeiExclusizeShopContract.View {

    private BridgeWebView webView;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only the view is looked up here; its settings are applied later in initWebView.
        webView = view.findViewById(R.id.web_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kei_exclusive_shop;
    }


    @Override
    public IKeiExclusizeShopContract.Presenter createPresenter() {
        return new KeiExclusizeShopPresenter(mActivity);
    }

    public static KeiExclusizeShopFragment newInstance() {
        return new KeiExclusizeShopFragment();
    }

    @Override
    public void initWebView() {
        // JavaScript is enabled for the bridge page, and file access and DOM storage are allowed
        // as well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode exists from API 21 and the autoplay setting from API 17, hence the
        // version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // https页面不加载http内容
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Each override calls super, so the bridge client keeps handling its own page events.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                showContentView();
            }

            // The error callbacks only defer to the bridge client; no error view is shown.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public IKeiExclusizeShopContract.View createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {

    }
}
