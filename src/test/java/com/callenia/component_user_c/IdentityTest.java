/*
 * Robolectric tests of the identity pages and the payment-password pages, driven through the Phone
 * host. Each test signs in with WalletTest.signedIn and then seeds or reads the fake server's JSON
 * state. It opens a page by name and types into and taps views by id. It then checks the shown
 * texts, the activity on top, the recorded toasts and the records the server stored.
 * lastCertification reads the newest stored certification, so a test calls it only after a page
 * has submitted one.
 */
package com.callenia.component_user_c;

import android.view.View;
import android.widget.EditText;

import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_user_c.view.ArtificialValidationActivity;
import com.callenia.component_user_c.view.CertificationAuditActivity;
import com.callenia.component_user_c.view.ChangePasswordActivity;
import com.callenia.component_user_c.view.RealNameAuthenticationActivity;
import com.callenia.component_user_c.view.RealNameAuthenticationOneActivity;
import com.callenia.component_user_c.view.VerifyMyIdentityActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.callenia.component_user_c.WalletTest.open;
import static com.callenia.component_user_c.WalletTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    /**
     * An 18-character id number, used both for typing and for the seeded identity. One test types
     * ID.substring(1), which is 17 characters, to show the face-scan button still disabled.
     */
    private static final String ID = "110105199506010016";

    /**
     * Takes the last element of the server's "certifications" array. If nothing was submitted,
     * size() - 1 is -1 and get throws, so a form must have been sent first.
     */
    private static JsonObject lastCertification(Phone phone) {
        JsonArray all = phone.server.state.arr("certifications");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void paymentManagementShowsTheCertificationStateAndItsRowsOpenTheirPages() {
        Phone phone = signedIn("123456");
        open(phone, "paymentManagement");
        // A freshly signed-in user has no certification on the server, so the row shows its
        // uncertified label.
        assertEquals("未认证", phone.text("tv_unauthorized"));
        // Each back() returns to payment management, so all three row taps start from the same
        // page.
        phone.tap("rl_real_name_authentication").top(RealNameAuthenticationOneActivity.class);
        phone.back().tap("rl_change_the_payment_password").top(ChangePasswordActivity.class);
        assertEquals("修改密码", phone.text("tv_title"));
        phone.back().tap("rl_forget_the_payment_password").top(VerifyMyIdentityActivity.class);
    }

    @Test
    public void forgottenPasswordNeedsTheCertifiedNameAndIdBeforeANewOneIsSet() {
        Phone phone = signedIn("123456");
        JsonObject identity = new JsonObject();
        identity.addProperty("name", "王小明");
        identity.addProperty("idCard", ID);
        // Stores the identity under key "1", the signed-in user's id as used in the other tests.
        // The verify page checks typed values against it, and the hint at the next assertion masks
        // every character of the seeded name except the last.
        phone.server.state.obj("identities").add("1", identity);
        open(phone, "verifyMyIdentity");
        assertEquals("*明（请输入完整姓名）", ((EditText) phone.view("et_real_name")).getHint().toString());
        assertEquals("身份证", phone.text("tv_document_type"));

        // With the id one character short, the face-scan button stays disabled. Typing the full ID
        // then makes the tap go through, so the server can answer the mismatched name with a
        // toast.
        phone.type("et_real_name", "王小红").type("et_id_number", ID.substring(1));
        assertFalse(phone.view("tv_face_scan").isEnabled());
        phone.type("et_id_number", ID).tap("tv_face_scan");
        assertEquals("[toast: 姓名或身份证号不一致]", phone.messages().toString());

        // After the pause, the correct name passes the check and leads to the change-password page
        // in its reset mode, with the reset hint shown.
        phone.waitSeconds(0.5).type("et_real_name", "王小明").tap("tv_face_scan").top(ChangePasswordActivity.class);
        assertEquals("请重新设置支付密码", phone.text("tv_hint"));
    }

    @Test
    public void realNameStartsTheCertificationAndTheFaceScanOffersAlipayWhichIsAbsent() {
        Phone phone = signedIn(null);
        open(phone, "realNameAuthenticationOne");
        // Submitting the form stores a certification on the server. Its way is "face" and it keeps
        // the typed id, both read back below.
        phone.type("et_real_name", "王小明").type("et_id_number", ID).tap("tv_face_scan");
        JsonObject certification = lastCertification(phone);
        assertEquals("face", certification.get("way").getAsString());
        assertEquals(ID, certification.get("idCard").getAsString());

        phone.top(RealNameAuthenticationActivity.class);
        // The face scan asks in a dialog whether to install the payment app. "button1" is the
        // dialog's positive button, and confirming makes the host record a message with the
        // download address.
        phone.tap("tv_face_scan");
        assertEquals("是否下载并安装支付宝完成认证?", phone.text("message"));
        phone.tap("button1");
        assertTrue(phone.messages().get(0).contains("https://m.alipay.com"));
    }

    @Test
    public void manualCheckSendsTheFormWithTheUploadedPhotoAndTheAuditShowsTheReview() throws IOException {
        Phone phone = signedIn(null);
        open(phone, "artificialValidation");
        phone.type("et_real_name", "王小明").type("et_id_number", ID).type("et_mobile_phone_number", "13800000001");
        phone.tap("tv_face_scan");
        // Submitting without a photo is refused with a toast and sends nothing.
        assertEquals("[toast: 请上传手持身份证照片]", phone.messages().toString());

        // Permissions are granted first. The test then calls the picture selector's static result
        // listener with a compressed LocalMedia pointing at a 3-byte temp file, as if a photo had
        // been picked. settle() lets the upload that this starts finish.
        phone.tap("iv_click_on_the_upload").answerPermissions(true);
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        phone.settle();

        // Submitting now stores a "manual" certification whose pic is an uploaded file under the
        // server's files URL. It also sets isValidUser to 3 on the server and in the locally kept
        // user. The audit page opens and the form activity is removed from the stack.
        phone.waitSeconds(0.5).tap("tv_face_scan").top(CertificationAuditActivity.class);
        JsonObject certification = lastCertification(phone);
        assertEquals("manual", certification.get("way").getAsString());
        assertTrue(certification.get("pic").getAsString().startsWith(phone.server.filesUrl() + "upload/"));
        assertEquals(3, phone.server.state.find("users", "id", "1").get("isValidUser").getAsInt());
        assertEquals("耐心等待\n认证还在审核当中", phone.text("tv_review_the_status"));
        assertEquals(3, GlobalModel.getInstance().getUserModel(phone.app).getUser().getIsValidUser());
        assertFalse(phone.activities().stream().anyMatch(a -> a instanceof ArtificialValidationActivity));
    }

    @Test
    public void failedCertificationIsKeptInTheUserAndOffersToStartAgain() {
        Phone phone = signedIn(null);
        // isValidUser 2 is set on the server before the audit page opens. The page reads it back,
        // so the locally kept user also ends up with 2.
        phone.server.state.find("users", "id", "1").addProperty("isValidUser", 2);
        open(phone, "certificationAudit", "certifyType", 0);
        assertEquals("很遗憾\n您的认证未能通过", phone.text("tv_review_the_status"));
        assertEquals(2, GlobalModel.getInstance().getUserModel(phone.app).getUser().getIsValidUser());

        assertEquals(View.VISIBLE, phone.view("tv_recertification").getVisibility());
        // Starting again replaces the audit page, leaving the first real-name page as the only
        // activity.
        phone.tap("tv_recertification").top(RealNameAuthenticationOneActivity.class);
        assertEquals(1, phone.activities().size());
    }
}
