package com.callenia.component_jsbridge;

import android.content.Intent;
import android.webkit.WebView;

import com.callenia.common_base.conversion.view.MessageCenterListActivity;
import com.callenia.common_base.wxapi.WXEntryActivity;
import com.callenia.common_base.wxapi.WXPayEntryActivity;
import com.callenia.component_jsbridge.view.WebViewActivity;
import com.callenia.component_user_c.view.MyDetailActivity;
import com.callenia.host.Phone;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebAndLinksTest {

    private static Phone link(Phone phone, String url) {
        return phone.call("ComponentApp", url);
    }

    @Test
    public void aWebLinkOpensThePageTitledFromItAndBackWalksItsHistoryThenCloses() {
        Phone phone = link(new Phone().loginAs("13800000001"), "http://www.shop.example/static/module/app/agreement.html");
        phone.top(WebViewActivity.class);
        assertEquals("用户协议", phone.text("tv_title"));

        ((WebView) phone.view("web_view")).loadUrl("http://www.shop.example/static/module/app/yszc.html");
        phone.settle();
        assertEquals("隐私政策", phone.text("tv_title"));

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

    @Test
    public void theMessageCenterOpensAndWeChatAnswersReachTheirCallbackScreens() {
        Phone phone = new Phone().loginAs("13800000001");
        phone.app.startActivity(new Intent(phone.app, MessageCenterListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle().top(MessageCenterListActivity.class);
        phone.back();

        phone.weChatPay(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(phone.activities().stream().noneMatch(a -> a instanceof WXPayEntryActivity));
        phone.weChatAuth("wx-code");
        assertTrue(phone.activities().stream().noneMatch(a -> a instanceof WXEntryActivity));
    }
}
