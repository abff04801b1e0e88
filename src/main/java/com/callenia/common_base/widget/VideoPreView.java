/*
 * Works as a control component of the video player: the controller attaches a ControlWrapper and
 * then reports state changes. The view stacks a full-size, centre-cropped thumbnail with id thumb
 * and a centred play icon. It shows itself in the idle and error states and hides in all others.
 * setClickStart adds a tap handler that starts playback through the attached wrapper.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The cover of a video before it plays: the thumbnail (id thumb) with a play sign, hidden once
 * the video plays.
 */
public class VideoPreView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; null until the controller adds this component.
     */
    private ControlWrapper mControlWrapper;

    public VideoPreView(@NonNull Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        // The id lets code outside this class reach the thumbnail through findViewById.
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A tap on the cover starts the video. */
    public void setClickStart() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before attach is ignored instead of throwing.
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // Idle and error bring the cover back, so it shows before the first start and after a
        // failure; any other state, such as playing or paused, hides it.
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    /**
     * Player state, lock state and progress do not affect the cover; only the play state does.
     */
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
