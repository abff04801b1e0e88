/*
 * Drives the product detail page in Robolectric with a fake server behind a scripted phone. The
 * first test reads the product, its preview banner and video, its Q&A and review summaries and its
 * shop, then follows the chat and shop links. The second test opens a view-only detail. The third
 * works through the SKU dialog, then checks the cart and the buy-now order that the server stored
 * for those picks.
 */
package com.callenia.component_mall;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callenia.component_mall.view.ShopDetailActivity;
import com.callenia.component_user_c.view.SubmitOrdersActivity;
import com.callenia.common_base.conversion.view.ConversationActivity;
import com.callenia.common_base.conversion.view.ConversationListActivity;
import com.callenia.host.Phone;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void detailShowsTheProductItsPreviewsAndShopAndOpensTheChats() {
        Phone phone = Mall.open("/productdetail", "pdid", "101");
        // The banner's first child is its ViewPager, and its adapter count is the number of
        // preview pages, which is 3 for product 101.
        assertEquals(3, ((ViewPager) ((XBanner) phone.view("banner")).getChildAt(0)).getAdapter().getCount());
        // The video player is added as the first child of rl_view, not declared in the layout, so
        // the test reaches it through the container.
        assertTrue(((ViewGroup) phone.view("rl_view")).getChildAt(0) instanceof VideoView);
        assertEquals(Arrays.asList("39.90", "59.90", "海南金钻凤梨", "销量120", "库存70件"), Arrays.asList(phone.text("tv_present_price"),
                phone.text("tv_original_price"), phone.text("tv_pdname"), phone.text("tv_sale_num"), phone.text("tv_stock")));
        assertEquals("问答(2)", phone.text("tv_anwser_num"));
        // tv_all_anwser index 1 is the second view that has that id.
        assertEquals(Arrays.asList("四个装一共有多重？", "1个回答"), Arrays.asList(phone.text("tv_question"), ((TextView) phone.view("tv_all_anwser", 1)).getText().toString()));
        // The review and shop sections sit lower in the scroll view, so it is swiped up before
        // they are read.
        phone.swipe("sv_detail", "up");
        assertEquals("评价(12)", phone.text("tv_comment_num"));
        assertEquals("很满意，五星好评", phone.text("tv_content"));
        assertEquals("小红鲜果铺", phone.text("tv_shop_name"));

        // Each tap returns the phone so calls can chain, and top() checks which activity is in
        // front. tv_msg is only reached after tv_expand is tapped.
        phone.tap("tv_expand").tap("tv_msg").top(ConversationListActivity.class);
        phone.back().tap("ll_kefu").top(ConversationActivity.class);
        assertEquals("小红鲜果铺", phone.text("tv_title"));
        phone.back().tap("ll_shop").top(ShopDetailActivity.class);
    }

    @Test
    public void viewOnlyDetailHidesTheBuyingParts() {
        // Passing "type" "1" opens a view-only detail: the name still shows, but the SKU picker,
        // the bottom bar and the go-to-shop bar are absent.
        Phone phone = Mall.open("/productdetail", "pdid", "101", "type", "1");
        assertEquals("海南金钻凤梨", phone.text("tv_pdname"));
        assertFalse(phone.has("fl_select_sku") || phone.has("fl_bottom") || phone.has("fl_go_shop"));
    }

    @Test
    public void chosenSkuGoesIntoTheCartWithinItsStockAndBuyingMakesTheConfirmOrder() {
        Phone phone = Mall.open("/productdetail", "pdid", "101");
        phone.tap("fl_select_sku");
        assertEquals(Arrays.asList("2个装", "4个装", "精品", "特级"), phone.texts("tv_sku_value"));
        // The fourth value, 特级, stays disabled both before and after 4个装 is picked.
        assertFalse(phone.view("tv_sku_value", 3).isEnabled());
        phone.tap("tv_sku_value", 1);
        assertEquals("已选：\"4个装\"\u3000\"精品\"", phone.text("tv_selected"));
        assertEquals("库存20件", phone.text("tv_stock"));
        assertFalse(phone.view("tv_sku_value", 3).isEnabled());
        // Tapping the picked grade 精品 a second time deselects it, so the hint asks for a grade
        // again and add-to-cart is disabled until it is tapped once more.
        phone.tap("tv_sku_value", 2);
        assertEquals("请选择：等级", phone.text("tv_selected"));
        assertFalse(phone.view("btn_shopcart").isEnabled());
        phone.tap("tv_sku_value", 2);
        assertEquals("库存20件", phone.text("tv_stock"));
        // Typing 25 against a stock of 20 and pressing enter brings the field down to 20.
        phone.type("et_sku_quantity_input", "25").enter("et_sku_quantity_input");
        assertEquals("20", phone.text("et_sku_quantity_input"));
        phone.tap("btn_shopcart");
        assertEquals("\"4个装\"\u3000\"精品\"", phone.text("tv_sku"));
        assertEquals("toast: 加入购物车成功", phone.messages().get(0));

        // The same 4个装 is added again while 20 are already in the cart, and the server refuses it
        // with 库存不足. The cart keeps a single line for SKU 1012 with 20.
        phone.tap("tv_shop_cart").tap("tv_sku_value", 1).tap("btn_confirm");
        assertEquals("toast: 库存不足", phone.messages().get(0));
        JsonArray carts = phone.server.state.arr("carts");
        assertEquals(1, carts.size());
        assertEquals("1012", carts.get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals(20, carts.get(0).getAsJsonObject().get("number").getAsInt());

        // Buy now with the plus tapped once orders 2 of SKU 1011: 2 × 39.90 gives the goods total
        // of 79.8.
        phone.tap("tv_sale").tap("btn_sku_quantity_plus").tap("btn_confirm");
        JsonObject order = phone.server.state.arr("confirmOrders").get(0).getAsJsonObject();
        // The order nests goods twice: the outer goods array, then the first entry's own goods
        // array, whose first element is the line item.
        JsonObject item = order.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("1", "1011", "2", "79.8"), Arrays.asList(order.get("userId").getAsString(), item.get("skuId").getAsString(),
                item.get("goodsNum").getAsString(), order.getAsJsonObject("priceInfo").get("goodsTotal").getAsString()));
        phone.top(SubmitOrdersActivity.class);
    }
}
