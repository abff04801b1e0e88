/*
 * Tests the order review page against the fake server. Ratings, text and photos go from each
 * product row into its own stored review, and the order's status changes after submitting. The
 * first test follows a review into the product's review summary, the second checks that rows keep
 * their input while the list scrolls, and the last opens an order that is not ready for review.
 */
package com.callenia.component_user_c;

import android.widget.RatingBar;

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
public class EvaluateTest {

    @Test
    public void aRatedAndWrittenReviewWithAPhotoIsStoredAnonymouslyAndShowsInTheProductsReviews() throws Exception {
        Phone phone = Orders.phone();
        // The order record is fetched before submitting so its status can be checked afterwards on
        // the same object.
        JsonObject order = phone.server.state.find("orders", "id", "801");
        Orders.open(phone, "/evaluate", "orderId", "801");
        assertEquals("海南金钻凤梨", phone.text("tv_name_of_commodity"));

        ((RatingBar) phone.view("rb_description_is_consistent")).setRating(4);
        phone.type("et_textarea", "熟得刚好");
        // The photo picker needs a permission, which is granted, and the picked picture is added
        // as one photo.
        phone.tap("iv_add").answerPermissions(true).pick(Orders.picture(), 0);
        assertEquals(1, Orders.count(phone, "iv_photo"));
        assertEquals(4f, ((RatingBar) phone.view("rb_description_is_consistent")).getRating(), 0);
        phone.tap("cb_anonymity").tap("tv_submit");
        // After submitting, the page closes and no activity is left in front.
        assertNull(phone.top());

        JsonArray reviews = phone.server.state.arr("reviews");
        JsonObject review = reviews.get(reviews.size() - 1).getAsJsonObject();
        // A rating of 4 is stored as score 8, so the stored score is twice the stars.
        assertEquals(Arrays.asList("101", "熟得刚好", "8", "true"), Arrays.asList(review.get("goodsId").getAsString(),
                review.get("content").getAsString(), review.get("score").getAsString(), review.get("anonymous").getAsString()));
        // The photo is stored as a URL under the server's upload folder.
        assertTrue(review.getAsJsonArray("images").get(0).getAsString().startsWith(phone.server.filesUrl() + "upload/"));
        assertEquals(4, order.get("status").getAsInt());

        // The detail now counts 13 reviews, one more than the 12 before, and the anonymous review
        // shows 匿名用户 in place of the name.
        phone.call("ComponentMall", "whowen://mall/productdetail", "pdid", "101").swipe("sv_detail", "up");
        assertEquals("评价(13)", phone.text("tv_comment_num"));
        assertEquals(Arrays.asList("匿名用户", "熟得刚好"), Arrays.asList(phone.text("tv_name"), phone.text("tv_content")));
    }

    @Test
    public void eachProductKeepsItsOwnRatingAndTextWhenTheListScrolls() {
        Phone phone = Orders.phone();
        // An order with six SKUs gives six rows, more than fit on screen.
        JsonObject order = Orders.order(phone, 3, "11", "1011,1021,1031,1041,1051,1061", 1);
        Orders.open(phone, "/evaluate", "orderId", order.get("id").getAsString());
        ((RatingBar) phone.view("rb_description_is_consistent")).setRating(2);
        Orders.typeInFirstAndLastRow(phone, "rv_list", "et_textarea", "熟得刚好", "有点酸");
        // Eight swipes bring the list back to its first row, which must still hold its text after
        // being scrolled away.
        for (int i = 0; i < 8; i++) {
            phone.swipe("rv_list", "down");
        }
        assertEquals("熟得刚好", phone.text("et_textarea"));
        phone.tap("tv_submit");

        JsonArray reviews = phone.server.state.arr("reviews");
        List<String> stored = new ArrayList<>();
        for (int i = reviews.size() - 6; i < reviews.size(); i++) {
            stored.add(reviews.get(i).getAsJsonObject().get("content").getAsString() + reviews.get(i).getAsJsonObject().get("score").getAsString());
        }
        // The six newest reviews follow the row order: the first row's text with score 4, four
        // untouched rows with empty text and 10, and the last row's text with 10.
        assertEquals(Arrays.asList("熟得刚好4", "10", "10", "10", "10", "有点酸10"), stored);
    }

    @Test
    public void anOrderNotToBeReviewedShowsTheErrorView() {
        Phone phone = Orders.phone();
        // This order is built with 2 where the test above passed 3, and the page shows a toast and
        // the 加载失败 error view, with no review form.
        JsonObject order = Orders.order(phone, 2, "11", "1011", 1);
        Orders.open(phone, "/evaluate", "orderId", order.get("id").getAsString());
        assertEquals("toast: 该订单不能评价", phone.messages().get(0));
        assertTrue(phone.describe().contains("\"加载失败\""));
    }
}
