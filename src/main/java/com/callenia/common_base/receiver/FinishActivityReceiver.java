package com.callenia.common_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes its activity on a broadcast with the extra "closs" set to 1.
 */
public class FinishActivityReceiver extends BroadcastReceiver {
    private final Activity activity;

    public FinishActivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("closs", 0) == 1) {
            activity.finish();
        }
    }
}
