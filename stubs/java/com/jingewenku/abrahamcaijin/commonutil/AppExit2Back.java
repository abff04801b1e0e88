// Stand-in for the commonutil library's AppExit2Back (not served): press back twice within 2 seconds to leave.
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class AppExit2Back {

    private static WeakReference<Activity> pressedOn = new WeakReference<>(null);
    private static long lastPress;

    public static void exitApp(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (pressedOn.get() == activity && now - lastPress < 2000) {
            pressedOn = new WeakReference<>(null);
            activity.finish();
        } else {
            pressedOn = new WeakReference<>(activity);
            lastPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
