/*
 * Checks app start-up from launch on a fresh Phone per test: the splash, the saved advert and its
 * countdown, and the guide pages with their permission request. Server commands or saved ad data
 * are set before launch().
 */
package com.callenia.shop;

import android.widget.ImageView;

import com.callenia.common_base.utils.AdData;
import com.callenia.component_main.view.MainActivity;
import com.callenia.host.Phone;
import com.callenia.shop.view.GuideActivity;
import com.callenia.shop.view.SplashAdvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsTheSplashSavesTheAdAndOpensTheGuide() {
        Phone phone = new Phone();
        // With ad on, the first start saves the server's ad as shown, with a time of 5.
        phone.server.command("ad on");
        phone.launch();
        phone.top(SplashActivity.class);
        assertTrue(AdData.isShow(phone.app));
        assertEquals(5, AdData.getAdTime(phone.app));

        // One second later the splash has handed over to the guide and finished, leaving one
        // activity.
        phone.waitSeconds(1);

        phone.top(GuideActivity.class);
        assertEquals(1, phone.activities().size());
    }

    @Test
    public void backOnTheSplashLeavesTheAppAndNothingOpensAfterwards() {
        // Backing out of the splash also stops its delayed start: two seconds later still nothing
        // is on top.
        Phone phone = new Phone().launch().back().waitSeconds(2);
        assertNull(phone.top());
    }

    @Test
    public void guideAsksForThePermissionsOnTheLastPageStaysWhenTheyAreRefusedAndAsksAgain() {
        Phone phone = new Phone().loginAs("13800000001").launch().waitSeconds(1);
        assertTrue(!phone.has("bt_welcome"));
        // The welcome button is absent on the first guide page and appears on the last, three
        // swipes on.
        phone.swipe("vp_guide", "left").swipe("vp_guide", "left").swipe("vp_guide", "left");

        phone.tap("bt_welcome");
        assertNotNull(phone.permissionRequest());
        phone.answerPermissions(false);

        // Refused permissions keep the guide open with the hint toast. A second tap asks again,
        // and granting opens the main page.
        phone.top(GuideActivity.class);
        assertEquals("toast: " + phone.app.getString(R.string.permission_hint), phone.messages().get(0));

        phone.tap("bt_welcome").answerPermissions(true).top(MainActivity.class);
    }

    @Test
    public void advertSavedByAnEarlierStartShowsWithItsCountdownAndSkipCloses() {
        Phone phone = new Phone();
        // Saving ad data before launch sets up what an earlier start would have left: an image
        // from the server's files and a 5 second countdown.
        AdData.saveData(phone.app, 1, phone.server.filesUrl() + "img/ad.png", "", 5);
        phone.launch().waitSeconds(2);

        SplashAdvertActivity advert = phone.top(SplashAdvertActivity.class);
        assertNotNull(((ImageView) phone.view("iv_advert")).getDrawable());
        // After two seconds of waiting the label may read 3, 4 or 5 seconds, so the pattern
        // accepts all three.
        assertTrue(phone.text("tv_time").matches("跳过\\|[345]s"));

        // The skip label closes the advert at once.
        phone.tap("tv_time");
        assertTrue(advert.isDestroyed());
    }
}
