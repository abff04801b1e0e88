// Stand-in for jsbridge's BridgeWebViewClient (not served): the bridge's page client. A page's
// bridge messages arrive as yy:// addresses, which it takes instead of loading them (the stand-in
// runs no page scripts, so it has no message to hand on).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url.startsWith("yy://") || super.shouldOverrideUrlLoading(view, url);
    }
}
