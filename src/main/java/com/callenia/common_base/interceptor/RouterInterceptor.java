package com.callenia.common_base.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.Chain;
import com.billy.cc.core.component.IComponentCallback;
import com.billy.cc.core.component.IGlobalCCInterceptor;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RouterInterceptor implements IGlobalCCInterceptor {

    @Override
    public int priority() {
        return 2;
    }

    @Override
    public CCResult intercept(Chain chain) {
        CC cc = chain.getCC();
        // The result sits in a one-element array because the anonymous callbacks below may only
        // capture effectively final locals. They overwrite the slot, and the method returns
        // whatever the slot holds at that moment, so a callback that fires after return does not
        // change it.
        CCResult[] ccResult = {chain.proceed()};
        // Only the component name is checked here; within ComponentApp, the action name's prefix
        // picks the branch, tested in the order whowen, http/https, flutter.
        switch (cc.getComponentName()) {
            case "ComponentApp":
                if (cc.getActionName().startsWith("whowen://")) {
                    Uri uri = Uri.parse(cc.getActionName());
                    // Host and path are logged at error level for tracing only; they do not affect
                    // routing.
                    KLog.e("host", uri.getHost());
                    KLog.e("host", uri.getPath());
                    String query = uri.getEncodedQuery();
                    Map<String, Object> params = new HashMap<>();
                    // Turns the query into a flat map. For example, "a=1&b" becomes {a="1", b=""},
                    // and "a=1=2" keeps only "1". A repeated key keeps its last value. The query is
                    // split while still encoded and each key and value decoded after, so an encoded
                    // '&' or '=' inside a value stays in it.
                    if (query != null && !TextUtils.isEmpty(query)) {
                        String[] allparmas = query.split("&");
                        for (String s : allparmas) {
                            String[] sp = s.split("=");
                            params.put(Uri.decode(sp[0]), sp.length > 1 ? Uri.decode(sp[1]) : "");
                        }
                    }
                    // The host alone picks the target component; a host other than these four
                    // dispatches nothing, and the result stays the chain's own.
                    if (uri.getHost().equals("main")) {
                        // Each host has two near-identical calls that differ only in whether the
                        // parsed map is attached; ComponentMain gets it through addParams, the
                        // other three through setParams.
                        if (params.size() > 0) {
                            CC.obtainBuilder("ComponentMain")
                                    .setActionName(cc.getActionName())
                                    .addParams(params)
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        } else {
                            CC.obtainBuilder("ComponentMain")
                                    .setActionName(cc.getActionName())
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        }
                    } else if (uri.getHost().equals("login")) {
                        if (params.size() > 0) {
                            CC.obtainBuilder("ComponentLogin").setActionName(cc.getActionName())
                                    .setParams(params)
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        } else {
                            CC.obtainBuilder("ComponentLogin").setActionName(cc.getActionName())
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        }
                    } else if (uri.getHost().equals("user")) {
                        if (params.size() > 0) {
                            CC.obtainBuilder("ComponentUserC").setActionName(cc.getActionName())
                                    .setParams(params)
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        } else {
                            CC.obtainBuilder("ComponentUserC").setActionName(cc.getActionName())
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        }
                    } else if (uri.getHost().equals("mall")) {
                        if (params.size() > 0) {
                            CC.obtainBuilder("ComponentMall").setActionName(cc.getActionName())
                                    .setParams(params)
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        } else {
                            CC.obtainBuilder("ComponentMall").setActionName(cc.getActionName())
                                    .build()
                                    .callAsync(new IComponentCallback() {
                                        @Override
                                        public void onResult(CC cc, CCResult result) {
                                            ccResult[0] = result;
                                        }
                                    });
                        }
                    }
                } else if (cc.getActionName().startsWith("http://") || cc.getActionName().startsWith("https://")) {
                    // The URL is passed both as the action name and as the url param; callAsync
                    // has no callback here, so this branch never replaces the returned result.
                    CC.obtainBuilder("ComponentJsbridge")
                            .setActionName(cc.getActionName())
                            .addParam("url", cc.getActionName())
                            .build().callAsync();
                } else if (cc.getActionName().startsWith("flutter://")) {
                    Uri uri = Uri.parse(cc.getActionName());
                    KLog.e("host", uri.getHost());
                    KLog.e("host", uri.getPath());
                    // The query is parsed by the same rules as in the whowen branch.
                    String query = uri.getEncodedQuery();
                    Map<String, Object> params = new HashMap<>();
                    if (query != null && !TextUtils.isEmpty(query)) {
                        String[] allparmas = query.split("&");
                        for (String s : allparmas) {
                            String[] sp = s.split("=");
                            params.put(Uri.decode(sp[0]), sp.length > 1 ? Uri.decode(sp[1]) : "");
                        }
                    }
                    KLog.e("path:%s",uri.getPath());
                    // The host, not the path, is used as the Flutter page url, and requireNonNull
                    // throws a NullPointerException when the URI has no host. The page opens on a
                    // new engine with an opaque background and the parsed params.
                    Intent intent = BoostFlutterActivity.withNewEngine().url(Objects.requireNonNull(uri.getHost())).params(params).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(cc.getContext());
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
                    // Activity, such as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // An Activity context starts the page for a result with request code 1; any
                    // other context can only use startActivity.
                    if(cc.getContext() instanceof Activity){
                        ((Activity)cc.getContext()).startActivityForResult(intent,1);
                    }else {
                        cc.getContext().startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }


        return ccResult[0];
    }
}
