// Stand-in for the CC library's CCUtil (not served): starts an activity for a call and hands it the call's params and id.
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CCUtil {
    private static final String EXTRA_CALL_ID = "cc_call_id";
    // Params stay here by reference, keyed by call id, so objects of any type reach the activity.
    private static final Map<String, Map<String, Object>> PARAMS = new ConcurrentHashMap<>();

    public static void navigateTo(CC cc, Class<?> activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PARAMS.put(cc.getCallId(), cc.getParams());
        intent.putExtra(EXTRA_CALL_ID, cc.getCallId());
        context.startActivity(intent);
    }

    public static String getNavigateCallId(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_CALL_ID);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getNavigateParam(Activity activity, String key, T defaultValue) {
        String callId = getNavigateCallId(activity);
        Map<String, Object> params = callId == null ? null : PARAMS.get(callId);
        Object value = params == null ? null : params.get(key);
        return value != null ? (T) value : defaultValue;
    }
}
