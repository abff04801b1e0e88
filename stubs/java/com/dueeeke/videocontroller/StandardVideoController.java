// Stand-in for DKPlayer's StandardVideoController (not served): a controller holding the components added to it.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    protected boolean mEnableOrientation;
    protected boolean mCanChangePosition = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, so BaseVideoController.initView inflates nothing and this controller shows
        // only the components added to it, unlike the library's StandardVideoController, which
        // inflates a layout of its own.
        return 0;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }
}
