/*
 * Receives WeChat SDK callbacks for login authorization and sharing, and turns them into an app
 * event or a toast. onCreate and onNewIntent both pass the current intent to the shared
 * MyApplication.mApi, whose handleIntent calls back into onReq or onResp on this activity. A
 * successful login posts a LoginEvent carrying the auth code on the default EventBus, while a
 * share result shows a toast. The activity finishes itself after either kind of response.
 */
package com.callenia.common_base.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.callenia.common_base.MyApplication;
import com.callenia.common_base.event.LoginEvent;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录和微信分享结果回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent returns the new intent; without it, the
        // intent that first started the activity would be handled again.
        setIntent(intent);
        MyApplication.mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // This text is shown only for a failed share. ERR_OK also falls to the default branch, but
        // its text is never shown for that case.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "请求被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "操作取消";
                break;
            default:
                result = "未知错误";
                break;
        }
        switch (baseResp.getType()) {
            // 登录授权
            case ConstantsAPI.COMMAND_SENDAUTH:
                // A denied or cancelled login posts nothing and just finishes.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    KLog.e(code);
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.isSuccess = true;
                    loginEvent.code = code;
                    EventBus.getDefault().post(loginEvent);
                }
                finish();
                break;
            // 分享
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                AppToastMgr.Toast(this, baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : result);
                finish();
                break;
            default:
                break;
        }
    }
}
