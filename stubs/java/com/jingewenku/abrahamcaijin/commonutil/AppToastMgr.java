// Stand-in for the commonutil library's AppToastMgr (not served): short toasts, shown on the main thread.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AppToastMgr {

    public static void Toast(Context context, String message) {
        show(context, message);
    }

    public static void shortToast(Context context, String message) {
        show(context, message);
    }

    public static void show(Context context, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
