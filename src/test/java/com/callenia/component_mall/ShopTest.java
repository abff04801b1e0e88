/*
 * Covers a shop's pages: the shop detail with its home tab, the goods tabs reached by swiping, a
 * category's goods, and the shop search. Each list's loaded beans are read through Mall.data and
 * turned into names with the names helper, then compared with the fixed order the server data
 * gives. The sort headers are tapped in sequence, and a second tap on the same header changes the
 * order again. Each test ends by opening a product from the list and checking that the detail
 * shows the same name.
 */
package com.callenia.component_mall;

import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.component_mall.view.ShopCategoryProductActivity;
import com.callenia.component_mall.view.ShopSearchActivity;
import com.callenia.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Applies the getter to each loaded item of the list with id listId, keeping order. The cast
     * is unchecked, so a getter for the wrong bean type fails with a ClassCastException when it is
     * applied.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<String> names(Phone phone, String listId, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (Object item : Mall.data(phone, listId)) {
            names.add(name.apply((T) item));
        }
        return names;
    }

    /**
     * Opens the detail of shop 11, whose owner has user id 2, as most tests here do.
     */
    private static Phone shop() {
        return Mall.open("/shopdetail", "shopId", "11", "shopUserId", "2");
    }

    @Test
    public void shopDetailShowsTheShopItsHomeTabAndOpensItsCategoriesAndSearch() {
        Phone phone = shop();
        assertEquals(Arrays.asList("小红鲜果铺", "每日新鲜水果，产地直发", "营业时间 08:00-22:00", "电话: 02088886666", "位置 广州市天河区体育西路1号"),
                Arrays.asList(phone.text("tv_shop_name"), phone.text("tv_shop_remark"), phone.text("tv_time"), phone.text("tv_shop_phone"), phone.text("tv_shop_address")));
        // The home tab shows 2 cards, and tapping the second one opens 赣南脐橙.
        assertEquals(2, Mall.data(phone, "rv_card").size());
        phone.tap("iv_card", 1).top(ProductDetailActivity.class);
        assertEquals("赣南脐橙", phone.text("tv_pdname"));
        // The hot products and category sections sit lower, so the home scroll view is swiped up
        // before their lists are read.
        phone.back().swipe("sv_home", "up");
        assertEquals(Arrays.asList("广西百香果", "烟台红富士苹果"), names(phone, "rv_hot_product", ShopHotProductBean::getName));
        // Each category is shown as its name and the number of goods it holds, for example 时令鲜果
        // with 11.
        assertEquals(Arrays.asList("热带水果 2", "时令鲜果 11"), names(phone, "rv_product_list", (ShopHomeCategoryBean c) -> c.getName() + " " + c.getCommodityList().size()));
        phone.tap("tv_detail").top(ProductDetailActivity.class);
        assertEquals("广西百香果", phone.text("tv_pdname"));

        phone.back().tap("tv_search").top(ShopSearchActivity.class);
        // tv_fl opens the category tab, whose names link to each category's goods page.
        phone.back().tap("tv_fl");
        assertEquals(Arrays.asList("热带水果", "时令鲜果"), phone.texts("tv_name"));
        phone.tap("tv_name", 1).top(ShopCategoryProductActivity.class);
        assertEquals("时令鲜果", phone.text("tv_title"));
    }

    @Test
    public void goodsTabsSortByTheHeadersAndLoadNextPages() {
        // One swipe left moves the pager from the home tab to the first goods tab, which loads 10
        // items. scrollUntil fetches the rest until 13 are loaded.
        Phone phone = shop().swipe("vp_order_type", "left");
        assertEquals(10, Mall.data(phone, "rv_weight").size());
        Mall.scrollUntil(phone, "rv_weight", 13);
        assertEquals(13, Mall.data(phone, "rv_weight").size());
        // Tapping tv_sales twice changes which product comes first, 广西百香果 and then 台湾释迦果.
        // tv_the_price behaves the same way below.
        phone.tap("tv_sales");
        assertEquals("广西百香果", names(phone, "rv_weight", ShopActiveProductBean::getName).get(0));
        phone.tap("tv_sales");
        assertEquals("台湾释迦果", names(phone, "rv_weight", ShopActiveProductBean::getName).get(0));
        phone.tap("tv_the_price");
        assertEquals(Arrays.asList("赣南脐橙", "广西百香果", "越南红心火龙果"), names(phone, "rv_weight", ShopActiveProductBean::getName).subList(0, 3));
        phone.tap("tv_the_price");
        assertEquals("台湾释迦果", names(phone, "rv_weight", ShopActiveProductBean::getName).get(0));
        String name = phone.text("tv_goods_name");
        phone.tap("tv_goods_name").top(ProductDetailActivity.class);
        assertEquals(name, phone.text("tv_pdname"));

        // The next two tabs each show six goods in a fixed order, and the first of them has no
        // fl_item_layout.
        phone.back().swipe("vp_order_type", "left");
        assertEquals(Arrays.asList("越南红心火龙果", "赣南脐橙", "海南贵妃芒果", "新西兰奇异果", "云南冰糖心苹果", "泰国椰青果"),
                names(phone, "rv_weight", ShopActiveProductBean::getName));
        assertFalse(phone.has("fl_item_layout"));
        phone.swipe("vp_order_type", "left");
        assertEquals(Arrays.asList("海南金钻凤梨", "赣南脐橙", "烟台红富士苹果", "海南贵妃芒果", "广西百香果", "新疆无花果"),
                names(phone, "rv_weight", ShopActiveProductBean::getName));
    }

    @Test
    public void categoryGoodsSortByNewestSalesAndPriceAndLoadTheNextPage() {
        Phone phone = shop().tap("tv_fl").tap("tv_name", 1);
        assertEquals(10, Mall.data(phone, "rv_weight").size());
        Mall.scrollUntil(phone, "rv_weight", 11);
        assertEquals(11, Mall.data(phone, "rv_weight").size());
        // Each pair is a header id and the name expected first after tapping it. tv_the_price
        // appears twice because a second tap changes the order.
        String[][] expected = {{"tv_news", "赣南脐橙"}, {"tv_sales", "广西百香果"}, {"tv_the_price", "赣南脐橙"}, {"tv_the_price", "台湾释迦果"}};
        for (String[] header : expected) {
            phone.tap(header[0]);
            // The header id is passed as the failure message, so a failing step names its header.
            assertEquals(header[0], header[1], names(phone, "rv_weight", ShopCategoryProductBean::getName).get(0));
        }
        String name = phone.text("tv_goods_name");
        phone.tap("tv_goods_name").top(ProductDetailActivity.class);
        assertEquals(name, phone.text("tv_pdname"));
    }

    @Test
    public void shopSearchFindsTheShopsGoodsByWordsPageByPage() {
        Phone phone = Mall.open("/shopSearch", "shopId", "11");
        // The search page lists goods before any word is typed.
        assertEquals(Arrays.asList("海南金钻凤梨", "越南红心火龙果"), names(phone, "rv_weight", ShopSearchBean.ListBean::getName).subList(0, 2));
        // tv_cancel with an empty box gives the empty-search toast and nothing else.
        phone.tap("tv_cancel");
        assertEquals(Arrays.asList("toast: 搜索内容不能为空"), phone.messages());
        // Searching 果 fills a first page of 10. The 11th item comes from the next page, and every
        // name found contains 果.
        phone.type("et_search", "果").enter("et_search");
        assertEquals(10, Mall.data(phone, "rv_weight").size());
        Mall.scrollUntil(phone, "rv_weight", 11);
        List<String> found = names(phone, "rv_weight", ShopSearchBean.ListBean::getName);
        assertEquals(11, found.size());
        assertTrue(found.stream().allMatch(n -> n.contains("果")));
        String name = phone.text("tv_goods_name");
        phone.tap("tv_goods_name").top(ProductDetailActivity.class);
        assertEquals(name, phone.text("tv_pdname"));
    }
}
