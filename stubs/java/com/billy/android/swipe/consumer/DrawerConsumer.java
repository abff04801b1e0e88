// Stand-in for the SmartSwipe library's DrawerConsumer (not served): a drawer at the right edge of the wrapped view, with a scrim that closes it when tapped; the width is in dp.
package com.billy.android.swipe.consumer;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    private View scrim;
    private View shadow;
    private View drawer;
    private int width = FrameLayout.LayoutParams.WRAP_CONTENT;

    @Override
    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        super.onAttachToWrapper(wrapper);
        scrim = new View(wrapper.getContext());
        scrim.setVisibility(View.GONE);
        scrim.setOnClickListener(v -> close());
        wrapper.addView(scrim, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shadow = new View(wrapper.getContext());
        shadow.setVisibility(View.GONE);
        wrapper.addView(shadow, new FrameLayout.LayoutParams(dp(8), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(int value) {
        return (int) (value * mWrapper.getResources().getDisplayMetrics().density);
    }

    public DrawerConsumer setRightDrawerView(View view) {
        if (drawer != null) {
            mWrapper.removeView(drawer);
        }
        drawer = view;
        drawer.setVisibility(View.GONE);
        drawer.setClickable(true);
        mWrapper.addView(drawer, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        return this;
    }

    public DrawerConsumer setScrimColor(int color) {
        scrim.setBackgroundColor(color);
        return this;
    }

    public DrawerConsumer setShadowColor(int color) {
        shadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{color, 0}));
        return this;
    }

    public DrawerConsumer setWidth(int width) {
        this.width = dp(width);
        if (drawer != null) {
            drawer.getLayoutParams().width = this.width;
            drawer.requestLayout();
        }
        ((FrameLayout.LayoutParams) shadow.getLayoutParams()).rightMargin = this.width;
        shadow.requestLayout();
        return this;
    }

    /**
     * Only this call opens the drawer in this stub, over a fixed 250 ms animation. No drag gesture
     * is handled, unlike the SmartSwipe library, whose drawer also follows a swipe from the edge
     * of the wrapped view.
     */
    @Override
    public void smoothRightOpen() {
        if (drawer == null) {
            return;
        }
        scrim.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
        drawer.setVisibility(View.VISIBLE);
        float from = width > 0 ? width : mWrapper.getWidth();
        drawer.setTranslationX(from);
        shadow.setTranslationX(from);
        drawer.animate().translationX(0).setDuration(250).start();
        shadow.animate().translationX(0).setDuration(250).start();
    }

    @Override
    public void close() {
        if (drawer == null) {
            return;
        }
        drawer.animate().cancel();
        shadow.animate().cancel();
        drawer.setTranslationX(0);
        shadow.setTranslationX(0);
        scrim.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        drawer.setVisibility(View.GONE);
    }
}
