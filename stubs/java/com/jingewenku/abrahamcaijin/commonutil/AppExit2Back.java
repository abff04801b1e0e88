// Stand-in for the commonutil library's AppExit2Back (not served): press back twice within 2 seconds to leave.
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class AppExit2Back {

    private static long lastPress;

    public static void exitApp(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastPress != 0 && now - lastPress < 2000) {
            lastPress = 0;
            activity.finish();
        } else {
            lastPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
