/*
 * Checks order submission in the user component against the server state a Phone exposes. Goods
 * reach the submit page from the cart or from a product's buy-now, are split into one row per
 * shop, priced, and become orders when payment is chosen. Goods are put in the cart and routes
 * opened through Orders, and Orders.data is read as the SubmitGoodsAndShop items behind a
 * RecyclerView, including rows that have scrolled away. Each test asserts the amounts shown, the
 * orders and carts on the server afterwards, and which activity is on top.
 */
package com.callenia.component_user_c;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.model.usermodel.SubmitGoodsAndShop;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.component_user_c.view.DeliveryTheDoorActivity;
import com.callenia.component_user_c.view.ShopCartActivity;
import com.callenia.component_user_c.view.SubmitOrdersActivity;
import com.callenia.component_user_c.view.TheNewAddressActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrdersTest {

    @Test
    public void cartGoodsForPickupWithARemarkArePaidByAlipayWhichAnswersUnpaidAndTheOrdersWaitToBePaid() {
        Phone phone = Orders.phone();
        // Two of goods 1011 and one of 2011 come from two shops, so the submit page shows two shop
        // rows in that order.
        Orders.toCart("1011", 2);
        Orders.toCart("2011", 1);
        Orders.open(phone, "/shopcart").tap("cb_checkall").tap("iv_cart_btn").top(SubmitOrdersActivity.class);
        List<?> shops = Orders.data(phone, "rlv_store_list");
        assertEquals(Arrays.asList("小红鲜果铺", "阿强数码"), Arrays.asList(((SubmitGoodsAndShop) shops.get(0)).getShopName(),
                ((SubmitGoodsAndShop) shops.get(1)).getShopName()));
        assertEquals("海南金钻凤梨", phone.text("tv_name_of_commodity"));
        // The amount to pay is the sum of both shops' orders stored later: 79.8 + 199.0 = 278.80.
        // With pickup the 13.00 shipping fee shown below is not added.
        assertEquals("278.80", phone.text("tv_real_pay"));
        // Two upward swipes bring the lower part of the list into view, where the subtotal and
        // shipping fields are read.
        phone.swipe("rlv_store_list", "up").swipe("rlv_store_list", "up");
        assertEquals(Arrays.asList("278.80", "13.00"), Arrays.asList(phone.text("tv_subtotal_amount"), phone.text("tv_the_shipping_fee")));

        // Swiping back down returns to the first shop's row, so the note goes to the fruit shop's
        // order. Alipay is then chosen and payment started.
        phone.swipe("rlv_store_list", "down").swipe("rlv_store_list", "down").type("et_the_order_note", "挑大个的").tap("pay_treasure_check_state_cb").tap("tv_to_pay_for");
        // Alipay answers unpaid, yet the app still ends on the cart page rather than staying on
        // the submit page.
        phone.top(ShopCartActivity.class);
        JsonArray orders = phone.server.state.arr("orders");
        // Five orders means the two new ones follow three already in the server state, at indices
        // 3 and 4 in shop order.
        assertEquals(5, orders.size());
        JsonObject fruit = orders.get(3).getAsJsonObject();
        // The fruit order keeps status 1, isSelfTake 1 for pickup and payType 2 for Alipay. The
        // buy-now test stores payType 1 when WeChat is used.
        assertEquals(Arrays.asList("1", "1", "挑大个的", "79.8", "2"), Arrays.asList(fruit.get("status").getAsString(),
                fruit.get("isSelfTake").getAsString(), fruit.get("remark").getAsString(), fruit.get("total").getAsString(), fruit.get("payType").getAsString()));
        assertEquals(199.0, orders.get(4).getAsJsonObject().get("total").getAsDouble(), 0);
        // Submitting empties the server cart, and the cart page then lists no products.
        assertEquals(0, phone.server.state.arr("carts").size());
        assertTrue(phone.texts("tv_product_name").isEmpty());
    }

    @Test
    public void eachShopKeepsItsOwnNoteWhenTheListScrolls() {
        Phone phone = Orders.phone();
        // Adds four shops cloned from shop 11 with ids 13 to 16. Each sells a clone of goods 103
        // whose only sku id equals its goods id, and one of each goes in the cart. For i = 3 that
        // is shop 13 and goods and sku 903.
        for (int i = 3; i <= 6; i++) {
            // deepCopy leaves the seeded shop and goods unchanged while the copies get new ids.
            JsonObject shop = phone.server.state.find("shops", "id", "11").deepCopy();
            shop.addProperty("id", "1" + i);
            phone.server.state.arr("shops").add(shop);
            JsonObject goods = phone.server.state.find("goods", "id", "103").deepCopy();
            goods.addProperty("id", "90" + i);
            goods.addProperty("shopId", "1" + i);
            goods.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("skuId", "90" + i);
            phone.server.state.arr("goods").add(goods);
            Orders.toCart("90" + i, 1);
        }
        Orders.toCart("1011", 1);
        Orders.toCart("2011", 1);
        // Together with the two seeded goods this gives six shop rows. Typing in the first and
        // last rows scrolls the list, so a recycled row must not carry one shop's note into
        // another.
        Orders.open(phone, "/shopcart").tap("cb_checkall").tap("iv_cart_btn").top(SubmitOrdersActivity.class);
        Orders.typeInFirstAndLastRow(phone, "rlv_store_list", "et_the_order_note", "挑大个的", "放门口");
        List<String> remarks = new ArrayList<>();
        for (Object shop : Orders.data(phone, "rlv_store_list")) {
            remarks.add(((SubmitGoodsAndShop) shop).getOrderRemark());
        }
        // Only the first and last shops hold a note; the four in between keep empty remarks.
        assertEquals(Arrays.asList("挑大个的", "", "", "", "", "放门口"), remarks);
    }

    @Test
    public void boughtNowForDeliveryTheAddressPickedIsShownTheFeeChargedAndWeChatIsNotThere() {
        Phone phone = Orders.phone();
        // Buy-now of product 101 reaches the submit page with one item, where 39.90 is due with no
        // delivery fee.
        phone.call("ComponentMall", "whowen://mall/productdetail", "pdid", "101").tap("tv_sale").tap("btn_confirm").top(SubmitOrdersActivity.class);
        assertEquals("39.90", phone.text("tv_real_pay"));

        // Switching to delivery first opens the address picker.
        phone.tap("iv_switch").top(DeliveryTheDoorActivity.class);
        // Picking the second address returns to the submit page, which shows that address and adds
        // the fee: 44.90 - 39.90 = 5.00.
        phone.tap("ll_item_layout", 1).top(SubmitOrdersActivity.class);
        assertEquals(Arrays.asList("王芳", "13900000009", "文三路20号"), Arrays.asList(phone.text("tv_carrier_name"),
                phone.text("tv_carrier_phone"), phone.text("tv_the_address_details")));
        assertEquals("44.90", phone.text("tv_real_pay"));

        // No payment method is tapped. With WeChat absent the app only shows a toast and stays on
        // the submit page.
        phone.tap("tv_to_pay_for");
        assertEquals("toast: 您还没有安装微信！！！", phone.messages().get(0));
        phone.top(SubmitOrdersActivity.class);
        // The order is stored even though payment never starts. The fourth order holds delivery
        // (isSelfTake 2), the picked name, the address built from province, city, district and
        // street, and the 44.9 total with fee.
        JsonObject order = phone.server.state.arr("orders").get(3).getAsJsonObject();
        assertEquals(Arrays.asList("1", "2", "王芳", "浙江省杭州市西湖区文三路20号", "44.9", "1"), Arrays.asList(order.get("status").getAsString(),
                order.get("isSelfTake").getAsString(), order.get("name").getAsString(), order.get("address").getAsString(),
                order.get("total").getAsString(), order.get("payType").getAsString()));

        // Switching back to pickup removes the fee again.
        phone.tap("iv_switch");
        assertEquals("39.90", phone.text("tv_real_pay"));
        phone.back().top(ProductDetailActivity.class);
    }

    @Test
    public void theAddressPickerListsTheUsersAddressesReturnsTheTappedOneAndOpensTheAddressPage() {
        Phone phone = Orders.phone();
        // A one-element array lets the callback lambda store the picked address, since a lambda
        // may only capture effectively final locals.
        UserAddressList[] picked = new UserAddressList[1];
        // Opens the address picker directly through CC. The callback runs on the main thread and
        // takes the chosen address from the result's json item.
        CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/deliveryTheDoor").build()
                .callAsyncCallbackOnMainThread((cc, result) -> picked[0] = (UserAddressList) result.getDataItem("json"));
        // settle is called so the picker is open before its list is read.
        phone.settle();
        assertEquals(Arrays.asList("小明", "王芳"), phone.texts("tv_user_name"));
        // Of the two addresses, exactly one shows the default marker.
        assertEquals(1, phone.texts("tv_the_default").size());

        phone.tap("tv_add_new_address").top(TheNewAddressActivity.class);
        // The edit icon of the second address opens the same page filled with its data. Editing is
        // not a pick, so picked stays null.
        phone.back().tap("iv_the_editor", 1).top(TheNewAddressActivity.class);
        assertEquals("王芳", phone.text("et_input_name"));
        assertNull(picked[0]);
        phone.back().tap("ll_item_layout", 0);
        // Tapping the first row returns address 301 through the callback and closes the picker,
        // leaving no activity.
        assertEquals("301", picked[0].getId());
        assertNull(phone.top());
    }
}
