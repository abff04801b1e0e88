/*
 * Checks the industry-category goods list: it opens with its title and a first page of ten, a
 * refresh shows a renamed product, scrolling loads up to 13, and a tapped row opens its product
 * detail with the same name.
 */
package com.callenia.component_mall;

import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class IndustryCategoryTest {

    @Test
    public void industryGoodsRefreshPageAndOpenTheirDetail() {
        Phone phone = Mall.open("/hyfl", "categoryId", "1", "title", "水果");
        assertEquals("水果", phone.text("tv_title"));
        assertEquals("海南金钻凤梨", phone.text("tv_goods_name"));
        assertEquals(10, Mall.data(phone, "rv_product_list").size());

        // The stored product is renamed directly on the server, so only a reload can show the new
        // name.
        phone.server.state.find("goods", "id", "101").addProperty("name", "海南金钻凤梨王");
        phone.swipe("refresh_view", "down");
        assertEquals("海南金钻凤梨王", phone.text("tv_goods_name"));

        // scrollUntil stops at 13 items or after ten swipes, so the size assertion fails rather
        // than hangs.
        Mall.scrollUntil(phone, "rv_product_list", 13);
        assertEquals(13, Mall.data(phone, "rv_product_list").size());
        String name = phone.text("tv_goods_name");
        phone.tap("tv_goods_name").top(ProductDetailActivity.class);
        assertEquals(name, phone.text("tv_pdname"));
    }
}
