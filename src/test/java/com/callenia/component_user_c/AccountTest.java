/*
 * Tests the account pages for user 1, who logs in with 13800000001: changing the bound phone and
 * unbinding or rebinding WeChat. The server keeps each SMS code it sends under the number in its
 * state, and the code helper reads it back so the test can type the right one. A new number is
 * only accepted after the old one has been checked in the dialog; the last phone test shows that
 * skipping that check is refused.
 */
package com.callenia.component_user_c;

import com.callenia.component_user_c.view.AccountAndSecurityActivity;
import com.callenia.component_user_c.view.AccountSettingsActivity;
import com.callenia.component_user_c.view.BindingMobilePhoneActivity;
import com.callenia.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.callenia.component_user_c.Orders.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Returns the code the fake server stored for this number under smsCodes, so it only holds
     * once a code has been sent to that number.
     */
    private static String code(Phone phone, String mobile) {
        return phone.server.state.obj("smsCodes").get(mobile).getAsString();
    }

    /**
     * Reads the phone number that the server holds for the user with the given id.
     */
    private static String phoneOf(Phone phone, String userId) {
        return phone.server.state.find("users", "id", userId).get("phone").getAsString();
    }

    /** Account and security with the code sent to 13800000001 checked: the binding page is open. */
    private static Phone verifiedOldPhone() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/accountAndSecurity");
        // The number is shown masked, with its middle four digits replaced by stars.
        assertEquals("138****0001", phone.text("tv_phone"));
        phone.tap("tv_bind_mobile_phone_number");
        assertEquals("138****0001已发送验证码", phone.text("tv_hint"));
        // tv_save index 1 is the dialog's button, not the page's. The wrong code 000000 is refused
        // first, then the stored code passes and the binding page opens.
        phone.type("et_code", "000000").tap("tv_save", 1);
        assertEquals("toast: 验证码错误", phone.messages().get(0));
        phone.type("et_code", code(phone, "13800000001")).tap("tv_save", 1);
        phone.top(BindingMobilePhoneActivity.class);
        return phone;
    }

    @Test
    public void changingThePhoneSendsACodeToTheOldNumberTheDialogChecksItThenTheBindingPageOpens() {
        Phone phone = verifiedOldPhone();
        // The binding page has no tv_hint, which shows the dialog is gone.
        assertFalse(phone.has("tv_hint"));
        phone.back().top(AccountAndSecurityActivity.class);
        phone.tap("ll_account_settings").top(AccountSettingsActivity.class);
        assertEquals("绑定", phone.text("tv_the_binding"));
    }

    @Test
    public void bindingANewPhoneCountsDownTheCodeRefusesATakenNumberAndSavesAFreeOne() {
        Phone phone = verifiedOldPhone();
        phone.type("et_input_phone", "13800000002").tap("tv_get_verification_code_btn");
        // After one second the button is disabled and counts 59s, so the countdown starts at 60.
        phone.waitSeconds(1);
        assertFalse(phone.view("tv_get_verification_code_btn").isEnabled());
        assertEquals("59s", phone.text("tv_get_verification_code_btn"));
        // 13800000002 already belongs to another user, so the code is accepted but the binding is
        // refused.
        phone.type("et_input_verification_code", code(phone, "13800000002")).tap("tv_save");
        assertEquals("toast: 该手机号已被绑定", phone.messages().get(0));

        // Waiting another 60 seconds ends the countdown and restores the button as 重新获取.
        phone.waitSeconds(60);
        assertEquals("重新获取", phone.text("tv_get_verification_code_btn"));
        phone.type("et_input_phone", "13912345678").tap("tv_get_verification_code_btn");
        phone.type("et_input_verification_code", code(phone, "13912345678")).tap("tv_save");
        phone.top(AccountAndSecurityActivity.class);
        // The free number is saved for user 1, and the security page shows it masked.
        assertEquals("13912345678", phoneOf(phone, "1"));
        assertEquals("139****5678", phone.text("tv_phone"));
    }

    @Test
    public void aNewPhoneIsRefusedUntilTheOldOneIsChecked() {
        // Opening the binding page directly skips the old-number check, so saving is refused and
        // user 1 keeps 13800000001.
        Phone phone = open(new Phone().loginAs("13800000001"), "/bindingMobilePhone");
        phone.type("et_input_phone", "13912345678").tap("tv_get_verification_code_btn");
        phone.type("et_input_verification_code", code(phone, "13912345678")).tap("tv_save");
        assertEquals("toast: 请先验证原手机号", phone.messages().get(0));
        assertEquals("13800000001", phoneOf(phone, "1"));
    }

    @Test
    public void accountSettingsUnbindsWeChatAfterTheConfirmAndBindsItAgain() {
        Phone phone = new Phone();
        // The openid is set on the server before login, so the settings page opens in its bound
        // state and shows 解绑.
        phone.server.state.find("users", "id", "1").addProperty("openid", "wx-xiaoming");
        open(phone.loginAs("13800000001"), "/accountAndSecurity").tap("ll_account_settings");
        phone.top(AccountSettingsActivity.class);
        assertEquals("解绑", phone.text("tv_the_binding"));

        // Unbinding needs the confirm, after which the server holds an empty openid. Binding again
        // takes one tap and restores wx-xiaoming.
        phone.tap("tv_the_binding").tap("tv_confirm");
        assertEquals("绑定", phone.text("tv_the_binding"));
        assertEquals("", phone.server.state.find("users", "id", "1").get("openid").getAsString());

        phone.tap("tv_the_binding");
        assertEquals("解绑", phone.text("tv_the_binding"));
        assertEquals("wx-xiaoming", phone.server.state.find("users", "id", "1").get("openid").getAsString());
    }
}
