/*
 * Robolectric tests of the order detail page. Each test creates a pickup order through
 * Orders.order, opens the page with detail using the order's id, and checks the status texts and
 * the button rows. The order JsonObject returned by Orders.order is the object kept in the server
 * state. Assertions therefore read it directly after a tap, and a test can also change it directly
 * to act as the server. Status 1 is unpaid, 2 paid and awaiting pickup, 3 completed, and 8 closed.
 */
package com.callenia.component_user_c;

import com.callenia.common_base.conversion.view.ConversationActivity;
import com.callenia.component_user_c.view.EvaluateActivity;
import com.callenia.component_user_c.view.OrderDetailActivity;
import com.callenia.component_user_c.view.ToApplyForARefundActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private static Phone detail(Phone phone, JsonObject order) {
        // Passes the order's id as a string under "orderId" to the user-component detail route.
        return Orders.open(phone, "/orderdetail", "orderId", order.get("id").getAsString());
    }

    @Test
    public void anUnpaidOrderShowsItsCountdownAddressAndTotalsAndAlipayAnswersUnpaid() {
        Phone phone = Orders.phone();
        JsonObject order = Orders.order(phone, 1, "11", "1011", 2);
        detail(phone, order);
        assertEquals("等待买家付款", phone.text("tv_order_status"));
        // A just-created order has slightly under 30 minutes left, so the countdown starts at 29
        // minutes.
        assertTrue(phone.text("tv_order_status_time").startsWith("剩余00时29分"));
        assertEquals(Arrays.asList("自提", "小明", "13800000001", "广州市天河区体育西路1号", "小红鲜果铺"), Arrays.asList(phone.text("tv_flag"),
                phone.text("tv_name"), phone.text("tv_phone"), phone.text("tv_address"), phone.text("tv_brand")));
        // The totals sit below the goods rows, so the list is scrolled up to reach them. Two items
        // give a 79.80 subtotal, and with a 0.00 delivery fee the amount to pay is also 79.80.
        phone.swipe("rv_cart", "up");
        assertEquals(Arrays.asList("海南金钻凤梨", "x2", "共计2件商品", "79.80", "0.00", "79.80"), Arrays.asList(phone.text("tv_name_of_commodity"),
                phone.text("tv_the_number"), phone.text("tv_product_num"), phone.text("tv_xj"), phone.text("tv_psf"), phone.text("tv_sf_price")));

        phone.swipe("rv_cart", "down");
        // After the second tv_title entry is touched, the red button pays. The simulated payment
        // answers cancelled, the page finishes, and the order keeps status 1 with payType 2.
        phone.touch("tv_title", 1).tap("tv_red_btn_state");
        assertEquals("toast: 支付取消", phone.messages().get(0));
        assertNull(phone.top());
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(order.get("status").getAsString(), order.get("payType").getAsString()));
    }

    @Test
    public void aCancelledOrderClosesAndIsDeletedAfterTheConfirms() {
        Phone phone = Orders.phone();
        JsonObject order = Orders.order(phone, 1, "11", "1031", 1);
        // Cancelling and confirming sets status 8 on the server and turns the gray button into
        // delete. Deleting and confirming marks the order deleted and finishes the page.
        detail(phone, order).tap("tv_gray_btn_state").tap("tv_confirm");
        assertEquals("订单关闭", phone.text("tv_order_status"));
        assertEquals(8, order.get("status").getAsInt());
        assertEquals("删除订单", phone.text("tv_gray_btn_state"));
        phone.tap("tv_gray_btn_state").tap("tv_confirm");
        assertTrue(order.get("deleted").getAsBoolean());
        assertNull(phone.top());
    }

    @Test
    public void anOrderNotPaidInTimeIsClosed() {
        Phone phone = Orders.phone();
        JsonObject order = Orders.order(phone, 1, "11", "1031", 1);
        // Moves createdAt back 31 minutes (1,860,000 ms), past the 30-minute limit. The page then
        // shows the order as closed and drops the payment-method section.
        order.addProperty("createdAt", System.currentTimeMillis() - 31 * 60 * 1000);
        detail(phone, order);
        assertEquals("订单关闭", phone.text("tv_order_status"));
        assertFalse(phone.has("ll_pay_method"));
    }

    @Test
    public void anOrderPaidWhileItsPageWasOpenIsNotCancelledByAnEarlierCountdown() {
        Phone phone = Orders.phone();
        JsonObject order = Orders.order(phone, 1, "11", "1011", 1);
        // Leaves about 10 seconds on the countdown (30 minutes minus 10,000 ms ago). The order is
        // then marked paid in the server state while the page is open. The trip to the chat and
        // back makes the page see the new status, and the 12-second wait outlasts the old
        // countdown. Expiry must not try to cancel the order, which the missing toast confirms.
        order.addProperty("createdAt", System.currentTimeMillis() - 30 * 60 * 1000 + 10000);
        detail(phone, order);
        order.addProperty("status", 2);
        order.addProperty("payTime", "2026-12-20 10:00:00");
        order.addProperty("paySn", "P" + order.get("id").getAsString());
        phone.swipe("rv_cart", "up").tap("fl_contact").top(ConversationActivity.class);
        phone.back().swipe("rv_cart", "down").waitSeconds(12);
        assertEquals("待提货", phone.text("tv_order_status"));
        assertFalse(phone.messages().contains("toast: 订单不能取消"));
    }

    @Test
    public void aPaidOrderShowsItsPickupCodeContactsOrCallsTheShopAndOffersARefund() {
        Phone phone = Orders.phone();
        JsonObject order = Orders.order(phone, 2, "11", "1011", 1);
        detail(phone, order);
        assertEquals(Arrays.asList("待提货", "等待门店自提"), Arrays.asList(phone.text("tv_order_status"), phone.text("tv_order_status_hint")));
        phone.tap("iv_qrcode");
        // The QR dialog shows the order's pickupCode from the server.
        assertEquals(order.get("pickupCode").getAsString(), phone.text("tv_qr_content"));

        phone.back().swipe("rv_cart", "up");
        assertEquals(Arrays.asList("门店自提", "支付宝"), Arrays.asList(phone.text("tv_th_method"), phone.text("tv_pay_method")));
        phone.tap("fl_contact").top(ConversationActivity.class);
        assertEquals("小红的店", phone.text("tv_title"));
        // With the permission granted, the call leaves the app as a dial intent, which the host
        // records as its first message.
        phone.back().tap("fl_call_phone").answerPermissions(true);
        assertTrue(phone.messages().get(0).startsWith("outside the app: tel:02088886666#Intent;action=android.intent.action.DIAL"));

        phone.swipe("rv_cart", "down").tap("tv_refund").top(ToApplyForARefundActivity.class);
        // Opening the refund page finishes the detail page, so the detail activity is no longer
        // first in the stack.
        assertFalse(phone.activities().get(0) instanceof OrderDetailActivity);
    }

    @Test
    public void anOrderToReviewOpensTheReviewPage() {
        Phone phone = Orders.phone();
        // A status 3 order shows as complete, and its red-edged button opens the review page.
        detail(phone, Orders.order(phone, 3, "11", "1011", 1));
        assertEquals("订单完成", phone.text("tv_order_status"));
        phone.tap("tv_red_edge_btn_state").top(EvaluateActivity.class);
    }
}
