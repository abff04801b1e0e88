/*
 * Robolectric tests of the order list with its status tabs. Each test creates orders through
 * Orders.order in addition to those already in the server's seeded state. It opens the list route
 * and reads the rows by view id, with phone.texts returning the values in on-screen order.
 * Orders.data and Orders.nextPage read the list adapter's items to check paging. Each swipe on
 * vp_order_type moves one tab, and each tab loads its own list.
 */
package com.callenia.component_user_c;

import com.callenia.common_base.model.usermodel.AllOrderBean;
import com.callenia.component_user_c.view.EvaluateActivity;
import com.callenia.component_user_c.view.ListOfAllOrderStatusActivity;
import com.callenia.component_user_c.view.OrderDetailActivity;
import com.callenia.host.Phone;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void theTabsListTheOrdersOfTheirTypeARowOpensTheDetailAndARefreshShowsNewOrders() {
        Phone phone = Orders.phone();
        // Adds one unpaid order for shop 12. The rows checked below also include the seeded
        // orders.
        Orders.order(phone, 1, "12", "2011", 1);
        Orders.open(phone, "/orderlist");
        assertEquals(Arrays.asList("阿强数码", "阿强数码", "小红鲜果铺"), phone.texts("tv_shop_name"));
        assertEquals(Arrays.asList("等待买家付款", "等待买家自提", "等待买家自提"), phone.texts("tv_business_state"));
        // Item counts and the per-order summary lines share the tv_the_number id, so both kinds
        // appear here, interleaved in screen order.
        assertEquals(Arrays.asList("x1", "共1件商品 合计", "x2", "共2件商品 合计", "x1"), phone.texts("tv_the_number"));
        assertEquals(Arrays.asList("199.00", "58.00"), phone.texts("tv_total_amount"));

        phone.swipe("vp_order_type", "left");
        assertEquals(Collections.singletonList("蓝牙降噪耳机"), phone.texts("tv_name_of_commodity"));
        // An order created after the tab has loaded appears only after the pull-to-refresh, and it
        // is then listed first.
        Orders.order(phone, 1, "11", "1031", 3);
        phone.swipe("refresh_view", "down");
        assertEquals(Arrays.asList("赣南脐橙", "蓝牙降噪耳机"), phone.texts("tv_name_of_commodity"));

        // The second row is the earlier, unpaid order, so its detail page shows the
        // awaiting-payment status.
        phone.tap("tv_name_of_commodity", 1).top(OrderDetailActivity.class);
        assertEquals("等待买家付款", phone.text("tv_order_status"));
    }

    @Test
    public void theReviewTabOpensTheReviewPageAndTheNextPagesFollowOnScrolling() {
        Phone phone = Orders.phone();
        for (int i = 0; i < 10; i++) {
            // The ten new orders are unpaid (status 1), so they do not appear on the review tab
            // opened below.
            Orders.order(phone, 1, "11", "1031", 1);
        }
        Orders.open(phone, "/orderlist", "ordertype", 3);
        assertEquals(Collections.singletonList("待评价"), phone.texts("tv_business_state"));
        phone.tap("tv_red_edge_btn_state").top(EvaluateActivity.class);
        assertEquals(Collections.singletonList("海南金钻凤梨"), phone.texts("tv_name_of_commodity"));

        phone.back().top(ListOfAllOrderStatusActivity.class);
        // Three right swipes go from tab 3 back to the first tab, which lists every order.
        phone.swipe("vp_order_type", "right").swipe("vp_order_type", "right").swipe("vp_order_type", "right");
        assertEquals(30, Orders.data(phone, "rv_weight").size());
        // The first page holds 30 orders, and scrolling loads a second page of 9, for 39. Indexes
        // 30 to 38 come from that page, including the seeded order "801" at 36.
        assertEquals(39, Orders.nextPage(phone, "rv_weight"));
        assertEquals("801", ((AllOrderBean) Orders.data(phone, "rv_weight").get(36)).allOrderHeadBean.getOrderId());
    }
}
