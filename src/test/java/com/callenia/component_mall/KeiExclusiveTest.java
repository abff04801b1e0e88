/*
 * Covers the exclusive-price page. Adding goods to its own cart updates the bottom bar, the
 * server's exclusiveCarts and the local LitePal rows. The cart popup changes counts, buying
 * submits an order, and a far category scrolls into place. An empty cart cannot be bought.
 * bottomBar reads the item count, the total and the discount hint together, so each step checks
 * all three.
 */
package com.callenia.component_mall;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.callenia.common_base.model.mallmodel.KeiCartGoodsBean;
import com.callenia.component_mall.view.KeiExclusiveActivity;
import com.callenia.component_user_c.view.SubmitOrdersActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeiExclusiveTest {

    private static List<String> bottomBar(Phone phone) {
        return Arrays.asList(phone.text("tv_num"), phone.text("tv_price"), phone.text("tv_hint"));
    }

    @Test
    public void goodsGoIntoTheExclusiveCartWhosePopupChangesCountsAndBuyingMakesTheOrder() {
        Phone phone = Mall.open("/kei");
        assertEquals(Arrays.asList("今日爆款", "当季鲜果"), phone.texts("item_classify_left_type"));
        assertEquals(Arrays.asList("今日爆款", "当季鲜果"), phone.texts("tv_name"));
        assertEquals(Arrays.asList("0.00", "29.90", "55.90", "15.90"), phone.texts("tv_price").subList(0, 4));
        assertEquals(Arrays.asList("共计0件商品", "0.00", "剋独家优惠仅限当前页面购买"), bottomBar(phone));

        // Each add puts one more of sku 1011 at 29.90 into the cart, and the hint names the next
        // discount tier. At 29.90 that is the 50 tier; at 2 × 29.90 = 59.80 it is the 100 tier.
        phone.tap("tv_add_shopcart").waitSeconds(1);
        assertEquals(Arrays.asList("共计1件商品", "29.90", "满50元可享受减5元优惠"), bottomBar(phone));
        phone.tap("tv_add_shopcart").waitSeconds(1);
        assertEquals(Arrays.asList("共计2件商品", "59.80", "满100元可享受减15元优惠"), bottomBar(phone));
        // The server line and the local row share the same cartId, and both count 2.
        JsonObject line = phone.server.state.arr("exclusiveCarts").get(0).getAsJsonObject();
        List<KeiCartGoodsBean> rows = LitePal.findAll(KeiCartGoodsBean.class);
        assertEquals(Arrays.asList("1011", "2", line.get("cartId").getAsString(), "2"), Arrays.asList(line.get("skuId").getAsString(),
                line.get("number").getAsString(), rows.get(0).getCartId(), String.valueOf(rows.get(0).getGoodsNum())));

        // The popup lists the line as name, spec, price, original price and count. The plus button
        // raises the count to 3, and going back updates the bar to 3 × 29.90 = 89.70.
        phone.tap("fl_bottom");
        assertEquals(Arrays.asList("海南金钻凤梨", "2个装 精品", "29.90", "39.90", "2"), Mall.texts(phone.view("rv_product_list")));
        phone.tap("iv_add");
        assertEquals("3", Mall.texts(phone.view("rv_product_list")).get(4));
        phone.back();
        assertEquals(Arrays.asList("共计3件商品", "89.70", "满100元可享受减15元优惠"), bottomBar(phone));

        // Buying submits the whole cart as a confirm order: 89.7 of goods, 5 coupon off and 5
        // delivery, so 89.7 − 5 + 5 gives a total of 89.7. The order page then opens.
        phone.tap("tv_buy");
        JsonObject order = phone.server.state.arr("confirmOrders").get(0).getAsJsonObject();
        assertEquals("{\"couponMoney\":5.0,\"goodsTotal\":89.7,\"deliveryFeeTotal\":5.0,\"total\":89.7}", order.get("priceInfo").toString());
        JsonObject item = order.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("1011", "3", "29.9"), Arrays.asList(item.get("skuId").getAsString(), item.get("goodsNum").getAsString(), item.get("goodsPrice").getAsString()));
        phone.top(SubmitOrdersActivity.class);
        phone.back().top(KeiExclusiveActivity.class);

        // The second pager page is a WebView showing the activity page, with mixed content
        // refused.
        phone.swipe("view_pager", "left");
        assertEquals("http://activity.shop.example/#/keidujia", shadowOf((WebView) phone.view("web_view")).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) phone.view("web_view")).getSettings().getMixedContentMode());
    }

    @Test
    public void aCategoryBelowTheListIsScrolledToTheTopAndStaysChosen() {
        // Three copies of the second category are added before the page opens, so it loads five
        // categories. The fourth, 进口水果 at index 3, starts below the visible list.
        Phone phone = new Phone().loginAs("13800000001");
        JsonArray sorts = phone.server.state.obj("exclusive").getAsJsonArray("sorts");
        for (String name : new String[]{"精选礼盒", "进口水果", "家庭装"}) {
            JsonObject sort = sorts.get(1).getAsJsonObject().deepCopy();
            sort.addProperty("name", name);
            sorts.add(sort);
        }
        phone.call("ComponentMall", "whowen://mall/kei");
        phone.touch("item_classify_left_type", 3).waitSeconds(2);
        // A top of 0 for the first visible header shows the touched category was scrolled to the
        // top. The parent of item_classify_left_bg is the highlighted left item, and it must still
        // be 进口水果.
        assertEquals(0, phone.view("tv_name").getTop());
        assertEquals(Arrays.asList("进口水果", "进口水果"), Arrays.asList(phone.text("tv_name"),
                Mall.texts((View) phone.view("item_classify_left_bg").getParent()).get(0)));
    }

    @Test
    public void countDownToZeroEmptiesTheCartAndAnEmptyCartIsNotBought() {
        Phone phone = Mall.open("/kei");
        // Adds the third product once, then the minus button in the popup takes it to zero. The
        // list view disappears, the local rows are deleted and the bar returns to its empty state.
        phone.tap("tv_add_shopcart", 2).waitSeconds(1).tap("fl_bottom").tap("iv_sub");
        assertFalse(phone.has("rv_product_list"));
        assertTrue(LitePal.findAll(KeiCartGoodsBean.class).isEmpty());
        assertEquals(Arrays.asList("共计0件商品", "0.00", "剋独家优惠仅限当前页面购买"), bottomBar(phone));
        // Buying with nothing chosen only shows a toast, and no confirm order is stored.
        phone.tap("tv_buy");
        assertEquals(Arrays.asList("toast: 请先选择商品"), phone.messages());
        assertEquals(0, phone.server.state.arr("confirmOrders").size());
    }
}
