// Stand-in for the SmartSwipe library's SmartSwipeWrapper (not served): the layout around a wrapped view that its consumers add their views to.
package com.billy.android.swipe;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartSwipeWrapper extends FrameLayout {

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.onAttachToWrapper(this);
        return consumer;
    }
}
