package com.callenia.component_jsbridge;

import android.webkit.WebView;

import com.callenia.component_jsbridge.view.WebViewActivity;
import com.callenia.component_user_c.view.MyDetailActivity;
import com.callenia.host.Phone;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndLinksTest {

    /**
     * Routes url through phone.call under the ComponentApp name and returns the call's result so
     * checks can chain.
     */
    private static Phone link(Phone phone, String url) {
        return phone.call("ComponentApp", url);
    }

    @Test
    public void aWebLinkOpensThePageTitledFromItAndBackWalksItsHistoryThenCloses() {
        Phone phone = link(new Phone().loginAs("13800000001"), "http://www.shop.example/static/module/app/agreement.html");
        phone.top(WebViewActivity.class);
        assertEquals("用户协议", phone.text("tv_title"));
        WebView web = (WebView) phone.view("web_view");
        // True means the client takes the bridge queue URL itself instead of loading it as a page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));

        ((WebView) phone.view("web_view")).loadUrl("http://www.shop.example/static/module/app/yszc.html");
        phone.settle();
        assertEquals("隐私政策", phone.text("tv_title"));

        // The first back returns to the previous page inside the WebView; the second, with no
        // history left, closes the activity so nothing is on top.
        phone.back();
        assertEquals("http://www.shop.example/static/module/app/agreement.html", ((WebView) phone.view("web_view")).getUrl());
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void appLinksOpenTheScreensTheyNameWithTheirParameters() {
        Phone phone = link(new Phone().loginAs("13800000001"), "whowen://user/mineinfo?userId=2&userType=1");
        phone.top(MyDetailActivity.class);
        assertEquals("小红的店", phone.text("tv_user_name"));

        link(phone, "flutter://shop_news?id=7").top(BoostFlutterActivity.class);
    }
}
