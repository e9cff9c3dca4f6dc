/*
 * Starts IntelligentCacheService when a broadcast carries the connectivity-change action and
 * NetUtils reports that a network is available.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.service.IntelligentCacheService;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String NETWORK_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = NetworkReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both conditions must hold, so a connectivity change that leaves the device offline
        // starts nothing and waits for the next change broadcast.
        if (intent.getAction()
                .equals(NETWORK_CHANGE_ACTION) && NetUtils.hasNetwork(context)) {
            // 启动智能缓存服务
            Logger.i(TAG,"receiver start service: intelligentCaceServiceIntent");
            Intent intelligentCaceServiceIntent = new Intent(context,
                    IntelligentCacheService.class);
            context.startService(intelligentCaceServiceIntent);
        }
    }

}
