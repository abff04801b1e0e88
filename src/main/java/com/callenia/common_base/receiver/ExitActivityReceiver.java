/*
 * Finishes the single activity it was created with when a broadcast has the int extra clossAll
 * equal to 1; a missing extra reads as 0 and is ignored.
 */
package com.callenia.common_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitActivityReceiver extends BroadcastReceiver {
    private Activity activity;

    public ExitActivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getIntExtra("clossAll",0)==1)
            activity.finish();
    }
}
