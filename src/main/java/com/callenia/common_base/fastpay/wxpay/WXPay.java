/*
 * Keeps one WeChat API per application context and at most one pending payment callback. fastPay
 * stores the callback and sends the request. onResp, called on a send failure or from outside with
 * WeChat's code, passes the outcome to that callback once.
 */
package com.callenia.common_base.fastpay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a pay request to WeChat and keeps the callback until WXPayEntryActivity passes on
 * WeChat's answer. Without WeChat installed, or when the request can't be sent, it fails at once.
 */
public class WXPay {
    private static WXPay instance;
    private final Context appContext;
    private final IWXAPI wxApi;
    private FastPayCallBack callBack;

    private WXPay(Context context, String appId) {
        appContext = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(appContext, appId, true);
        wxApi.registerApp(appId);
    }

    public static synchronized WXPay getInstance(Context context, String appId) {
        // A new instance is made only when none exists or the application context differs.
        // Otherwise appId is ignored and the old registration is kept.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new WXPay(context, appId);
        }
        return instance;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public void fastPay(Activity activity, WXPayInfoImpli payInfo, FastPayCallBack callBack) {
        // Replaces any callback still pending, which then never hears a result.
        this.callBack = callBack;
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // Short-circuits: when WeChat is not installed, sendReq isn't tried, and both cases fail
        // at once.
        if (!wxApi.isWXAppInstalled() || !wxApi.sendReq(req)) {
            onResp(BaseResp.ErrCode.ERR_SENT_FAILED);
        }
    }

    public void onResp(int errCode) {
        if (callBack == null) {
            return;
        }
        FastPayCallBack done = callBack;
        // Cleared before the call, so a repeated answer, or one arriving from inside the callback,
        // is dropped.
        callBack = null;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            done.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            done.cancel();
        } else {
            done.faild();
        }
    }
}
