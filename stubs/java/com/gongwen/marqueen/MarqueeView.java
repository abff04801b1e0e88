// Stand-in for marqueen's MarqueeView (com.gongwen:marqueelibrary, not served): shows the factory's item views one after another.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class MarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;

    private boolean flipping;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            addView(view);
        }
    }

    /**
     * Advances every 3000 ms with no in or out animation set, so items switch at once, unlike the
     * library's MarqueeView, which animates each item in.
     */
    public void startFlipping() {
        flipping = true;
        removeCallbacks(flipTask);
        postDelayed(flipTask, FLIP_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            removeCallbacks(flipTask);
            postDelayed(flipTask, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }
}
