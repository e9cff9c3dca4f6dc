/*
 * On each network-change broadcast, starts SmartSMSService at most once per seven days, and only
 * when the network is reachable and getNetWorkType returns "w". The last start time is kept in
 * shared preferences.
 */
package com.velroto.sdk.smartsms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.android.common.http.NetUtils;
import com.velroto.sdk.smartsms.service.SmartSMSService;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.sdk.smartsms.util.Utils;

public class NetworkChangeReceiver extends BroadcastReceiver {

	private static final String TAG = "NetworkChangeReceiver";
	
	// 每一个星期有那么一次更新的机会（1000*60*60*24*7）
	private static final long NEED_UPDATE = 7 * 24 * 60 * 60 * 1000;
	
	private static final long NULL_TIME = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.w(TAG, "网络变化");
		boolean isNetworkAvailable = NetUtils.getNetworkAccess(context);
		// isNeedUpdate is checked last because it writes the timestamp, so the window restarts
		// only when the other two conditions hold.
		if (isNetworkAvailable && "w".equals(Utils.getNetWorkType(context)) && isNeedUpdate(context)) {
			Logger.w(TAG, "开始更新下载");  
			startSmartSMSService(context);
		}
	}
	
	private boolean isNeedUpdate(Context context) {
		SharedPreferencesUtility preferencesUtility = LogicBizFactory.createSharedPreferencesUtility(context);
		long currentDate = System.currentTimeMillis();
		long updateDate = preferencesUtility.getLong("isneedupdate", NULL_TIME);
		Logger.w(TAG, "更新下载" + updateDate);  
		// Zero means no stored time. Otherwise more than 604,800,000 ms must have passed, so a
		// time exactly seven days old gives false. The time is saved before the service starts.
		if (updateDate == NULL_TIME || (currentDate - updateDate > NEED_UPDATE)) {
			preferencesUtility.putLong("isneedupdate", currentDate);
			return true;
		}
		return false;
	}

	private void startSmartSMSService(Context context) {
		Intent service = new Intent(context, SmartSMSService.class);
		context.startService(service);
	}

}
