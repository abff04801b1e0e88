// Stand-in for the SmartSwipe library's SwipeConsumer (not served): something attached to a SmartSwipeWrapper that opens and closes.
package com.billy.android.swipe;

public abstract class SwipeConsumer {
    protected SmartSwipeWrapper mWrapper;

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
    }

    public abstract void smoothRightOpen();

    public abstract void close();
}
