/*
 * Builds a focusable popup from a layout and shows it below an anchor view. The subclass looks up
 * its views and sets its listeners while this constructor runs.
 */
package com.callenia.common_base.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window with its own layout, shown under an anchor view.
 */
public abstract class BasePopWindow extends PopupWindow implements View.OnClickListener {

    protected Activity mActivity;
    protected View mAnchorView;

    public BasePopWindow(Activity activity, int layoutRes, View anchorView, int width, int height) {
        super(LayoutInflater.from(activity).inflate(layoutRes, null), width, height, true);
        mActivity = activity;
        mAnchorView = anchorView;
        setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        // Runs inside the constructor, before subclass field initializers, so a field initialized
        // in its own declaration would overwrite what findView assigned.
        findView();
        setListener();
    }

    protected abstract void findView();

    protected abstract void setListener();

    protected View getViewById(int id) {
        return getContentView().findViewById(id);
    }

    public void show() {
        showAsDropDown(mAnchorView);
    }
}
