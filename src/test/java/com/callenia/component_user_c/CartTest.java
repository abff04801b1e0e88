/*
 * Tests the shopping cart of user 1 with three lines that cart() puts on the server before the
 * page opens: two shops, one of them with two goods. Shop and goods rows share the cb_default id,
 * so taps address them by index, and totals are read from the last tv_price. The tests follow how
 * checking rows and changing a count move the total and reach the server, then use manage mode to
 * delete checked lines and settle to open the confirm page.
 */
package com.callenia.component_user_c;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.callenia.component_user_c.view.SubmitOrdersActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** The bottom bar's total (the rows show their unit price under the same id). */
    private static String total(Phone phone) {
        List<String> prices = phone.texts("tv_price");
        // The rows' unit prices come first under tv_price, so the total is the last one; with no
        // rows it would throw.
        return prices.get(prices.size() - 1);
    }

    private static Phone cart() {
        // The lines are placed on the server before /shopcart opens, so the page loads them on its
        // first fetch.
        Phone phone = Orders.phone();
        Orders.toCart("1011", 2);
        Orders.toCart("2011", 1);
        Orders.toCart("1031", 1);
        return Orders.open(phone, "/shopcart");
    }

    @Test
    public void checkingGoodsAShopOrAllSumsTheTotalAndACountChangeReachesTheServer() {
        Phone phone = cart();
        assertEquals(Arrays.asList("小红鲜果铺", "阿强数码"), phone.texts("tv_brand"));
        assertEquals(Arrays.asList("海南金钻凤梨", "赣南脐橙", "蓝牙降噪耳机"), phone.texts("tv_product_name"));
        // With nothing checked the settle button is disabled.
        assertFalse(phone.view("iv_cart_btn").isEnabled());

        phone.tap("cb_default", 1);
        // Index 1 is the pineapple line: 2 × 39.90 = 79.80. Index 4 then adds 199.00 to make
        // 278.80.
        assertEquals("79.80", total(phone));
        assertTrue(phone.view("iv_cart_btn").isEnabled());
        phone.tap("cb_default", 4);
        assertEquals("278.80", total(phone));
        // Index 0 is the first shop's check box, which takes in 赣南脐橙 at 19.90 as well: 278.80 +
        // 19.90 = 298.70. With every line checked, check-all turns on.
        phone.tap("cb_default", 0);
        assertEquals("298.70", total(phone));
        assertTrue(((CheckBox) phone.view("cb_checkall")).isChecked());

        ((ViewGroup) phone.view("npv_number", 0)).getChildAt(2).performClick();
        phone.settle();
        assertEquals("338.60", total(phone));
        JsonObject line = phone.server.state.find("carts", "skuId", "1011");
        assertEquals(3, line.get("number").getAsInt());

        // Tapping the checked check-all clears every line, leaving 0.00 and the settle button
        // disabled.
        phone.tap("cb_checkall");
        assertEquals("0.00", total(phone));
        assertFalse(phone.view("iv_cart_btn").isEnabled());
    }

    @Test
    public void manageModeDeletesTheCheckedGoodsAfterTheConfirmAndSettleOpensTheConfirmPage() {
        Phone phone = cart();
        // In manage mode the settle button reads 删除. Index 2 checks 赣南脐橙, which is deleted after
        // the confirm, leaving 2 lines on the server.
        phone.tap("tv_edit").tap("cb_default", 2);
        assertEquals("删除", phone.text("iv_cart_btn"));
        phone.tap("iv_cart_btn").tap("tv_confirm");
        assertEquals(Arrays.asList("海南金钻凤梨", "蓝牙降噪耳机"), phone.texts("tv_product_name"));
        assertEquals(2, phone.server.state.arr("carts").size());

        // Tapping tv_edit leaves manage mode, so the button settles the checked pineapple line and
        // opens the confirm page with 79.80 to pay.
        phone.tap("tv_edit").tap("cb_default", 1).tap("iv_cart_btn").top(SubmitOrdersActivity.class);
        assertEquals(Arrays.asList("海南金钻凤梨"), phone.texts("tv_name_of_commodity"));
        assertEquals("79.80", phone.text("tv_real_pay"));
    }
}
