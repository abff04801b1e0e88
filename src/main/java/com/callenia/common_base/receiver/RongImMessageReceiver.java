/*
 * Receives Rong push callbacks and logs each notification message at error level as JSON made with
 * Gson.
 */
package com.callenia.common_base.receiver;

import android.content.Context;

import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongImMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        KLog.e(new Gson().toJson(pushNotificationMessage));
        // Returning true tells the push library that the arrival is handled here.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        KLog.e(new Gson().toJson(pushNotificationMessage));
        // Returning false leaves the click to the library's default handling after it is logged.
        return false;
    }
}
