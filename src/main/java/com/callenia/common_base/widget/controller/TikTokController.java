package com.callenia.common_base.widget.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * The feed's controller: it drives only the page that holds the player, so a page added as a
 * private component replaces the one before.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (isPrivate) {
            mControlComponents.values().removeIf(Boolean::booleanValue);
        }
        super.addControlComponent(component, isPrivate);
    }
}
