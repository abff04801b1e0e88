/*
 * Shows a web page in a bridge-enabled WebView under a title bar whose text follows the page
 * title. initView reads the url passed in as the navigation parameter "url", configures the
 * WebView and loads the page; refreshData reloads the same stored url. The custom client shows the
 * loading view when a page starts and the content view when it finishes, setting the title along
 * the way. Back presses walk the WebView history before closing the activity.
 */
package com.callenia.component_jsbridge.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CCUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_jsbridge.R;
import com.callenia.component_jsbridge.contract.IWebViewContract;
import com.callenia.component_jsbridge.presenter.WebViewPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import org.jetbrains.annotations.Nullable;

public class WebViewActivity extends BaseMvpActivity<IWebViewContract.View, IWebViewContract.Presenter> implements IWebViewContract.View {

    private View viewTitbar;
    private BridgeWebView webView;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Kept after initView so that refreshData can reload the same page; it is empty when the
     * caller passed no url.
     */
    private String url;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        viewTitbar = findViewById(R.id.view_titbar);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        webView = findViewById(R.id.web_view);

        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarDarkFont(true)
                .statusBarView(viewTitbar)
                .init();
        // initWebView must run before loadUrl, so that the first load already has JavaScript
        // enabled and the bridge client in place.
        url = CCUtil.getNavigateParam(this, "url", "");
        initWebView();
        loadUrl(url);
    }

    @Override
    protected void refreshData() {
        loadUrl(url);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public IWebViewContract.Presenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public IWebViewContract.View createView() {
        return this;
    }

    @Override
    public void initWebView() {
        KLog.e("init", "执行");
        webView.getSettings().setJavaScriptEnabled(true);  //支持js
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of
            // blocking all of them. The setting exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a tap; it is guarded because this setter appears only in
            // API 17.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The bridge's own client is extended, so the page's bridge messages still reach it.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Switches to the loading view; onPageFinished switches back to the content view.
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLog.e(view.getTitle());
                // Only API levels above KitKat read the title here. A KitKat device (API 19) takes
                // the else branch and gets its title later from onReceivedTitle.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    //4.4以上可直接获取
                    tvTitle.setText(view.getTitle());
                } else {
                    //4.4及以下需要重写WebChromeClient的onReceivedTitle方法
                    getTitle(view);
                }

                showContentView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Installs a WebChromeClient that copies each received title into the title bar. It replaces
     * any chrome client set before it, and on those older devices it is set again each time a page
     * finishes.
     */
    private void getTitle(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("title", title);
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        KLog.e("load", "执行");
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return through the history and a
        // third closes the activity.
        if (webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
}
