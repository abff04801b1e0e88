// Stand-in for the XPopup library's AttachPopupView (not served): a popup placed next to the Builder's atView, below it when the view is in the upper half of the screen, otherwise above it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentParams(ViewGroup parent) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            lp.gravity = Gravity.CENTER;
            return lp;
        }
        int[] a = new int[2];
        int[] p = new int[2];
        anchor.getLocationInWindow(a);
        parent.getLocationInWindow(p);
        int left = a[0] - p[0];
        int top = a[1] - p[1];
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();
        if (top + bottom < parent.getHeight()) {
            lp.gravity = Gravity.TOP;
            lp.topMargin = bottom;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = parent.getHeight() - top;
        }
        if (left + right < parent.getWidth()) {
            lp.gravity |= Gravity.LEFT;
            lp.leftMargin = left;
        } else {
            lp.gravity |= Gravity.RIGHT;
            lp.rightMargin = parent.getWidth() - right;
        }
        return lp;
    }
}
