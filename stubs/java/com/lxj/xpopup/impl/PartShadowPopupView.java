// Stand-in for the XPopup library's PartShadowPopupView (not served): a full-width popup on one side of the Builder's atView, shading only that side of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    private View shade;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentParams(ViewGroup parent) {
        FrameLayout.LayoutParams lp = super.getContentParams(parent);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.gravity &= Gravity.VERTICAL_GRAVITY_MASK;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        if (shade == null) {
            shade = new View(getContext());
            addView(shade, 0);
        }
        FrameLayout.LayoutParams shadeLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        shadeLp.topMargin = lp.topMargin;
        shadeLp.bottomMargin = lp.bottomMargin;
        shade.setLayoutParams(shadeLp);
        shade.setBackgroundColor(popupInfo.hasShadowBg ? 0x7f000000 : 0);
        setBackgroundColor(0);
        return lp;
    }
}
