/*
 * Drives the main video feed through the Phone harness against its in-memory server state,
 * checking both the shown texts and the stored works. openMain logs in, opens the main page and
 * empties the recorded calls. Each test then taps, swipes and types on views by id. work reads a
 * stored work back by id, swipeTo moves the feed pager forward by upward swipes, and videoView
 * finds the player inside the pager. Because openMain drains calls(), each later calls() check
 * sees only the calls made after the previous one.
 */
package com.callenia.component_main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.widget.ShopVideoActivity;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_main.view.UpLoadVideoActivity;
import com.callenia.component_jsbridge.view.WebViewActivity;
import com.callenia.component_main.view.VideoSearchActivity;
import com.callenia.component_mall.view.KeiExclusiveActivity;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.component_mall.view.ShopDetailActivity;
import com.callenia.host.Phone;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The feed shows the works newest first: 506 (own), 505, 504 (own), 503, 502, 501. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * Package-visible so other tests can start from the feed. calls() returns the calls recorded
     * so far and starts a fresh list, which the link assertions in this class rely on.
     */
    static Phone openMain(Phone phone) {
        phone.loginAs("13800000001");
        phone.call("ComponentMain", "whowen://main").top(MainActivity.class);
        phone.calls();
        return phone;
    }

    /**
     * Returns the live JsonObject held in the server state, so changes the app makes through the
     * server show up on later reads. After a delete it returns null, as
     * onesOwnWorkCanBeDownloadedAndDeleted checks.
     */
    private static JsonObject work(Phone phone, String id) {
        return phone.server.state.find("works", "id", id);
    }

    /**
     * Each upward swipe on the pager vvp advances one work in the newest-first order. For example,
     * index 3 lands on 503 after passing 506, 505 and 504.
     */
    private static Phone swipeTo(Phone phone, int index) {
        for (int i = 0; i < index; i++) {
            phone.swipe("vvp", "up");
        }
        return phone;
    }

    @Test
    public void theFeedShowsTheWorksPagesOnRefreshesWithoutGrowingAndReportsCashBackViews() {
        // The feed opens on the newest work, 506, and the pager holds all six works.
        Phone phone = openMain(new Phone());
        assertEquals("自己做的凤梨炒饭", phone.text("tv_title"));
        assertEquals(6, ((ViewPager) phone.view("vvp")).getAdapter().getCount());

        // The log size before the refresh is the index at which the refresh's own request entry
        // will appear.
        int loads = phone.server.log().size();
        // A pull-down refresh must request page 1 again and replace the list rather than append to
        // it, so the count stays at 6 afterwards.
        phone.waitSeconds(1).swipe("refresh_view", "down");
        assertTrue(phone.server.log().get(loads).contains("works/getWorks {page=1, limit=10, isFirstRequest=1} -> 8000"));
        assertEquals(6, ((ViewPager) phone.view("vvp")).getAdapter().getCount());

        // Staying four seconds on 505, another user's work, adds one view on the server. 506, the
        // user's own work shown first, gets no viewNum.
        swipeTo(phone, 1).waitSeconds(4);
        assertEquals(1, work(phone, "505").get("viewNum").getAsInt());
        assertFalse(work(phone, "506").has("viewNum"));

        // Jumping without animation to the last of the six items should make the feed ask for page
        // 2. The player's surface child is captured before settle, so the checks can show that
        // loading the page neither rebuilt the player nor stopped it.
        swipeTo(phone, 3);
        ((ViewPager) phone.view("vvp")).setCurrentItem(5, false);
        VideoView video = videoView(phone.view("vvp"));
        View surface = video.getChildAt(0);
        phone.settle();
        assertTrue(String.valueOf(phone.server.log()).contains("works/getWorks {page=2, limit=10, isFirstRequest=1} -> 8000"));
        assertSame(surface, video.getChildAt(0));
        assertTrue(video.isPlaying());
    }

    /** The feed's one VideoView, in the page that plays it. */
    private static VideoView videoView(View view) {
        // Depth-first search that returns the first VideoView met, or null when the subtree holds
        // none. The instanceof test sits in the loop condition, so a view that is not a group ends
        // the loop at once.
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndTheServer() {
        // Tapping like on the user's own work 506 raises the count from 21 to 22 and adds user id
        // 1 to likedBy. A second tap undoes both changes.
        Phone phone = openMain(new Phone());
        phone.tap("iv_dz");
        assertEquals("22", phone.text("tv_dz_num"));
        assertEquals(22, work(phone, "506").get("likeNum").getAsInt());
        assertEquals("[\"1\"]", work(phone, "506").get("likedBy").toString());

        phone.tap("iv_dz");
        assertEquals("21", phone.text("tv_dz_num"));
        assertEquals(21, work(phone, "506").get("likeNum").getAsInt());
        assertEquals("[]", work(phone, "506").get("likedBy").toString());
    }

    @Test
    public void theCommentDialogListsTheCommentsAndSendsANewOneButNotAnEmptyOne() {
        // Index 3 is work 503, which starts with two comments. The first row of the dialog shows
        // the newest comment.
        Phone phone = swipeTo(openMain(new Phone()), 3).tap("ll_pl");
        assertEquals("2条评论", phone.text("comment_num"));
        assertEquals("音质怎么样", phone.text("iv_comment"));

        // A spaces-only input is refused with a toast, and no toComment request reaches the
        // server.
        phone.tap("tv_input").type("et_input", "  ").tap("tv_send");
        assertEquals(Collections.singletonList("toast: 请输入内容"), phone.messages());
        assertFalse(String.valueOf(phone.server.log()).contains("toComment"));

        // A sent comment goes to the head of both the shown list and the stored comments array,
        // and it carries the logged-in user id 1.
        phone.type("et_input", "声音很清楚").tap("tv_send");
        assertEquals("3条评论", phone.text("comment_num"));
        assertEquals("声音很清楚", phone.text("iv_comment"));
        JsonObject comment = work(phone, "503").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("1", comment.get("userId").getAsString());
        assertEquals("声音很清楚", comment.get("content").getAsString());
    }

    @Test
    public void theCommentDialogCountsAllCommentsAndAFailedNextPageOffersARetry() {
        Phone phone = new Phone();
        JsonObject work = work(phone, "503");
        // Ten deep copies of the first comment are added before the feed opens, giving 12
        // comments. The dialog must then show the full total while its list still pages.
        for (int i = 0; i < 10; i++) {
            work.getAsJsonArray("comments").add(work.getAsJsonArray("comments").get(0).deepCopy());
        }
        swipeTo(openMain(phone), 3).tap("ll_pl");
        assertEquals("12条评论", phone.text("comment_num"));

        // Removing the work from the server state makes the next-page request fail. The work is
        // put back before the retry item is tapped, so the retry succeeds and the list ends with
        // exactly 12 items, without duplicates.
        phone.server.state.arr("works").remove(work);
        phone.swipe("rv_comment_list", "up").swipe("rv_comment_list", "up");
        phone.server.state.arr("works").add(work);
        phone.tapText("加载失败，请点我重试");
        assertEquals(12, ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.view("rv_comment_list")).getAdapter()).getData().size());

        // The count keeps rising from the full total, so 12 becomes 13.
        phone.tap("tv_input").type("et_input", "声音很清楚").tap("tv_send");
        assertEquals("13条评论", phone.text("comment_num"));
    }

    @Test
    public void theShareSheetCollectsReportsAndForwardsAnotherUsersWork() {
        // Work 505 belongs to another user, so its share sheet offers collect, report and forward.
        // Collecting twice adds and then removes user id 1 in collectedBy.
        Phone phone = swipeTo(openMain(new Phone()), 1).tap("ll_zf");
        phone.tap("ll_sc");
        assertEquals("取消收藏", phone.text("tv_collection"));
        assertEquals("[\"1\"]", work(phone, "505").get("collectedBy").toString());
        phone.tap("ll_sc");
        assertEquals("收藏", phone.text("tv_collection"));
        assertEquals("[]", work(phone, "505").get("collectedBy").toString());

        // Report stores the reason 不喜欢 against work 505 under reports.
        phone.tap("ll_jb");
        assertEquals("toast: 举报成功", phone.messages().get(0));
        JsonObject report = phone.server.state.arr("reports").get(0).getAsJsonObject();
        assertEquals("505", report.get("workId").getAsString());
        assertEquals("不喜欢", report.get("reportReason").getAsString());

        // Index 1 picks a second view with id ll_zf. Forwarding stores the typed text under
        // forwards and raises forwardNum from nothing to 1.
        phone.tap("ll_zf", 1).type("et_input", "推荐给大家").tap("tv_send");
        assertEquals("toast: 转发成功", phone.messages().get(0));
        assertEquals("推荐给大家", phone.server.state.arr("forwards").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, work(phone, "505").get("forwardNum").getAsInt());
    }

    @Test
    public void onesOwnWorkCanBeDownloadedAndDeleted() {
        // Work 506 is the user's own, so its sheet offers download and delete. Download runs only
        // once the permission request is granted. The toast carries the saved file path after its
        // fixed prefix, and that file must be non-empty.
        Phone phone = openMain(new Phone()).tap("ll_zf");
        phone.tap("ll_xz").answerPermissions(true).waitSeconds(1);
        String toast = phone.messages().get(0);
        assertTrue(toast, toast.startsWith("toast: 以保存至"));
        File saved = new File(toast.substring("toast: 以保存至".length()));
        assertTrue(saved.length() > 0);

        // Deleting removes 506 from the server. After a refresh the pager holds five works, and
        // the first one is now 505, whose product name is shown.
        phone.tap("ll_zf").tap("ll_del");
        assertEquals("toast: 删除成功", phone.messages().get(0));
        assertNull(work(phone, "506"));

        phone.waitSeconds(1).swipe("refresh_view", "down");
        assertEquals(5, ((ViewPager) phone.view("vvp")).getAdapter().getCount());
        assertEquals("20000毫安充电宝", phone.text("tv_name"));
    }

    @Test
    public void theLinksOfAWorkMakeTheirCalls() {
        Phone phone = openMain(new Phone());
        // On 506 the link opens product 101. On 505 the avatar opens the shop, the first ll_fl tap
        // opens a web page routed through ComponentApp and then ComponentJsbridge, and the second
        // opens the upload page with the product and parent work id.
        phone.tap("iv_user").tap("ll_link").top(ProductDetailActivity.class);
        assertEquals(Arrays.asList("ComponentMall whowen://mall/productdetail {pdid=101}"), phone.calls());

        swipeTo(phone.back(), 1).tap("iv_user").top(ShopDetailActivity.class);
        phone.back().tap("ll_fl").top(WebViewActivity.class);
        phone.back().tap("ll_fl").top(UpLoadVideoActivity.class);
        assertEquals(Arrays.asList("ComponentMall whowen://mall/shopdetail {shopId=12, shopUserId=3}",
                "ComponentApp http://activity.shop.example/#/money {}",
                "ComponentJsbridge http://activity.shop.example/#/money {url=http://activity.shop.example/#/money}",
                "ComponentMain whowen://main/videoupload {goodName=20000毫安充电宝, goodsId=203, pworkId=505}"), phone.calls());

        // On 503, tv_goShop opens the exclusive page, and tv_name opens the shop-video page
        // listing two goods. The second link on that page opens product 103.
        swipeTo(phone.back(), 3).tap("tv_goShop").top(KeiExclusiveActivity.class);
        assertEquals(Arrays.asList("ComponentMall whowen://mall/kei {}"), phone.calls());
        phone.back().tap("tv_name").top(ShopVideoActivity.class);
        assertEquals("商品 (2)", phone.text("tv_title"));
        phone.tap("ll_link", 1).top(ProductDetailActivity.class);
        assertEquals(Arrays.asList("ComponentMall whowen://mall/productdetail {pdid=103}"), phone.calls());

        // Backing out twice returns to the feed, where the search entry opens the video search.
        phone.back().back();
        phone.back().tap("tv_search").top(VideoSearchActivity.class);
    }
}
