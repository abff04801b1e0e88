/*
 * Pay-result entry activity whose only job is to supply the app id to its base class.
 */
package com.callenia.common_base.wxapi;

import com.callenia.common_base.fastpay.activity.WXPayEntryBaseActivity;

/**
 * 第三方支付结果回调界面
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {

    @Override
    public String getWXAppId() {
        //返回自己的微信appid
        return "YOUR_WECHAT_APP_ID";
    }

}
