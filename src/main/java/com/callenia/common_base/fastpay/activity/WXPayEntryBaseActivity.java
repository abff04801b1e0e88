/*
 * Receives results from the WeChat SDK. onCreate hands the launching Intent to the API, which
 * calls back onReq or onResp; pay responses are forwarded to the WXPay singleton, and then the
 * activity closes. Subclasses supply only the app id.
 */
package com.callenia.common_base.fastpay.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.callenia.common_base.fastpay.wxpay.WXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXPay.getInstance(this , getWXAppId()).getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types are ignored and leave the activity open.
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

            WXPay.getInstance(this , getWXAppId()).onResp(baseResp.errCode);
            finish();
        }
    }

    /**
     * 获取微信 AppId
     */
    public abstract String getWXAppId();
}
