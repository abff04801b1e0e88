/*
 * Tests the wallet, bill and payment-password screens of the user component on a Phone signed in
 * as user 1, with server state seeded before the pages open. Payment passwords sit on that server
 * as hashes built by sha, and the tests seed and compare them in that same form. Pages that ask
 * for a password use a shuffled on-screen keyboard, which keyIn presses by finding each key by its
 * code. The bill test reaches the month picker's wheels and confirm button by walking the dialog's
 * view tree, and sets each wheel through its text field.
 */
package com.callenia.component_user_c;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_user_c.view.BillActivity;
import com.callenia.component_user_c.view.CertificationAuditActivity;
import com.callenia.component_user_c.view.ChangePasswordActivity;
import com.callenia.component_user_c.view.TheBillingDetailsActivity;
import com.callenia.component_user_c.view.TheWalletActivity;
import com.callenia.component_user_c.view.WithdrawalActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jingewenku.abrahamcaijin.commonutil.encryption.SHAUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** User 1 signed in, with that payment password set on the server (or none). */
    static Phone signedIn(String payPassword) {
        Phone phone = new Phone();
        // With null no payment password exists. Otherwise the hash is stored under key 1 and the
        // user's hasPayPassword flag is set, both before loginAs.
        if (payPassword != null) {
            phone.server.state.obj("payPasswords").addProperty("1", sha(payPassword));
            phone.server.state.find("users", "id", "1").addProperty("hasPayPassword", 1);
        }
        return phone.loginAs("13800000001");
    }

    static String sha(String password) {
        // Prefixes the string 1 before hashing, so sha("123456") hashes the bytes of "1123456".
        // The password pages are expected to store exactly this value.
        return SHAUtils.encryptSHA(("1" + password).getBytes());
    }

    static void open(Phone phone, String path, Object... params) {
        phone.call("ComponentUserC", "whowen://user/" + path, params);
    }

    /** Six digits typed on the page's safe keyboard, whose keys are shuffled. */
    static void keyIn(Phone phone, String digits) {
        // Keys are found by code, not position, because the layout is shuffled. The code compared
        // is the digit character itself, so '1' matches the key whose first code is 49.
        KeyboardView keyboardView = (KeyboardView) phone.view("keyboardview");
        for (char c : digits.toCharArray()) {
            for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
                if (key.codes[0] == c) {
                    // A down event and an up event 50 ms apart at the key's centre make one press.
                    // Every matching key is pressed, and a digit with no key is skipped without
                    // error.
                    float x = key.x + key.width / 2f;
                    float y = key.y + key.height / 2f;
                    long now = SystemClock.uptimeMillis();
                    keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboardView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        phone.settle();
    }

    /**
     * Reads the text of the n-th view with this id, counting from 0.
     */
    private static String text(Phone phone, String id, int n) {
        return ((TextView) phone.view(id, n)).getText().toString();
    }

    @Test
    public void walletShowsTheBalanceAndWithdrawsWithTheRightPasswordOnly() {
        Phone phone = signedIn("123456");
        open(phone, "theWallet");
        phone.top(TheWalletActivity.class);
        assertEquals("128.50", phone.text("tv_the_account_balance"));
        // The third withdrawal option offers 50 yuan, while the fifth is disabled.
        assertEquals("提现50元", text(phone, "tv_balance", 2));
        assertFalse(phone.view("tv_balance", 4).isEnabled());

        // Tapping the disabled option only records a message and opens no password field.
        phone.tap("tv_balance", 4);
        assertEquals("[tap: tv_balance is disabled, nothing happens]", phone.messages().toString());
        assertFalse(phone.has("et_pwd"));
        // A wrong password is refused with a toast and leaves the server balance at 128.50.
        phone.tap("tv_balance", 2).type("et_pwd", "654321");
        assertEquals("[toast: 支付密码错误]", phone.messages().toString());
        assertEquals("128.50", phone.server.state.obj("balances").get("1").getAsString());

        // The right password withdraws 50, so the server balance becomes 128.50 - 50 = 78.50. The
        // wallet page shows the new balance after going back.
        phone.tap("tv_balance", 2).type("et_pwd", "123456");
        phone.top(CertificationAuditActivity.class);
        assertEquals("提现结果", phone.text("tv_title"));
        assertEquals("已申请成功\n24小时到账", phone.text("tv_review_the_status"));
        assertEquals("78.50", phone.server.state.obj("balances").get("1").getAsString());
        phone.back().top(TheWalletActivity.class);
        assertEquals("78.50", phone.text("tv_the_account_balance"));

        // A WeChat auth code received by the app binds that code to user 1's wallet on the server.
        phone.weChatAuth("wx-code-1");
        assertEquals("[toast: 绑定成功]", phone.messages().toString());
        assertEquals("wx-code-1", phone.server.state.obj("walletWeChat").get("1").getAsString());
    }

    @Test
    public void billShowsTheMonthAndThePickerLoadsAnotherInTheSameForm() {
        Phone phone = signedIn(null);
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // The seeded bills are removed so the month totals depend only on the three added here:
        // one from last month and two from this month.
        JsonArray bills = phone.server.state.arr("bills");
        while (bills.size() > 0) {
            bills.remove(0);
        }
        // orderType 1 counts as income and 2 as spending, as the totals below show: this month has
        // 50.00 out and 12.50 in.
        bills.add(bill(before, 1, "20.00"));
        bills.add(bill(now, 1, "12.50"));
        bills.add(bill(now, 2, "50.00"));
        open(phone, "paymentSettings");
        phone.tap("rl_bill").top(BillActivity.class);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(now.getTime()), phone.text("tv_select_a_date"));
        assertEquals("支出 ￥50.00", phone.text("tv_spending"));
        assertEquals("收入 ￥12.50", phone.text("tv_income"));
        // The first entry is the 50.00 spending with a minus sign; income carries a plus, as
        // +20.00 below.
        assertEquals("-50.00", text(phone, "tv_money", 0));
        assertEquals(2, entries(phone));

        phone.tap("tv_select_a_date");
        List<NumberPicker> wheels = new ArrayList<>();
        // The picks below assume the first wheel found is the year and the second the month.
        View submit = pickerViews(phone.top().getWindow().getDecorView(), wheels);
        pick(wheels.get(0), before.get(Calendar.YEAR));
        // Calendar months start at 0, so December (11) is picked as 12. In January the previous
        // month also moves the year wheel back.
        pick(wheels.get(1), before.get(Calendar.MONTH) + 1);
        submit.performClick();
        phone.settle();

        String month = new SimpleDateFormat("yyyy年MM月").format(before.getTime());
        assertEquals(month, phone.text("tv_select_a_date"));
        // The chosen month reaches the server in the same yyyy年MM月 form as the label, as seen in
        // the last logged request.
        assertTrue(phone.server.log().get(phone.server.log().size() - 1).contains("date=" + month));
        // Last month has no spending, only the 20.00 income.
        assertEquals("支出 ￥0.00", phone.text("tv_spending"));
        assertEquals("+20.00", text(phone, "tv_money", 0));
        assertEquals(1, entries(phone));

        // These last two opens only check that the routes reach their pages.
        open(phone, "theBillingDetails");
        phone.top(TheBillingDetailsActivity.class);
        open(phone, "withdrawal");
        phone.top(WithdrawalActivity.class);
    }

    /**
     * Counts the items in the adapter behind rlv_store_list, including rows not drawn on screen.
     */
    private static int entries(Phone phone) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.view("rlv_store_list")).getAdapter()).getData().size();
    }

    /**
     * Builds one bill for user 1 dated the first of the given month at 10:00. orderType 1 gets
     * channel 视频返利 and any other value gets 提现.
     */
    private static JsonObject bill(Calendar month, int orderType, String money) {
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", "1");
        bill.addProperty("payChannel", orderType == 1 ? "视频返利" : "提现");
        bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM").format(month.getTime()) + "-01 10:00:00");
        bill.addProperty("orderType", orderType);
        bill.addProperty("money", money);
        return bill;
    }

    /** The picker's wheels (in order) and its 确定 button. */
    private static View pickerViews(View v, List<NumberPicker> wheels) {
        // The search is depth first, so wheels are collected in layout order, and hidden pickers
        // are skipped.
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            wheels.add((NumberPicker) v);
        }
        View submit = v instanceof TextView && "确定".contentEquals(((TextView) v).getText()) ? v : null;
        // A NumberPicker's own children, such as its text field, are not searched.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = pickerViews(((ViewGroup) v).getChildAt(i), wheels);
                // A later match in the tree replaces an earlier one, so the last TextView reading
                // 确定 is returned, or null if there is none.
                submit = found != null ? found : submit;
            }
        }
        return submit;
    }

    /** A number typed into the wheel's field, as a user picks a value without scrolling. */
    private static void pick(NumberPicker wheel, int value) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) wheel.getChildAt(i);
                input.setText(String.valueOf(value));
                // Losing focus makes Android's NumberPicker read the typed text and set its value;
                // setting the text alone would not change the value.
                input.getOnFocusChangeListener().onFocusChange(input, false);
            }
        }
        // If the wheel does not end on the value, for instance one outside its range, this check
        // fails.
        assertEquals(value, wheel.getValue());
    }

    @Test
    public void settingThePasswordTwiceSavesItAndOpensTheWalletWhileAMismatchIsRefused() {
        Phone phone = signedIn(null);
        // Type 1 runs the set-then-confirm flow for a user who has no payment password yet.
        open(phone, "password_manager", "type", "1");
        assertEquals("请设置支付密码", phone.text("tv_hint"));
        // The button is disabled before any digit is entered and enabled after six.
        assertFalse(phone.view("tv_btn").isEnabled());
        keyIn(phone, "123456");
        assertTrue(phone.view("tv_btn").isEnabled());
        // The first entry moves the same page on to a confirmation step.
        phone.tap("tv_btn").top(ChangePasswordActivity.class);
        assertEquals("请再次输入密码", phone.text("tv_hint"));

        // A different second entry is refused, and nothing reaches the server.
        keyIn(phone, "123457");
        phone.tap("tv_btn");
        assertEquals("两次输入密码不一致，请重新输入", phone.text("tv_hint"));
        assertFalse(phone.server.state.obj("payPasswords").has("1"));

        // A matching entry saves the hash, and the user is flagged both on the server and in the
        // local user model. The wallet is left as the only page.
        keyIn(phone, "123456");
        phone.tap("tv_btn").top(TheWalletActivity.class);
        assertEquals(sha("123456"), phone.server.state.obj("payPasswords").get("1").getAsString());
        assertEquals(1, phone.server.state.find("users", "id", "1").get("hasPayPassword").getAsInt());
        assertEquals(1, GlobalModel.getInstance().getUserModel(phone.app).getUser().getHasPayPassword());
        assertEquals(1, phone.activities().size());
    }

    @Test
    public void changingThePasswordAsksForTheCurrentOneFirst() {
        Phone phone = signedIn("123456");
        open(phone, "paymentManagement");
        // Changing the password first asks for the current one.
        phone.tap("rl_change_the_payment_password");
        assertEquals("请输入支付密码，以验证身份", phone.text("tv_hint"));
        keyIn(phone, "111111");
        phone.tap("tv_btn");
        // A wrong current password only changes the hint.
        assertEquals("密码输入有误，请重新输入", phone.text("tv_hint"));

        keyIn(phone, "123456");
        phone.tap("tv_btn");
        assertEquals("请重新设置支付密码", phone.text("tv_hint"));
        // The new password is entered twice, as when it is first set, and replaces the stored
        // hash.
        keyIn(phone, "654321");
        phone.tap("tv_btn");
        keyIn(phone, "654321");
        phone.tap("tv_btn");
        assertEquals(sha("654321"), phone.server.state.obj("payPasswords").get("1").getAsString());
        assertEquals(1, phone.activities().size());
    }
}
