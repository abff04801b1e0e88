// Stand-in for DKPlayer's LiveControlView (not served): an empty component shown while playing.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

public class LiveControlView extends ComponentView {

    public LiveControlView(Context context) {
        super(context, VideoView.STATE_PLAYING);
    }
}
