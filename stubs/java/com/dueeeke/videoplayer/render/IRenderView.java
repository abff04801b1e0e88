// Stand-in for DKPlayer's IRenderView (not served): the view a VideoView places beneath its controller.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {

    View getView();

    void release();
}
