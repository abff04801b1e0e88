/*
 * Checks the upload page as a work's rebate link opens it. Picking a video uploads it and shows a
 * thumbnail, a tag comes from the tag page, and publishing stores a work carrying the user,
 * product, tag, parent work and uploaded file. video writes a small file into the rule's temporary
 * folder, open routes to the page with the product and parent-work parameters, and work looks up
 * the published work by its text.
 */
package com.callenia.component_main;

import android.widget.ImageView;

import com.callenia.common_base.api.VideoService;
import com.callenia.component_main.view.AddVideoTagActivity;
import com.callenia.component_main.view.UpLoadVideoActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video() throws IOException {
        // TemporaryFolder gives each test a fresh folder, so the fixed name does not clash. The
        // content written here is compared byte for byte after the upload.
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), "a small video".getBytes(StandardCharsets.UTF_8));
        return video;
    }

    /** The upload page as 返利 opens it. */
    private static Phone open() {
        // Reuses VideoSearchTest.open with the same parameters the feed's link sends for work 505.
        return VideoSearchTest.open(new Phone(), "videoupload", "goodsId", "203", "goodName", "20000毫安充电宝", "pworkId", "505");
    }

    private static JsonObject work(Phone phone, String content) {
        return phone.server.state.find("works", "content", content);
    }

    @Test
    public void aPickedVideoUploadsShowsItsThumbnailAndIsPublishedWithTheTagAndText() throws IOException {
        Phone phone = open();
        assertEquals("20000毫安充电宝", phone.text("tv_good_name"));
        // Submitting before any video has been picked is refused with a toast.
        phone.tap("tv_submit");
        assertEquals(Collections.singletonList("toast: 您还没有上传作品"), phone.messages());

        // Once the upload ends, the add button and the progress ring are gone and the thumbnail
        // holds a drawable. The trailing messages() drains earlier toasts, so later checks see
        // only new ones.
        phone.tap("iv_add").answerPermissions(true).pick(video(), 12).waitSeconds(1).messages();
        assertFalse(phone.has("iv_add"));
        assertFalse(phone.has("circle_progress"));
        assertNotNull(((ImageView) phone.view("iv_photo")).getDrawable());

        phone.tap("tv_tag").top(AddVideoTagActivity.class);
        phone.tapText("水果").top(UpLoadVideoActivity.class);
        // Blank text is refused. After a successful publish the page closes, leaving no activity
        // open.
        phone.type("et_content", "  ").tap("tv_submit");
        assertEquals(Collections.singletonList("toast: 请填写发布内容"), phone.messages());
        phone.type("et_content", "充电宝开箱").tap("tv_submit");
        assertEquals(Collections.singletonList("toast: 发布成功"), phone.messages());
        assertTrue(phone.activities().isEmpty());

        // The stored work points to the uploaded file, and reading its URL must give back the
        // original bytes. The first page of the video list then starts with this work.
        JsonObject work = work(phone, "充电宝开箱");
        assertEquals("1", work.get("userId").getAsString());
        assertEquals("[\"203\"]", work.get("goodsIds").toString());
        assertEquals("t5", work.get("tagsId").getAsString());
        assertEquals("505", work.get("pWorkId").getAsString());
        try (InputStream in = new URL(work.get("videoUrl").getAsString()).openStream()) {
            assertArrayEquals("a small video".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
        assertEquals("充电宝开箱", VideoService.getVideoList("", 1, 10, 0).blockingFirst().get(0).getWorksContent());
    }

    @Test
    public void tagsComeFromTheServerAndTheHistoryAndARemovedChipDropsTheTag() throws IOException {
        // Before any tag is chosen, the tag page shows five hot tags and no history. Choosing one
        // returns to the upload page with a chip and hides the add-tag entry.
        Phone phone = open();
        phone.tap("tv_tag").top(AddVideoTagActivity.class);
        assertEquals(Arrays.asList("水果", "美食", "开箱", "数码", "户外"), VideoSearchTest.tags(phone, "tag_hot_view"));
        assertFalse(phone.has("ll_history_tag"));
        phone.tapText("开箱").top(UpLoadVideoActivity.class);
        assertEquals(Collections.singletonList("开箱"), VideoSearchTest.tags(phone, "tag_view"));
        assertFalse(phone.has("tv_tag"));

        // Removing the chip brings tv_tag back. Reopening the tag page then shows the chosen tag
        // in its history, while the published work's tagsId stays empty.
        phone.tapText("×");
        assertFalse(phone.has("tag_view"));
        phone.tap("tv_tag");
        assertEquals(Collections.singletonList("开箱"), VideoSearchTest.tags(phone, "tag_view"));
        phone.back().top(UpLoadVideoActivity.class);

        phone.tap("iv_add").answerPermissions(true).pick(video(), 12);
        phone.type("et_content", "没有标签").tap("tv_submit");
        assertEquals("", work(phone, "没有标签").get("tagsId").getAsString());
    }
}
