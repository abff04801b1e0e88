/*
 * Plays works in MyWorkDetailActivity from the list VideoService returns, starting at a given
 * position. It then checks the paging, the view report, the shop link and closing. The list order
 * is the one the class comment gives, so position 1 is 505, a shop's cash-back work.
 */
package com.callenia.component_user_c;

import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_mall.view.ShopDetailActivity;
import com.callenia.component_user_c.view.MyWorkDetailActivity;
import com.callenia.host.Phone;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The works as the feed lists them: 506 (own), 505 (cash-back, a shop's), 504 (own), 503, 502, 501. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlayerTest {

    @Test
    public void playsTheWorksFromThePositionReportsCashBackViewsKeepsTheListAndClosesOnFinishEvent() {
        Phone phone = new Phone().loginAs("13800000001");
        // blockingFirst waits for the first list the Rx stream emits.
        List<TikTokBean> works = new ArrayList<>(VideoService.getVideoList("", 1, 10, 0).blockingFirst());
        phone.call("ComponentUserC", "whowen://user/myworkdetail", "lists", works, "position", 1).top(MyWorkDetailActivity.class);
        ViewPager pager = (ViewPager) phone.view("vvp");
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("20000毫安充电宝", phone.text("tv_name"));

        // After four seconds of play the view of 505 is reported, raising its server viewNum to 1.
        phone.waitSeconds(4);
        assertEquals(1, phone.server.state.find("works", "id", "505").get("viewNum").getAsInt());

        phone.tap("iv_user").top(ShopDetailActivity.class);
        phone.back().top(MyWorkDetailActivity.class);
        // Returning from the shop keeps all six works in the pager.
        assertEquals(6, pager.getAdapter().getCount());

        // Swiping up moves to 504, an own work, where the user icon ends the player and leaves no
        // activity.
        phone.swipe("vvp", "up").tap("iv_user");
        assertTrue(phone.activities().isEmpty());
    }
}
