package com.callenia.common_base.fastpay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order through the Alipay SDK off the main thread and tells the result on the main
 * thread: 9000 paid, 8000 or 6004 still being processed, 6001 cancelled, anything else failed.
 */
public class AliPay {

    public void pay(Activity activity, AliPayInfoImpli payInfo, FastPayCallBack callBack) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(payInfo.getOrderInfo(), true).get("resultStatus"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if ("9000".equals(status)) {
                        callBack.success();
                    } else if ("8000".equals(status) || "6004".equals(status)) {
                        callBack.loading();
                    } else if ("6001".equals(status)) {
                        callBack.cancel();
                    } else {
                        callBack.faild();
                    }
                });
    }
}
