package com.callenia.common_base.fastpay;

import android.app.Activity;
import android.os.Looper;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.alipay.AliPay;
import com.callenia.common_base.fastpay.alipay.AliPayInfoImpli;
import com.callenia.common_base.fastpay.wxpay.WXPay;
import com.callenia.common_base.fastpay.wxpay.WXPayInfoImpli;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastPayTest {
    private final List<String> outcomes = new ArrayList<>();
    private final FastPayCallBack callBack = new FastPayCallBack() {
        @Override
        public void success() {
            outcomes.add("success");
        }

        @Override
        public void faild() {
            outcomes.add("faild");
        }

        @Override
        public void cancel() {
            outcomes.add("cancel");
        }

        @Override
        public void loading() {
            outcomes.add("loading");
        }
    };

    @Test
    public void paymentsAnswerUnpaid() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayInfoImpli aliInfo = new AliPayInfoImpli();
        aliInfo.setOrderInfo("app_id=1&biz_content=order");
        FastPay.pay(new AliPay(), activity, aliInfo, callBack);
        for (int i = 0; i < 200 && outcomes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[cancel]", outcomes.toString());

        WXPayInfoImpli wxInfo = new WXPayInfoImpli();
        wxInfo.setAppid("YOUR_WECHAT_APP_ID");
        wxInfo.setPrepayId("wx1");
        WXPay.getInstance(activity, "YOUR_WECHAT_APP_ID").fastPay(activity, wxInfo, callBack);
        assertEquals("[cancel, faild]", outcomes.toString());
    }
}
