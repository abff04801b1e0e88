// The host's part: the phone's web engine for the app's WebViews (Robolectric's WebView loads
// nothing). A loaded page is fetched (the web sites the app links to are served by the backend
// stand-in under /files/web/<host>/), its <title> becomes the view's title, and the page's client
// callbacks run as after a real load.
package com.callenia.host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.callenia.stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView webView;
    private final Map<String, String> titles = new HashMap<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        String current = getUrl();
        super.loadUrl(url);
        if (!url.equals(current)) {
            pushEntryToHistory(url); // loading the page shown again reloads it, as an engine does
        }
        Schedulers.io().scheduleDirect(() -> {
            String title = fetchTitle(url);
            new Handler(Looper.getMainLooper()).post(() -> {
                titles.put(url, title);
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(webView, url, null);
                }
                if (getWebChromeClient() != null) {
                    getWebChromeClient().onReceivedTitle(webView, title);
                }
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(webView, url);
                }
            });
        });
    }

    @Implementation
    @Override
    protected String getTitle() {
        String title = titles.get(getUrl());
        return title != null ? title : super.getTitle();
    }

    /** The page's title, or its address when it has none or can't be reached. */
    private static String fetchTitle(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null || uri.getPath().length() <= 1 ? "/index.html" : uri.getPath();
        String address = "127.0.0.1".equals(uri.getHost()) ? url : StubServer.get().filesUrl() + "web/" + uri.getHost() + path;
        try (InputStream in = new URL(address).openStream()) {
            Matcher m = TITLE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1).trim() : url;
        } catch (Exception unreachable) {
            return url;
        }
    }
}
