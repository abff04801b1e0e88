/*
 * Drives the mall search pages through the Mall helpers. It covers the search page's hot words,
 * history and link routing, the results page's goods and shops, and the all-goods and all-shops
 * lists with their sort tabs, refresh and paging. Clearing history here must leave video-search
 * entries of type 0 in the shared LocalHistory table. goods turns the all-goods items into names
 * for order checks.
 */
package com.callenia.component_mall;

import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.view.MallSearchActivity;
import com.callenia.component_mall.view.MallSearchGoodsAllResultsActivity;
import com.callenia.component_mall.view.MallSearchStoreAllResultsActivity;
import com.callenia.component_mall.view.ShopDetailActivity;
import com.callenia.component_mall.view.MallSearchResultsActivity;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MallSearchTest {

    @Test
    public void searchPageShowsHotWordsKeepsTheHistoryAndClearsIt() {
        Phone phone = Mall.open("/mallsearch");
        assertEquals(Arrays.asList("凤梨", "苹果", "耳机", "充电宝", "芒果"), Mall.texts(phone.view("tag_view")));

        // Searching a word opens the results page prefilled with it and records the word in
        // history.
        phone.type("et_search", "苹果").enter("et_search");
        phone.top(MallSearchResultsActivity.class);
        assertEquals("苹果", phone.text("et_search"));
        phone.back();
        assertEquals(Collections.singletonList("苹果"), phone.texts("tv_search_value"));

        // A typed product link opens product 102 directly instead of a results page.
        phone.type("et_search", "whowen://mall/productdetail?pdid=102").enter("et_search");
        phone.top(ProductDetailActivity.class);
        assertEquals("越南红心火龙果", phone.text("tv_pdname"));
        phone.back();

        // A type 0 entry, of the kind the video search saves, must survive the mall's clear.
        LocalHistory videoSearch = new LocalHistory();
        videoSearch.setName("猫");
        videoSearch.setType("0");
        videoSearch.save();
        phone.tap("iv_delete");
        phone.top(MallSearchActivity.class);
        assertEquals(Collections.emptyList(), phone.texts("tv_search_value"));
        assertEquals(1, LitePal.where("type = ?", "0").find(LocalHistory.class).size());
    }

    @Test
    public void resultsShowMatchingGoodsAndShopsAndOpenTheirPages() {
        Phone phone = Mall.open("/mallSearchResults", "mSearchContent", "果");
        assertEquals(Arrays.asList("越南红心火龙果", "烟台红富士苹果", "海南贵妃芒果", "广西百香果"), phone.texts("tv_goods_name"));
        phone.tap("tv_goods_name").top(ProductDetailActivity.class);
        assertEquals("越南红心火龙果", phone.text("tv_pdname"));

        // Swiping up brings the shop section into view. Its buttons open the all-goods and
        // all-shops lists, each prefilled with the word 果.
        phone.back().swipe("rlv_the_search_results", "up");
        assertEquals("小红鲜果铺", phone.text("tv_shop_name"));
        phone.tap("ll_item_layout").top(ShopDetailActivity.class);
        phone.back().tap("tv_all_goods_btn").top(MallSearchGoodsAllResultsActivity.class);
        assertEquals("果", phone.text("et_search"));
        phone.back().tap("tv_all_btn").top(MallSearchStoreAllResultsActivity.class);
        assertEquals("果", phone.text("et_search"));
    }

    @Test
    public void goodsWithoutShopsAfterAnEmptySearchAreShown() {
        // A word with no match shows only the empty placeholder. Searching again on the same page
        // reloads it and lists the matching goods.
        Phone phone = Mall.open("/mallSearchResults", "mSearchContent", "没有的东西");
        assertEquals(Collections.singletonList("暂无数据"), Mall.texts(phone.view("rlv_the_search_results")));
        phone.type("et_search", "耳机").enter("et_search");
        assertEquals(Collections.singletonList("蓝牙降噪耳机"), phone.texts("tv_goods_name"));
    }

    @Test
    public void allGoodsSortByTheTabsAndLoadTheNextPage() {
        Phone phone = Mall.open("/mallSearchGoodsAllResults", "mSearchContent", "果");
        // The sales tab puts 广西百香果 first. A second tap on the price tab reverses the order it set.
        phone.tap("tv_sales");
        assertEquals(Arrays.asList("广西百香果", "烟台红富士苹果"), phone.texts("tv_goods_name").subList(0, 2));
        phone.tap("tv_the_price");
        assertEquals("广西百香果", phone.text("tv_goods_name"));
        phone.tap("tv_the_price");
        assertEquals("台湾释迦果", phone.text("tv_goods_name"));
        // A refresh keeps the chosen sort and reloads, so the renamed product 111 is shown at the
        // top.
        phone.server.state.find("goods", "id", "111").addProperty("name", "台湾凤梨释迦果");
        phone.swipe("refresh_view", "down");
        assertEquals("台湾凤梨释迦果", phone.text("tv_goods_name"));

        // Loading the next page appends to the first ten, and the eleventh name is checked at
        // index 10.
        Mall.scrollUntil(phone, "rv_weight", 11);
        assertEquals(11, goods(phone).size());
        assertEquals("广西百香果", goods(phone).get(10));
    }

    @Test
    public void allShopsSortByMonthlySales() {
        // An empty search word lists all shops. Each tap on sales reverses the order, and a
        // refresh keeps it.
        Phone phone = Mall.open("/mallSearchStoreAllResults", "mSearchContent", "");
        phone.tap("tv_sales");
        assertEquals(Arrays.asList("小红鲜果铺", "阿强数码"), phone.texts("tv_shop_name"));
        phone.tap("tv_sales");
        assertEquals(Arrays.asList("阿强数码", "小红鲜果铺"), phone.texts("tv_shop_name"));
        phone.swipe("refresh_view", "down");
        assertEquals(Arrays.asList("阿强数码", "小红鲜果铺"), phone.texts("tv_shop_name"));
        phone.tap("ll_item_layout").top(ShopDetailActivity.class);
    }

    private static List<String> goods(Phone phone) {
        List<String> names = new ArrayList<>();
        for (Object item : Mall.data(phone, "rv_weight")) {
            // Each item is cast to the all-goods row bean; an item of any other type would throw
            // here.
            names.add(((MallSearchGoodsAllResultsBean.ListBean) item).getCommodityName());
        }
        return names;
    }
}
