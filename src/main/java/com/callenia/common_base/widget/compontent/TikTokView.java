/*
 * Works as the player's control component for one feed page. After the controller attaches a
 * ControlWrapper, a tap anywhere toggles play and pause through it. Each play state report cancels
 * the pending watched callback and shows the centred play icon only while paused. Entering the
 * playing state schedules the callback again, so the listener fires only after three unbroken
 * seconds of playing. Any state report in between starts the count over.
 */
package com.callenia.common_base.widget.compontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The control layer of one feed page: a tap pauses or resumes, a play sign shows while paused,
 * and the progress listener is told once the video has played for WATCHED_MILLIS.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Called on the main thread, through a post on this view's message queue.
     */
    public interface OnProgressListener {
        void onProgressCallback();
    }

    /**
     * Delay in milliseconds between entering the playing state and the progress callback.
     */
    private static final long WATCHED_MILLIS = 3000;

    private final ImageView playSign;
    private ControlWrapper mControlWrapper;
    private OnProgressListener onProgressListener;
    /**
     * A single instance, so removeCallbacks can cancel exactly the pending post.
     */
    private final Runnable watched = new Runnable() {
        @Override
        public void run() {
            // The listener is read when the delay ends, so one set after playback started still
            // gets the call.
            if (onProgressListener != null) {
                onProgressListener.onProgressCallback();
            }
        }
    };

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        playSign = new ImageView(context);
        playSign.setImageResource(android.R.drawable.ic_media_play);
        playSign.setVisibility(GONE);
        addView(playSign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The whole layer takes the click, so a tap anywhere on the page toggles playback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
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
        // Cancelling first leaves at most one pending callback. Pausing at 2 s drops the post, and
        // resuming posts a fresh 3 s wait.
        removeCallbacks(watched);
        playSign.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
        if (playState == VideoView.STATE_PLAYING) {
            postDelayed(watched, WATCHED_MILLIS);
        }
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
