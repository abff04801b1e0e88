/*
 * Starts an Alipay payment by handing every argument to the given AliPay. The class keeps no
 * state, and the outcome arrives through callBack.
 */
package com.callenia.common_base.fastpay;

import android.app.Activity;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.alipay.AliPay;
import com.callenia.common_base.fastpay.alipay.AliPayInfoImpli;

public class FastPay {

    public static void pay(AliPay aliPay, Activity activity, AliPayInfoImpli payInfo, FastPayCallBack callBack) {
        aliPay.pay(activity, payInfo, callBack);
    }
}
