/*
 * The player asks this factory for its render view. createRenderView returns an IRenderView
 * wrapping a new, empty View, with a release that does nothing. create() returns a new factory
 * instance on each call.
 */
package com.callenia.common_base.widget.render;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

/**
 * Makes the feed player's render view: a plain view filling the page.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        View view = new View(context);
        return new IRenderView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void release() {
            }
        };
    }
}
