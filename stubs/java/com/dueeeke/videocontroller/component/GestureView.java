// Stand-in for DKPlayer's GestureView (not served): an empty component shown while playing.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

public class GestureView extends ComponentView {

    public GestureView(Context context) {
        super(context, VideoView.STATE_PLAYING);
    }
}
