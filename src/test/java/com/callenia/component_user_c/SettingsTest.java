/*
 * Drives the settings, logout and feedback screens of the user component on a Phone signed in as
 * 13800000001 under Robolectric. Each test opens a page by its route, then chains taps, typing and
 * back presses, and checks the activity on top after each step. Results are then checked on
 * screen, in shared preferences, in LitePal tables or in the server state the Phone holds. The
 * agreement checks read the URL that the web page's WebView last loaded, so those taps must end on
 * a WebViewActivity.
 */
package com.callenia.component_user_c;

import android.webkit.WebView;

import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.common_base.sqlite.VideoTagHistory;
import com.callenia.component_jsbridge.view.WebViewActivity;
import com.callenia.component_login.view.LoginActivity;
import com.callenia.component_user_c.view.AboutActivity;
import com.callenia.component_user_c.view.AccountAndSecurityActivity;
import com.callenia.component_user_c.view.AddressManagementActivity;
import com.callenia.component_user_c.view.FeedbackAndHelpActivity;
import com.callenia.component_user_c.view.SetUpTheActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import static com.callenia.component_user_c.Orders.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsRowsOpenTheirPagesAboutAndTheAgreementsAsWebLinks() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/setting");
        phone.tap("rl_receiving_address_management").top(AddressManagementActivity.class);
        phone.back().tap("rl_account_number_and_security").top(AccountAndSecurityActivity.class);
        phone.back().tap("rl_feedback_and_help").top(FeedbackAndHelpActivity.class);
        phone.back().tap("rl_about_the_company").top(AboutActivity.class);
        // No back() here: the about page's own back icon is expected to return to the settings
        // page.
        phone.tap("iv_back").top(SetUpTheActivity.class);
        phone.tap("rl_user_agreement");
        // The agreement row opens the shared web page with that address rather than a native
        // screen.
        assertEquals("http://www.shop.example/static/module/app/agreement.html", webPage(phone));
        phone.back().tap("rl_privacy_policy");
        assertEquals("http://www.shop.example/static/module/app/yszc.html", webPage(phone));
    }

    /**
     * Returns the last URL loaded by the WebView of the WebViewActivity on top, as recorded by
     * Robolectric's shadow.
     */
    private static String webPage(Phone phone) {
        WebView web = phone.top(WebViewActivity.class).findViewById(com.callenia.component_jsbridge.R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void clearingTheCacheAfterTheConfirmEmptiesItAndTheSearchHistories() throws Exception {
        Phone phone = new Phone().loginAs("13800000001");
        File cached = new File(phone.app.getCacheDir(), "page.bin");
        // The file and both history rows exist before the settings page opens, so the size shown
        // on opening counts the file: 300 * 1024 = 307200 bytes reads as 300.00KB.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        LocalHistory history = new LocalHistory();
        history.setName("凤梨");
        history.save();
        VideoTagHistory tag = new VideoTagHistory();
        tag.setName("美食");
        tag.save();
        open(phone, "/setting");
        assertEquals("300.00KB", phone.text("tv_the_cache_size"));

        // Clearing only happens after the confirm tap. Afterwards the label reads 0K, the cache
        // file is gone and both LitePal history tables are empty.
        phone.tap("rl_clear_the_cache").tap("tv_confirm");
        assertEquals("0K", phone.text("tv_the_cache_size"));
        assertFalse(cached.exists());
        assertTrue(LitePal.findAll(LocalHistory.class).isEmpty());
        assertTrue(LitePal.findAll(VideoTagHistory.class).isEmpty());
    }

    @Test
    public void logOutForgetsTheSessionClosesThePagesAndOpensLogin() {
        // Settings is reached from user 1's info page. This lets the test check that logout also
        // closes that page, so only the login page remains.
        Phone phone = open(new Phone().loginAs("13800000001"), "/userinfo", "userId", "1");
        phone.tap("iv_setting").tap("rl_log_out");
        phone.top(LoginActivity.class);
        assertEquals(1, phone.activities().size());
        // An empty user_token in the shared preferences shows that the session is gone.
        assertEquals("", AppSharePreferenceMgr.get(phone.app, "user_token", ""));
    }

    @Test
    public void feedbackNeedsATopicThenSendsTheTextAndCloses() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/feedback");
        assertEquals(List.of("功能建议", "闪退卡顿", "订单问题", "账号问题", "其他"), phone.texts("tv_content"));
        phone.type("et_feedback_input", "希望增加夜间模式").tap("tv_submit");
        // Typed text alone is not enough: without a topic, submit only raises a toast.
        assertEquals("toast: 请选择反馈问题", phone.messages().get(0));

        phone.tap("ll_item_layout", 3).tap("ll_item_layout", 2).tap("tv_submit");
        // With a topic chosen, submit sends the feedback and closes the page, which was the only
        // one open.
        assertTrue(phone.activities().isEmpty());
        // The submitted feedback is the first entry in the server's feedbacks, carrying the typed
        // text and user 1 from the session.
        JsonObject feedback = phone.server.state.arr("feedbacks").get(0).getAsJsonObject();
        assertEquals("3", feedback.get("feedbackId").getAsString());
        assertEquals("希望增加夜间模式", feedback.get("feedbackDetails").getAsString());
        assertEquals("1", feedback.get("userId").getAsString());
    }
}
