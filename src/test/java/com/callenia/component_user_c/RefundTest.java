/*
 * Robolectric tests of the refund pages: applying, the refund list, the progress page and the
 * platform service page. refunded creates a paid order through Orders.order and posts a refund
 * request to the refund endpoint, blocking until it is answered. The tests then open pages through
 * Orders.open and check both the views and the order objects in the server state, which the pages
 * change.
 */
package com.callenia.component_user_c;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.conversion.view.ConversationActivity;
import com.callenia.component_user_c.view.PlatformForCustomerServiceActivity;
import com.callenia.component_user_c.view.RefundScheduleActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /** A paid order of the SKU with a refund asked for through the refund endpoint. */
    private static JsonObject refunded(Phone phone, String skuId, String reason) {
        JsonObject order = Orders.order(phone, 2, "11", skuId, 1);
        // The request body is built by string concatenation, with the reason put between quotes as
        // it stands. Callers therefore pass a reason without quote characters.
        UserService.getOrderRefund("{\"orderId\":\"" + order.get("id").getAsString() + "\",\"refundReason\":\"" + reason + "\",\"refundImg\":[]}").blockingFirst();
        return order;
    }

    @Test
    public void theRefundNeedsAReasonTakesUpToThreePhotosAndStartsOnTheServer() throws Exception {
        Phone phone = Orders.phone();
        // Reads seeded order 803 before the page opens, so the same object can show the server's
        // changes.
        JsonObject order = phone.server.state.find("orders", "id", "803");
        Orders.open(phone, "/refund", "orderId", "803");
        assertEquals(Arrays.asList("快充数据线", "x2", "未提货", "58.00"), Arrays.asList(phone.text("tv_name_of_commodity"),
                phone.text("tv_the_number"), phone.text("tv_state_of_the_goods"), phone.text("tv_the_refund_amount")));
        phone.tap("tv_submit");
        assertEquals("toast: 请输入退款原因", phone.messages().get(0));
        // Without a reason, the submit is refused with a toast and the order gets no refundType.
        assertFalse(order.has("refundType"));

        phone.tap("iv_add").answerPermissions(true).pick(Orders.picture(), 0);
        // A second of waiting lets each picked photo be added before the next pick. After the
        // third photo, the add button is hidden, which caps the request at three images.
        phone.waitSeconds(1).tap("iv_add").pick(Orders.picture(), 0).waitSeconds(1).tap("iv_add").pick(Orders.picture(), 0);
        assertEquals(3, Orders.count(phone, "iv_photo"));
        assertFalse(phone.has("iv_add"));
        phone.type("et_a_refund_reason", "买多了").tap("tv_submit");
        // A successful submit finishes the page. The server stores refundType 1, the reason and
        // the three uploaded images.
        assertNull(phone.top());
        assertEquals(Arrays.asList("1", "买多了", "3"), Arrays.asList(order.get("refundType").getAsString(),
                order.get("refundReason").getAsString(), String.valueOf(order.getAsJsonArray("refundImg").size())));
    }

    @Test
    public void theRefundListPagesDeletesAClosedOneAndOpensTheProgress() {
        Phone phone = Orders.phone();
        JsonObject closed = refunded(phone, "1031", "不想要了");
        // One request is cancelled, which makes it the only closed refund in the list.
        UserService.cancelOrderRefund(closed.get("id").getAsString()).blockingFirst();
        for (int i = 0; i < 9; i++) {
            refunded(phone, "1011", "买错了");
        }
        Orders.open(phone, "/aRefund");
        assertEquals(30, Orders.data(phone, "rlv_store_list").size());
        // The first page shows 30 refunds, and the next page adds 3, for 33 in all.
        assertEquals(33, Orders.nextPage(phone, "rlv_store_list"));
        phone.swipe("rlv_store_list", "up").swipe("rlv_store_list", "up");
        // After scrolling to the end, only the closed refund offers deletion.
        assertEquals(Collections.singletonList("删除订单"), phone.texts("tv_gray_btn_state"));

        phone.tap("tv_gray_btn_state");
        assertTrue(closed.get("refundDeleted").getAsBoolean());
        // Deleting marks the order refundDeleted on the server, and the list is back to 30 loaded
        // items.
        assertEquals(30, Orders.data(phone, "rlv_store_list").size());
        phone.tap("tv_red_edge_btn_state").top(RefundScheduleActivity.class);
    }

    @Test
    public void theProgressShowsTheStepsAndGoodsContactsOrCallsTheShopAndCancelsTheRequest() {
        Phone phone = Orders.phone();
        JsonObject order = phone.server.state.find("orders", "id", "802");
        Orders.open(phone, "/refundSchedule", "orderId", "802");
        assertEquals(Arrays.asList("提交申请", "29.90", "原路退回微信支付"), Arrays.asList(phone.text("tv_the_order_status"),
                phone.text("tv_the_refund_amount"), phone.text("tv_refund_account")));
        // The status id is used both by the header and by each step row, so two values are read
        // here.
        assertEquals(Arrays.asList("提交申请", "提交申请"), phone.texts("tv_the_order_status"));
        phone.swipe("rlv_goods_list", "up");
        assertEquals(Arrays.asList("买多了", "802", "烟台红富士苹果"), Arrays.asList(phone.text("tv_a_refund_reason"),
                phone.text("tv_the_order_number"), phone.text("tv_name_of_commodity")));

        phone.tap("ll_contact_the_merchant").top(ConversationActivity.class);
        phone.back().tap("ll_make_a_phone_call").answerPermissions(true);
        assertTrue(phone.messages().get(0).startsWith("outside the app: tel:02088886666#Intent;action=android.intent.action.DIAL"));
        phone.tap("iv_customer_service").top(PlatformForCustomerServiceActivity.class);
        // Cancelling the request finishes the page and sets refundType 4 on order 802.
        phone.back().tap("tv_cancel_the_complaint");
        assertNull(phone.top());
        assertEquals(4, order.get("refundType").getAsInt());
    }

    @Test
    public void thePlatformServiceShowsItsQuestionsAndCallsItsPhone() {
        Phone phone = Orders.open(Orders.phone(), "/pfcs");
        // texts returns the rows in order, so index 1 is the second question and index 0 the first
        // answer.
        assertEquals("问：如何申请退款？", phone.texts("tv_the_problem").get(1));
        assertEquals("答：下单后30分钟内未付款，订单会自动关闭。", phone.texts("tv_the_answer").get(0));
        phone.tap("tv_phone_number").answerPermissions(true);
        assertTrue(phone.messages().get(0).startsWith("outside the app: tel:4008005566#Intent;action=android.intent.action.DIAL"));
    }
}
