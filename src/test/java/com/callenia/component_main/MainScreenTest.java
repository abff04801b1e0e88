/*
 * Robolectric checks of the main screen. A first launch goes through the guide to MainActivity and
 * stores is_first as false; with is_first false the launch reaches main directly, the bottom bar
 * is black on tab 0 and white on tab 1, and the first back clears the video cache and warns while
 * the second leaves. Also covers the follow/recommend pager and a chat user's info loaded from the
 * server.
 */
package com.callenia.component_main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.utils.ProxyVideoCacheManager;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_main.view.RecommendVideoFragment;
import com.callenia.host.Phone;
import com.callenia.shop.view.GuideActivity;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theGuideOpensTheMainScreenThenRemembersAndCloses() {
        Phone phone = new Phone().loginAs("13800000001").launch().waitSeconds(1);
        phone.top(GuideActivity.class);
        phone.swipe("vp_guide", "left").swipe("vp_guide", "left").swipe("vp_guide", "left");

        phone.tap("bt_welcome").answerPermissions(true);

        phone.top(MainActivity.class);
        assertEquals(1, phone.activities().size());
        assertEquals(false, AppSharePreferenceMgr.get(phone.app, "is_first", true));
        assertEquals("K视", phone.text("tab_title"));
        assertEquals("商城", ((TextView) phone.view("tab_title", 1)).getText().toString());
    }

    @Test
    public void laterStartsGoThroughTheSplashTabsRecolourTheBarAndBackClearsTheCacheAndLeaves() {
        Phone phone = new Phone().loginAs("13800000001");
        // Stored before launch so this start counts as a later one.
        AppSharePreferenceMgr.put(phone.app, "is_first", false);
        phone.launch().waitSeconds(1);
        phone.top(MainActivity.class);
        assertEquals(1, phone.activities().size());
        assertEquals(Color.BLACK, barColour(phone));

        phone.tap("tab_title", 1);
        assertEquals(Color.WHITE, barColour(phone));
        phone.tap("tab_title", 0);
        assertEquals(Color.BLACK, barColour(phone));

        // The cache must hold files before back, so the empty check after it shows back cleared
        // it.
        assertTrue(ProxyVideoCacheManager.getCacheDir(phone.app).list().length > 0);
        phone.back();
        assertEquals(0, ProxyVideoCacheManager.getCacheDir(phone.app).list().length);
        assertEquals("toast: 再按一次退出程序", phone.messages().get(0));
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void theVideoHomeHasTheFollowAndRecommendTabsEachAFeed() {
        Phone phone = VideoFeedTest.openMain(new Phone());
        ViewPager pager = (ViewPager) phone.view("view_pager");
        // The recommend page, index 1, is shown first; two pages in all.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // Log size now marks where requests caused by switching to the follow tab begin.
        int feeds = phone.server.log().size();

        // The navigator is the first child of indicator_container; clicking its title 0 selects
        // the follow page.
        CommonNavigator navigator = (CommonNavigator) ((ViewGroup) phone.view("indicator_container")).getChildAt(0);
        navigator.getTitleContainer().getChildAt(0).performClick();
        phone.settle();

        assertEquals(0, pager.getCurrentItem());
        RecommendVideoFragment follow = (RecommendVideoFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals("0", follow.getArguments().getString("video_type"));
        // The first log entry after the tap is the follow feed's first-page request.
        assertTrue(phone.server.log().get(feeds).contains("works/getWorks {page=1, limit=10, isFirstRequest=0}"));
    }

    @Test
    public void theChatShowsAnotherUserWithThatUsersOwnNameAndAvatar() {
        Phone phone = VideoFeedTest.openMain(new Phone());
        // This first call only starts the lookup; after settle the second call's result is
        // checked.
        RongIM.getInstance().getUserInfo("2");
        phone.settle();

        UserInfo shop = RongIM.getInstance().getUserInfo("2");
        assertEquals("小红的店", shop.getName());
        assertEquals(phone.server.filesUrl() + "img/user2.png", shop.getPortraitUri().toString());
    }

    /**
     * Reads the colour of fth_main_tab's background; the cast assumes a plain ColorDrawable.
     */
    private static int barColour(Phone phone) {
        return ((ColorDrawable) phone.view("fth_main_tab").getBackground()).getColor();
    }
}
