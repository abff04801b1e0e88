// Stand-in for DKPlayer's controller components (not served): shared base, visible only in the play state it shows.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

abstract class ComponentView extends FrameLayout implements IControlComponent {

    protected ControlWrapper mControlWrapper;
    private final int shownState;

    ComponentView(Context context, int shownState) {
        super(context);
        this.shownState = shownState;
        setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Shows the view only in the one play state passed to the constructor and hides it in
        // every other; the library's components each react to several states and also to
        // player-state, progress and lock changes, which this base ignores.
        setVisibility(playState == shownState ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
