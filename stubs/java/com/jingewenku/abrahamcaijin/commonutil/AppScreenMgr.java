// Stand-in for the commonutil library's AppScreenMgr (not served): screen width and system bar heights in pixels.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.res.Resources;

public class AppScreenMgr {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarrH(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
