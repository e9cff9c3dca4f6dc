/*
 * On each network broadcast, starts SmsRenewalService with the Check_ver action when Wi-Fi is
 * connected, net switch 2 is on, and more than a day has passed since the last start. The time of
 * each start is stored in shared preferences under KEY and read back for that one-day check.
 */
package com.velroto.smartsms.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.velroto.log.Logger;
import com.velroto.smartsms.util.NetworkUtil;
import com.velroto.smartsms.util.SharedPreferencesUtil;
import com.velroto.smartsms.util.SmsNetSwitchManager;

public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkReceiver";
    private static final String KEY = "start_update_intent";

    //定义SharedPreferencesUtil对象
    private SharedPreferencesUtil mSharedPreferencesUtil;

    /**
     * With no stored time the default 0 makes the gap far larger than a day, so the first check
     * passes; a start at 10:00 blocks further starts until after 10:00 the next day.
     */
    private boolean compareUpdateTime(){
        long oldTime = mSharedPreferencesUtil.getLong(KEY,0);
        Logger.d(TAG, "old time :" + oldTime);
        long nowTime = System.currentTimeMillis();
        Logger.d(TAG, "now time :" + nowTime);
        Logger.d(TAG, "DateUtils.DAY_IN_MILLIS :" + DateUtils.DAY_IN_MILLIS);
        return nowTime - oldTime > DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be set before compareUpdateTime runs, since that method reads through it.
        mSharedPreferencesUtil = SharedPreferencesUtil.newInstance(context);

        Logger.d(TAG, "网络变化------------------------------");
        Logger.d(TAG, "NetworkUtil.isWifiConnected(context)" + NetworkUtil
                .isWifiConnected(context));
        Logger.d(TAG, "compareUpdateTime():" + compareUpdateTime());
        Logger.d(TAG, "SmsNetSwitchManager.getInstance().getSwitch(context,2):" +
                SmsNetSwitchManager
                        .getInstance().getSwitch(context, 2));

        if (NetworkUtil.isWifiConnected(context) && compareUpdateTime() && SmsNetSwitchManager.getInstance().getSwitch(context, 2)) {
            Intent service = new Intent(context, SmsRenewalService.class);
            service.putExtra("Action", "Check_ver");
            service.setAction("android.intent.action.RESPOND_VIA_MESSAGE");
            context.startService(service);
            // Saved only after a start, so skipped broadcasts do not push the next allowed start
            // back.
            mSharedPreferencesUtil.putLong(KEY,System.currentTimeMillis());
        }
    }
}
