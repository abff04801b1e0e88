/*
 * Exercises the video search pages: popular words, history, routing of a typed link, and clearing
 * only video history. It also covers the results list's paging, opening a work and refreshing.
 * open logs in and routes a main-component action with parameters given as alternating keys and
 * values. tags reads chip texts from a tag container and is reused by VideoUploadTest, and data
 * reads the results adapter's items.
 */
package com.callenia.component_main;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.sqlite.LocalHistory;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.component_main.view.VideoSearchActivity;
import com.callenia.component_main.view.VideoSearchResultsActivity;
import com.callenia.component_user_c.view.MyWorkDetailActivity;
import com.callenia.host.Phone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest {

    static Phone open(Phone phone, String action, String... params) {
        // The cast hands the strings over as the varargs array itself.
        return phone.loginAs("13800000001").call("ComponentMain", "whowen://main/" + action, (Object[]) params);
    }

    /** The texts of the tags in a tag container. */
    static List<String> tags(Phone phone, String id) {
        List<String> tags = new ArrayList<>();
        ViewGroup container = (ViewGroup) phone.view(id);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each tag is a group whose first child is its TextView; a tag laid out any other way
            // would throw ClassCastException here.
            tags.add(((TextView) ((ViewGroup) container.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return tags;
    }


    private static List<?> data(Phone phone) {
        // Reads the items from the adapter of rv_weight, so rows that are off screen still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.view("rv_weight")).getAdapter()).getData();
    }

    @Test
    public void searchShowsPopularWordsKeepsTheHistoryFollowsLinksAndClearsOnlyVideoHistory() {
        Phone phone = open(new Phone(), "videoSearch");
        // The five popular words come from the server in this order.
        assertEquals(Arrays.asList("凤梨", "耳机", "充电宝", "爬山", "炒饭"), tags(phone, "tag_view"));

        // Entering a word opens the results page prefilled with that word, and tapping a popular
        // tag does the same. History is newest first, so 耳机 comes before 爬山.
        phone.type("et_search", "爬山").enter("et_search").top(VideoSearchResultsActivity.class);
        assertEquals("爬山", phone.text("et_search"));
        assertEquals("周末去爬山", phone.text("tv_video_content"));
        phone.back().tapText("耳机").top(VideoSearchResultsActivity.class);
        assertEquals("降噪耳机开箱", phone.text("tv_video_content"));
        phone.back();
        assertEquals(Arrays.asList("耳机", "爬山"), phone.texts("tv_search_value"));

        // Draining the calls first makes get(0) below the link's own call. A typed link is routed
        // through ComponentApp instead of being searched, and the history stays unchanged.
        phone.calls();
        phone.type("et_search", "whowen://mall/productdetail?pdid=101").enter("et_search").top(ProductDetailActivity.class);
        assertEquals("ComponentApp whowen://mall/productdetail?pdid=101 {}", phone.calls().get(0));
        phone.back().top(VideoSearchActivity.class);
        assertEquals(Arrays.asList("耳机", "爬山"), phone.texts("tv_search_value"));

        // A saved mall-search entry of type 1 must survive the clear, because the delete icon
        // removes only video history.
        LocalHistory mallSearch = new LocalHistory();
        mallSearch.setName("苹果");
        mallSearch.setType("1");
        mallSearch.save();
        phone.tap("iv_delete");
        assertEquals(Collections.emptyList(), phone.texts("tv_search_value"));
        assertEquals(1, LitePal.where("type = ?", "1").find(LocalHistory.class).size());
    }

    @Test
    public void resultsOpenATappedWorkInThePlayerPageOnAndRefresh() {
        Phone phone = new Phone();
        // Eleven copies of work 501, with ids 600 to 610 and later creation times, bring the 凤梨
        // matches to thirteen. The first page holds ten of them.
        for (int i = 0; i < 11; i++) {
            JsonObject work = phone.server.state.find("works", "id", "501").deepCopy();
            work.addProperty("id", String.valueOf(600 + i));
            work.addProperty("content", "凤梨第" + i + "期");
            work.addProperty("createTime", "2026-11-" + (10 + i) + " 10:00:00");
            phone.server.state.arr("works").add(work);
        }
        open(phone, "videoSearchResults", "mSearchContent", "凤梨");
        assertEquals(10, data(phone).size());
        assertEquals(Arrays.asList("自己做的凤梨炒饭", "今天的凤梨特别甜"), phone.texts("tv_video_content").subList(0, 2));
        // The second row opens 501 in the work detail page, which shows its 12 likes.
        phone.tap("tv_video_content", 1).top(MyWorkDetailActivity.class);
        assertEquals("12", phone.text("tv_dz_num"));
        phone.back();

        // Swipes until 13 items have loaded, capped at ten swipes, so a pager that stops loading
        // fails the assertion instead of looping.
        for (int i = 0; i < 10 && data(phone).size() < 13; i++) {
            phone.swipe("rv_weight", "up");
        }
        assertEquals(13, data(phone).size());
        assertEquals("凤梨第0期", ((TikTokBean) data(phone).get(12)).getWorksContent());

        // A refresh reloads from page 1, so a new match with the latest creation time appears
        // first.
        JsonObject newest = phone.server.state.find("works", "id", "501").deepCopy();
        newest.addProperty("content", "凤梨新作");
        newest.addProperty("createTime", "2026-12-16 10:00:00");
        phone.server.state.arr("works").add(newest);
        phone.swipe("refresh_view", "down");
        assertEquals("凤梨新作", ((TikTokBean) data(phone).get(0)).getWorksContent());
    }
}
