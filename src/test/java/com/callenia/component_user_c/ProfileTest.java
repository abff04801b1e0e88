/*
 * Robolectric tests of the profile pages: the own page, another user's page, the dynamics
 * timeline, and the edit, nickname and intro pages. Each test opens a user-component route through
 * Orders.open and drives the views by id. It then checks that a save reached both the user record
 * in the server state (through user) and the user kept locally by GlobalModel (through kept).
 * Reading both shows the page updated the server and the local copy, not just its own views.
 */
package com.callenia.component_user_c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.component_user_c.view.EditDataActivity;
import com.callenia.component_user_c.view.ModifyTheNicknameActivity;
import com.callenia.component_user_c.view.ModifyTheProfileActivity;
import com.callenia.component_user_c.view.MyWorkDetailActivity;
import com.callenia.component_user_c.view.SetUpTheActivity;
import com.callenia.host.Phone;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.callenia.component_user_c.Orders.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static JsonObject user(Phone phone, String id) {
        // Finds the user record with the given id in the server's "users" array. It is the same
        // object the server changes on save.
        return phone.server.state.find("users", "id", id);
    }

    private static UserInfoModel kept(Phone phone) {
        // The user that GlobalModel keeps for the app, which pages read in place of asking the
        // server.
        return GlobalModel.getInstance().getUserModel(phone.app).getUser();
    }


    @Test
    public void myPageShowsTheHeaderAndTabsOfWorksCollectedAndDynamicsAndOpensSettingsEditAndThePlayer() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/userinfo", "userId", "1");
        assertEquals("小明", phone.text("tv_user_name"));
        assertEquals("剋街号:1", phone.text("tv_id"));
        assertEquals("喜欢拍美食", phone.text("tv_remark"));
        ViewGroup tags = (ViewGroup) phone.view("tag_view");
        // The header renders three tags. The third tag's first child holds its text.
        assertEquals(3, tags.getChildCount());
        assertEquals("双子座", ((TextView) ((ViewGroup) tags.getChildAt(2)).getChildAt(0)).getText().toString());

        // The tabs are works, collected and dynamics, and each left swipe moves one tab. The own
        // user has 2 works and 1 collected item, and two dynamics, each shown with its day number.
        assertEquals(2, phone.count("iv_work"));
        phone.swipe("vp_order_type", "left");
        assertEquals(1, phone.count("iv_work"));
        phone.swipe("vp_order_type", "left");
        assertEquals(List.of("自己做的凤梨炒饭", "周末去爬山"), phone.texts("tv_content"));
        assertEquals(List.of("15", "10"), phone.texts("tv_day"));

        // Two right swipes return to the works tab, where the second work opens its detail page.
        phone.swipe("vp_order_type", "right").swipe("vp_order_type", "right").tap("iv_work", 1);
        phone.top(MyWorkDetailActivity.class);
        assertEquals("周末去爬山", phone.text("tv_title"));
        phone.back().tap("iv_setting").top(SetUpTheActivity.class);
        phone.back().tap("iv_user").top(EditDataActivity.class);
    }

    @Test
    public void anotherUsersPageIsFetchedByIdWithoutSettingsAndItsCashBackWorkPlayedIsReported() {
        // userType "1" with userId "2" loads the other user's page by id, and that page shows no
        // settings button.
        Phone phone = open(new Phone().loginAs("13800000001"), "/mineinfo", "userType", "1", "userId", "2");
        assertEquals("小红的店", phone.text("tv_user_name"));
        assertEquals("本店主营水果生鲜", phone.text("tv_remark"));
        assertFalse(phone.has("iv_setting"));
        assertEquals(2, phone.count("iv_work"));
        phone.tap("iv_work", 1).top(MyWorkDetailActivity.class);
        assertEquals("看着就好吃", phone.text("tv_comment"));
        // Four seconds on the detail page make it report a play. The viewNum of work 501 goes from
        // 0 in the seed to 1.
        phone.waitSeconds(4);
        assertEquals(1, phone.server.state.find("works", "id", "501").get("viewNum").getAsInt());
        phone.tap("ll_link").back().top(MyWorkDetailActivity.class);
        // The link opens a page, and back returns to the work detail, whose pager holds 2 pages.
        assertEquals(2, ((ViewPager) phone.view("vvp")).getAdapter().getCount());

        phone.back().swipe("vp_order_type", "left");
        assertEquals(List.of("火龙果和脐橙到货啦", "今天的凤梨特别甜"), phone.texts("tv_content"));
    }

    @Test
    public void theDynamicsTimelineStartsAtTheFirstEntryAndEndsAtTheLastAsTheListScrolls() {
        Phone phone = new Phone().loginAs("13800000001");
        for (int i = 0; i < 6; i++) {
            // Adds six copies of work 504 with ids "600" to "605". The longer dynamics list
            // scrolls, so rows get recycled across positions.
            JsonObject work = phone.server.state.find("works", "id", "504").deepCopy();
            work.addProperty("id", "60" + i);
            phone.server.state.arr("works").add(work);
        }
        open(phone, "/userinfo", "userId", "1").swipe("vp_order_type", "left").swipe("vp_order_type", "left");
        for (String way : List.of("up", "up", "up", "up", "up", "down", "down", "down", "down", "down")) {
            RecyclerView list = (RecyclerView) phone.swipe("rv_weight", way).view("rv_weight");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                TimelineView line = row.findViewById(R.id.time_line);
                // Checked for every shown row after each swipe. The top line is invisible only at
                // position 0, and the end line is white only on the last item and otherwise
                // matches the start color. A recycled row must reset both.
                assertEquals(position == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.time_line_top).getVisibility());
                assertEquals(position == list.getAdapter().getItemCount() - 1 ? Color.WHITE : line.getStartLineColor(), line.getEndLineColor());
            }
        }
    }

    /**
     * NATIVE graphics mode lets Bitmap compress and decode handle real pixels, which the size
     * check on the cropped avatar needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileSavesGenderBirthdayAndACroppedUploadedAvatar() throws Exception {
        Phone phone = open(new Phone().loginAs("13800000001"), "/editData");
        // turn(0, 1) moves the first wheel one step, giving the second gender. The birthday wheel
        // is turned back by 10, and the shown date uses a yyyy.MM.dd pattern.
        phone.tap("ll_gender").turn(0, 1).tapText("确定");
        assertEquals("女", phone.text("et_gender"));
        phone.tap("ll_birthday").turn(0, -10).tapText("确定");
        String birthday = phone.text("et_birthday");
        assertTrue(birthday.matches("\\d{4}\\.\\d\\d\\.\\d\\d"));

        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(phone.app.getCacheDir(), "me.png");
        Files.write(file.toPath(), png.toByteArray());
        // A 600x400 blue PNG in the app cache is picked as the avatar after the permission is
        // granted.
        phone.tap("iv_user").answerPermissions(true).pick(file, 0);

        JsonObject user = user(phone, "1");
        assertEquals("女", user.get("sex").getAsString());
        assertEquals(birthday, user.get("birthDay").getAsString());
        String avatar = user.get("avatar").getAsString();
        assertTrue(avatar.contains("/files/upload/"));
        // The uploaded avatar is fetched from the fake server by URL. Decoded, it is 200x200, so
        // the 600x400 picture was cropped to a square before the upload.
        byte[] uploaded = new URL(avatar).openStream().readAllBytes();
        Bitmap cut = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(200, cut.getWidth());
        assertEquals(200, cut.getHeight());
        assertEquals(avatar, kept(phone).getAvatar());
        assertEquals("女", kept(phone).getSex());
        assertEquals(birthday, kept(phone).getBirthDay());
    }

    @Test
    public void nicknameIsSavedKeptAndShownByTheEditPageAndAnEmptyOneIsRefused() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/editData");
        phone.tap("ll_nickname").top(ModifyTheNicknameActivity.class);
        // A nickname of spaces only is refused with a toast.
        phone.type("et_modify_the_nickname", "  ").tap("tv_save");
        assertEquals("toast: 请输入要修改的昵称", phone.messages().get(0));

        // The padded nickname is trimmed before saving. The trimmed value then reaches the server,
        // the kept user and the edit page.
        phone.type("et_modify_the_nickname", " 明明 ").tap("tv_save");
        phone.top(EditDataActivity.class);
        assertEquals("明明", phone.text("et_nickname"));
        assertEquals("明明", user(phone, "1").get("name").getAsString());
        assertEquals("明明", kept(phone).getName());
    }

    @Test
    public void introIsCutAtSixtyCharactersWithItsCountAndSaved() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/editData");
        phone.tap("ll_introduction_to_the").top(ModifyTheProfileActivity.class);
        // The counter starts at 5, the length of the seeded remark.
        assertEquals("5", phone.text("tv_size_number"));
        // A 7-character phrase repeated 10 times gives 70 characters. Typing 61 or all 70 of them
        // is cut to the first 60, and the counter stops at 60.
        String seventy = "周末爬山拍美食".repeat(10);
        phone.type("et_introduction_to_the", seventy.substring(0, 61));
        assertEquals("60", phone.text("tv_size_number"));
        assertEquals(seventy.substring(0, 60), phone.text("et_introduction_to_the"));
        phone.type("et_introduction_to_the", seventy);
        assertEquals("60", phone.text("tv_size_number"));
        assertEquals(seventy.substring(0, 60), phone.text("et_introduction_to_the"));

        phone.tap("tv_save").top(EditDataActivity.class);
        assertEquals(seventy.substring(0, 60), phone.text("et_introduction_to_the"));
        assertEquals(seventy.substring(0, 60), user(phone, "1").get("remark").getAsString());
        assertEquals(seventy.substring(0, 60), kept(phone).getRemark());
    }
}
