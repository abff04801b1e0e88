/*
 * Keeps ViewPager's horizontal paging logic and makes it work vertically in two places. A page
 * transformer cancels the default sideways offset and moves each page up or down instead. The
 * touch handlers pass the pager events with x and y swapped and scaled to the view's size.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages are stacked vertically and turned by swiping up or down.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is -1, 0 or 1 for the previous, current and next page. On a 1080x1920
                // view, position 1 is shifted -1080 in x, undoing the pager's own offset, and
                // +1920 in y, so the page sits just below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swaps the event's x and y, so the horizontal pager logic follows vertical moves. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // A vertical drag becomes a horizontal one to the pager: y 960 on a 1080x1920 view maps to
        // x 540, and x 540 maps to y 960.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // setLocation changes the event in place, so it is swapped again before returning; a
        // second swap restores the original coordinates exactly.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here the event is left swapped after the pager has handled it.
        return super.onTouchEvent(swapXY(event));
    }
}
