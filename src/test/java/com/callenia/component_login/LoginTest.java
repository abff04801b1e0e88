/*
 * Robolectric login flows against the server behind Phone. A new user's first request from main is
 * answered with 6002 and leaves the login page alone; SMS login creates a user, saves a token and
 * opens main; empty or bad phones and wrong codes are refused with toasts; WeChat auth binds a
 * phone once and later logs in directly; and a password reset sends a new password by SMS. Helpers
 * read the newest SMS from the server log, check main is the only activity, and read the saved
 * token.
 */
package com.callenia.component_login;

import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_login.view.AccountPasswordLoginActivity;
import com.callenia.component_login.view.ForgotPasswordActivity;
import com.callenia.component_login.view.LoginActivity;
import com.callenia.component_login.view.ToResetYourPasswordActivity;
import com.callenia.component_login.view.WeChatBindingPhoneActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Calls ComponentLogin with the login link, checks the login screen is on top, and returns the
     * phone for chaining.
     */
    private static Phone openLogin(Phone phone) {
        phone.call("ComponentLogin", "whowen://login").top(LoginActivity.class);
        return phone;
    }

    /**
     * Scans the log backwards so the newest SMS to that number wins; e.g. a line "SMS <mobile>:
     * 123456" gives "123456". Throws when none was sent.
     */
    private static String sms(Phone phone, String mobile) {
        List<String> log = phone.server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS " + mobile + ": ")) {
                return log.get(i).substring(("SMS " + mobile + ": ").length());
            }
        }
        throw new AssertionError("no SMS to " + mobile);
    }

    /** Main (issue 3's MainActivity, named here as it is not in this branch) is the only page left. */
    private static void mainOpens(Phone phone) {
        // Main must be on top and alone, so every login screen before it was finished.
        assertEquals("com.callenia.component_main.view.MainActivity", phone.top().getClass().getName());
        assertEquals(1, phone.activities().size());
    }

    private static String token(Phone phone) {
        // The empty default stands for no saved token, which the wrong-code test asserts.
        return (String) AppSharePreferenceMgr.get(phone.app, "user_token", "");
    }

    @Test
    public void newUserGoesFromTheGuideToMainWhoseFirstRequestOpensTheLoginPageAlone() {
        Phone phone = new Phone().launch().waitSeconds(1);
        // Three left swipes reach the fourth guide page, which holds bt_welcome.
        phone.swipe("vp_guide", "left").swipe("vp_guide", "left").swipe("vp_guide", "left");
        phone.tap("bt_welcome").answerPermissions(true).waitSeconds(1);

        // Some server reply ended in 6002, and afterwards the login page is the only activity.
        assertTrue(phone.server.log().stream().anyMatch(line -> line.endsWith("-> 6002")));
        phone.top(LoginActivity.class);
        assertEquals(1, phone.activities().size());
    }

    @Test
    public void smsLoginCreatesTheNewUserKeepsItsSessionAndMainShowsTheUser() {
        Phone phone = openLogin(new Phone());
        phone.type("et_phone", "13900000009").tap("tv_get_code");
        phone.type("et_code", sms(phone, "13900000009")).tap("tv_login");

        JsonObject user = phone.server.state.find("users", "phone", "13900000009");
        assertEquals("用户0009", user.get("name").getAsString());
        assertEquals(user.get("id").getAsString(), GlobalModel.getInstance().getUserModel(phone.app).getUser().getId());
        assertFalse(token(phone).isEmpty());
        mainOpens(phone);
        phone.tap("tab_title", 1).tap("iv_expand");
        assertEquals("用户0009", phone.text("tv_nickname"));
    }

    @Test
    public void anEmptyOrMalformedPhoneGetsNoCode() {
        Phone phone = openLogin(new Phone());
        // Log size before the taps; unchanged after both means no code request went out.
        int logged = phone.server.log().size();
        phone.tap("tv_get_code");
        assertEquals("toast: 请输入手机号", phone.messages().get(0));
        // Ten digits count as a malformed number.
        phone.type("et_phone", "1380000001").tap("tv_get_code");
        assertEquals("toast: 请输入正确的手机号", phone.messages().get(0));
        assertEquals(logged, phone.server.log().size());
    }

    @Test
    public void aWrongCodeShowsTheServersRefusalAndTheUserStays() {
        Phone phone = openLogin(new Phone());
        phone.type("et_phone", "13800000001").tap("tv_get_code");
        // Picks a code sure to differ from the one sent.
        String wrong = sms(phone, "13800000001").equals("111111") ? "222222" : "111111";
        phone.messages();
        phone.type("et_code", wrong).tap("tv_login");

        assertEquals("toast: 验证码错误", phone.messages().get(0));
        phone.top(LoginActivity.class);
        assertEquals("", token(phone));
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhoneThenTheAccountLogsInDirectly() {
        Phone phone = openLogin(new Phone());
        phone.tap("iv_wechat");
        // Tapping the button only yields the not-installed toast; weChatAuth below supplies the
        // authorization for openid wx42.
        assertEquals("toast: 您还没有安装微信", phone.messages().get(0));

        phone.weChatAuth("wx42");
        phone.top(WeChatBindingPhoneActivity.class);
        assertEquals("微信用户wx42", phone.text("tv_wechat_name"));
        phone.type("et_phone", "13800000003").tap("tv_get_code");
        phone.type("et_code", sms(phone, "13800000003")).tap("tv_bind");

        // The bound phone's user, id 3, now carries the WeChat openid.
        assertEquals("wx42", phone.server.state.find("users", "id", "3").get("openid").getAsString());
        assertEquals("3", GlobalModel.getInstance().getUserModel(phone.app).getUser().getId());
        mainOpens(phone);

        // A second auth with the same openid skips binding and lands on main.
        openLogin(phone).weChatAuth("wx42");
        mainOpens(phone);
    }

    @Test
    public void passwordLoginLeadsToForgotPasswordAndTheResetSendsANewPasswordBySms() {
        Phone phone = openLogin(new Phone().loginAs("13800000001"));
        phone.tap("tv_password_login").top(AccountPasswordLoginActivity.class);
        phone.tap("tv_forgot_pwd").top(ForgotPasswordActivity.class);
        phone.tap("tv_to_reset").top(ToResetYourPasswordActivity.class);
        phone.messages();

        phone.tap("tv_reset");
        // The password stored for user 1 equals the latest SMS text to that phone.
        assertEquals(sms(phone, "13800000001"), phone.server.state.obj("passwords").get("1").getAsString());
        assertEquals("toast: 新密码已通过短信发送至13800000001", phone.messages().get(0));
        // After the reset the reset screen is closed and the forgot-password screen is on top
        // again.
        phone.top(ForgotPasswordActivity.class);
    }
}
