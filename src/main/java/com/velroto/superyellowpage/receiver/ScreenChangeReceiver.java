/*
 * Starts LocalCacheService on every broadcast it receives, whatever the action, unless
 * Utils.isServiceRunning reports a service with that class name is already running.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.superyellowpage.service.LocalCacheService;
import com.velroto.superyellowpage.utils.Utils;

public class ScreenChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Checking by class name first avoids sending a redundant start request to a service that
        // is already up.
        if (!Utils.isServiceRunning(context,LocalCacheService.class.getName())) {
            Intent localCacheServiceIntent = new Intent(context, LocalCacheService.class);
            context.startService(localCacheServiceIntent);
        } 
    }

}
