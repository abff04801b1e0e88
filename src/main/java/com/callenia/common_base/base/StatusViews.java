/*
 * Places one full-size text view over a frame's children and uses it for every non-content state.
 * A non-null text shows it, and null hides it.
 */
package com.callenia.common_base.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The loading, empty, error and no-network states shown over a screen's content.
 */
final class StatusViews {

    private final TextView status;

    StatusViews(ViewGroup parent) {
        status = new TextView(parent.getContext());
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.DKGRAY);
        status.setBackgroundColor(Color.WHITE);
        // Clickable, so touches on the overlay don't reach the content below.
        status.setClickable(true);
        status.setVisibility(View.GONE);
        parent.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void show(String text) {
        if (text == null) {
            status.setVisibility(View.GONE);
        } else {
            status.setText(text);
            status.setVisibility(View.VISIBLE);
            // Raised again on each show, so it stays above any children added after it.
            status.bringToFront();
        }
    }
}
