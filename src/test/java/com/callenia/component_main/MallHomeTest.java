/*
 * Robolectric checks of the mall tab and its drawer: decoration content, a pull-to-refresh that
 * sends one more getDecoration request without doubling the flipper, and the component calls each
 * tap makes, compared with phone.calls(). Also checks that the activity list opened by link shows
 * the decorations of its type.
 */
package com.callenia.component_main;

import android.view.ViewGroup;

import com.callenia.component_main.view.ActiveListActivity;
import com.callenia.common_base.conversion.view.ConversationListActivity;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_mall.view.IndustryCategoryActivity;
import com.callenia.host.Phone;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

    /**
     * Counts every log line containing request, so repeated loads each add one.
     */
    private static int count(Phone phone, String request) {
        int n = 0;
        for (String line : phone.server.log()) {
            n += line.contains(request) ? 1 : 0;
        }
        return n;
    }

    /** Closes the screens a tap opened, back to the main screen. */
    private static void backToMain(Phone phone) {
        // At most three backs, stopping once main is on top, then asserts it is.
        for (int i = 0; i < 3 && !(phone.top() instanceof MainActivity); i++) {
            phone.back();
        }
        phone.top(MainActivity.class);
    }

    @Test
    public void theMallHomeShowsTheDecorationRefreshesWithoutDoublingAndItsTapsMakeTheirCalls() {
        Phone phone = VideoFeedTest.openMain(new Phone()).tap("tab_title", 1);
        assertEquals(2, ((ViewGroup) phone.view("view_flipper")).getChildCount());
        assertEquals("冬季鲜果上新，凤梨限时特价", phone.text("tv_title"));
        ViewGroup grid = (ViewGroup) phone.view("tableview");
        assertEquals(2, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        assertEquals("海南金钻凤梨", phone.text("tv_product_name"));
        // Baseline count so the refresh check below needs exactly one more load.
        int loads = count(phone, "mall/getDecoration {type=1}");

        phone.waitSeconds(1).swipe("refresh_view", "down");
        assertEquals(loads + 1, count(phone, "mall/getDecoration {type=1}"));
        // Still two children: the refresh replaced the flipper items rather than adding to them.
        assertEquals(2, ((ViewGroup) phone.view("view_flipper")).getChildCount());

        for (String id : new String[]{"iv_banner", "tv_product_name", "tv_tostore_btn", "tv_search"}) {
            backToMain(phone.tap(id));
        }
        backToMain(phone.tapIn("tableview", 1));
        phone.tapIn("tableview", 2).top(IndustryCategoryActivity.class);
        assertEquals("水果", phone.text("tv_title"));
        backToMain(phone);
        // A link appears first at ComponentApp with its query unparsed and empty params, then at
        // ComponentMall with the query copied into params.
        assertEquals(Arrays.asList("ComponentApp whowen://mall/productdetail?pdid=101 {}",
                "ComponentMall whowen://mall/productdetail?pdid=101 {pdid=101}",
                "ComponentMall whowen://mall/productdetail {pdid=101}",
                "ComponentMall whowen://mall/shopdetail {shopId=11, shopUserId=2}",
                "ComponentMall whowen://mall/mallsearch {}",
                "ComponentApp whowen://mall/shopdetail?shopId=12&shopUserId=3 {}",
                "ComponentMall whowen://mall/shopdetail?shopId=12&shopUserId=3 {shopId=12, shopUserId=3}",
                "ComponentApp whowen://mall/hyfl?categoryId=1&title=水果 {}",
                "ComponentMall whowen://mall/hyfl?categoryId=1&title=水果 {categoryId=1, title=水果}"), phone.calls());

        // Two upward swipes scroll rv_weight far enough to reach tv_go_shop.
        backToMain(phone.swipe("rv_weight", "up").swipe("rv_weight", "up").tap("tv_go_shop"));
        backToMain(phone.tap("tv_name"));
        // Only the two calls made after the previous read are listed.
        assertEquals(Arrays.asList("ComponentMall whowen://mall/shopdetail {shopId=11, shopUserId=2}",
                "ComponentMall whowen://mall/productdetail {pdid=101}"), phone.calls());
    }

    @Test
    public void theDrawerShowsTheUserAndTheOrderCountsAndItsEntriesMakeTheirCalls() {
        Phone phone = VideoFeedTest.openMain(new Phone()).tap("tab_title", 1).tap("iv_expand");
        assertEquals("小明", phone.text("tv_nickname"));
        // Badges for the three order kinds; the dfk and cart badges are not present.
        assertEquals(Arrays.asList("2", "1", "1"), Arrays.asList(phone.text("tv_dth_num"), phone.text("tv_dpj_num"), phone.text("tv_tksh_num")));
        assertTrue(!phone.has("tv_dfk_num") && !phone.has("tv_cart_num"));

        // The drawer may be closed after returning, so it is reopened before and after each tap
        // when the entry isn't found.
        for (String entry : new String[]{"fl_user", "fl_wallet", "fl_coupon", "fl_dfk", "fl_dth", "fl_dpj", "fl_tksh", "fl_cart"}) {
            if (!phone.has(entry)) {
                phone.tap("iv_expand");
            }
            backToMain(phone.tap(entry));
            if (!phone.has(entry)) {
                phone.tap("iv_expand");
            }
        }
        assertEquals(Arrays.asList("ComponentUserC whowen://user/userinfo {userId=1}",
                "ComponentUserC whowen://user/password_manager {type=1}",
                "ComponentUserC whowen://user/submitOrders {}",
                "ComponentUserC whowen://user/orderlist {ordertype=1}",
                "ComponentUserC whowen://user/orderlist {ordertype=2}",
                "ComponentUserC whowen://user/orderlist {ordertype=3}",
                "ComponentUserC whowen://user/aRefund {}",
                "ComponentUserC whowen://user/shopcart {}"), phone.calls());
        phone.tap("iv_expand").tap("fl_msg").top(ConversationListActivity.class);
    }

    @Test
    public void theActivityListShowsTheDecorationListOfItsType() {
        Phone phone = new Phone().loginAs("13800000001");
        // Opens the activity list by link with type 2 and a title passed as parameters.
        phone.call("ComponentMain", "whowen://main/activeList", "type", "2", "title", "数码好物").top(ActiveListActivity.class);

        assertEquals("数码好物", phone.text("tv_title"));
        assertEquals("蓝牙降噪耳机", phone.text("tv_product_name"));
        // At least one getDecoration request with type 2 was answered 8000.
        assertTrue(count(phone, "mall/getDecoration {type=2} -> 8000") > 0);
    }
}
