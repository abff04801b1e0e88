/*
 * Sets up the app process once. It publishes itself as the shared instance, starts the component,
 * database, refresh-header and WeChat libraries, and then hooks request assembly so that assembled
 * HTTP requests carry the stored token.
 */
package com.callenia.common_base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class MyApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI mApi;

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that getInstance is already non-null for anything that runs after it,
        // such as BasePresenterJv's fallback context.
        instance = this;
        CC.init(this);
        LitePal.initialize(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        mApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mApi.registerApp(WX_APP_ID);
        // Every request whose assembly is enabled carries the session token.
        RxHttp.setOnParamAssembly(param -> {
            // The token is read on each request rather than cached, so a token saved or cleared
            // later applies to the next request. TextUtils.isEmpty treats null and an empty string
            // alike, and in both cases no header is added.
            String token = (String) AppSharePreferenceMgr.get(this, "user_token", "");
            if (!TextUtils.isEmpty(token)) {
                param.addHeader("token", token);
            }
        });
    }
}
