// Stand-in for DKPlayer's CompleteView (not served): shown when playback completes; its replay image (id iv_replay) starts again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends ComponentView {

    public CompleteView(Context context) {
        super(context, VideoView.STATE_PLAYBACK_COMPLETED);
        ImageView replay = new ImageView(context);
        replay.setId(context.getResources().getIdentifier("iv_replay", "id", context.getPackageName()));
        replay.setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.start();
            }
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
