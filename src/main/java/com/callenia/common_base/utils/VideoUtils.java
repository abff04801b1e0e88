/*
 * Detaches a view from its parent, since Android refuses to add a view that already has one; null
 * or parentless views are ignored.
 */
package com.callenia.common_base.utils;

import android.view.View;
import android.view.ViewGroup;

public class VideoUtils {

    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
