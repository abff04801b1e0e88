// Stand-in for DKPlayer's ErrorView (not served): shown with a short text when the player is in the error state.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends ComponentView {

    public ErrorView(Context context) {
        super(context, VideoView.STATE_ERROR);
        TextView text = new TextView(context);
        text.setText("视频播放失败");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
