/*
 * Exercises the product review list and the Q&A pages against the fake server's stored reviews and
 * questions. The review test pages through the list, and the first Q&A test shows new questions
 * pushing an old one onto the next page. The last test checks the asking rules and the server
 * records that a question and its answer leave behind, including how an answer links to its
 * question.
 */
package com.callenia.component_mall;

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.component_mall.view.AskOrQuestionDetailActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ProductReviewsAndQaTest {

    @Test
    public void reviewsShowRatingsAndPhotosAndLoadTheNextPage() {
        Phone phone = Mall.open("/productevaluate", "pdid", "101");
        assertEquals(Arrays.asList("小明", "很满意，五星好评"), Arrays.asList(phone.text("tv_name"), phone.text("tv_content")));
        assertEquals(5f, ((RatingBar) phone.view("rb_description_is_consistent")).getRating(), 0f);
        assertEquals(1, ((RecyclerView) phone.view("rv_photo")).getAdapter().getItemCount());
        // The first page holds 10 reviews, and scrollUntil keeps scrolling until the list reaches
        // 12, so the 12th review arrives with the next page.
        assertEquals(10, Mall.data(phone, "rv_weight").size());

        Mall.scrollUntil(phone, "rv_weight", 12);
        assertEquals(12, Mall.data(phone, "rv_weight").size());
        assertEquals("凤梨很甜，果肉细腻，会回购", ((ProductEvaluateBean) Mall.data(phone, "rv_weight").get(11)).getCInfo());
    }

    @Test
    public void questionsPastTheFirstTenLoadAtTheEndOfTheList() {
        Phone phone = Mall.open("/productqa", "pdid", "101");
        // Nine new questions join the two that product 101 already had, 11 in all. With 10 per
        // page, the older 凤梨需要泡盐水吗？ lands at index 10 and only appears once the next page loads.
        for (int i = 1; i <= 9; i++) {
            phone.type("et_input", "第" + i + "个问题是什么").tap("tv_asking");
        }
        Mall.scrollUntil(phone, "rv_weight", 11);
        assertEquals(11, Mall.data(phone, "rv_weight").size());
        assertEquals("凤梨需要泡盐水吗？", ((ProductQaBean) Mall.data(phone, "rv_weight").get(10)).getQaInfo());
    }

    @Test
    public void askingAndAnsweringAddToTheServerAndShowButShortTextsAreNotSent() {
        Phone phone = Mall.open("/productqa", "pdid", "101");
        assertEquals(Arrays.asList("四个装一共有多重？", "凤梨需要泡盐水吗？"), phone.texts("tv_question"));
        assertEquals(Collections.singletonList("全部2个回答"), phone.texts("tv_num"));
        // The array is read once and checked again later; the test expects new questions to show
        // up in it after each ask.
        JsonArray questions = phone.server.state.arr("questions");

        // Input that is only spaces leaves the ask button disabled.
        phone.type("et_input", "  ");
        assertFalse(phone.view("tv_asking").isEnabled());
        // 甜不甜 has three characters, so it is refused with a toast and the server still holds its 6
        // questions.
        phone.type("et_input", "甜不甜").tap("tv_asking");
        assertEquals("toast: 输入的问题不能少于4个字", phone.messages().get(0));
        assertEquals(6, questions.size());

        phone.type("et_input", "可以放冰箱吗").tap("tv_asking");
        // The new question is shown first and the input is cleared.
        assertEquals(Arrays.asList("可以放冰箱吗", ""), Arrays.asList(phone.text("tv_question"), phone.text("et_input")));
        JsonObject question = questions.get(6).getAsJsonObject();
        // A question on its own has an empty parentId and carries the logged-in user's id, 1.
        assertEquals(Arrays.asList("101", "", "1"), Arrays.asList(question.get("goodsId").getAsString(),
                question.get("parentId").getAsString(), question.get("userId").getAsString()));

        phone.tap("tv_question").top(AskOrQuestionDetailActivity.class);
        assertEquals(Arrays.asList("可以放冰箱吗", "共0条回答"), Arrays.asList(phone.text("tv_question"), phone.text("tv_num")));
        phone.type("et_input", "可以冷藏三天").tap("tv_asking");
        assertEquals(Arrays.asList("共1条回答", "小明", "可以冷藏三天"), Arrays.asList(phone.text("tv_num"), phone.text("tv_name"), phone.text("tv_content")));
        // The answer is stored as the next record, and its parentId is the question's id.
        assertEquals(question.get("id"), questions.get(7).getAsJsonObject().get("parentId"));
    }
}
