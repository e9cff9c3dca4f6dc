package com.velroto.yellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by SplashActivity and MainActivity while they are in the foreground, for
 * ACTION_CLOSE_SYSTEM_DIALOGS (home key, recent apps).
 */
public class SystemDialogReceiver extends BroadcastReceiver {
    private String TAG = "SystemDialogReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Log.d(TAG, "close system dialogs, reason:" + intent.getStringExtra("reason"));
        }
    }
}
