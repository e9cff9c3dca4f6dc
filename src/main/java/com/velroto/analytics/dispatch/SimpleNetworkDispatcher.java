/*
 * Uploads stored hits synchronously through Volley, only on Wi-Fi and no more often than every two
 * hours. isOkToDispatch combines the auto-dispatch flag, the time since the last recorded dispatch
 * and the active network type. dispatch queues a HitsRequest and blocks the calling thread for up
 * to 20 seconds waiting for the result. It records the current time whenever a result arrives.
 */
package com.velroto.analytics.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.analytics.VelrotoAnalytics;
import com.velroto.log.Logger;
import com.velroto.network.RequestManager;
import com.android.volley.toolbox.RequestFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A simple dispatcher that posts hits to the collection endpoint over wifi.
 */
class SimpleNetworkDispatcher implements HitDispatcher {

	private final String timeKey = "dispatch_time";

	private SharedPreferences prefs;

	SimpleNetworkDispatcher(Context context) {
		this.context = context.getApplicationContext();
		// This is the same package-named preferences file that holds VelrotoAnalytics's
		// auto_dispatch flag.
		prefs = this.context.getSharedPreferences(this.context.getPackageName(),
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 两小时发送一次hit记录
	 */
	private final long gapMillis = 2 * 60 * 60 * 1000;

	@Override
	public boolean isOkToDispatch() {
		long timeNow = System.currentTimeMillis();
		// With no stored time the default is 0, so the gap test passes on the very first check.
		long timeLast = prefs.getLong(timeKey, 0);
		boolean auto = VelrotoAnalytics.getDispatchAccess(context);
		Logger.d(TAG, "SimpleNetworkDispatcher okToDispatch auto: " + auto
				+ " time: " + (timeNow - timeLast) + " time >= gapTime: "
				+ (timeNow - timeLast >= gapMillis));
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// All four conditions must hold. For example, timeLast 1,000,000 and timeNow 8,199,999
		// give 7,199,999 ms, just under the 7,200,000 ms gap, so the result is false.
		if (auto && (timeNow - timeLast >= gapMillis) && info != null
				&& info.getType() == ConnectivityManager.TYPE_WIFI
				&& info.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatch(String flag, List<HitRecord> hits) {
		boolean accepted = false;
		// The future serves as both the success and the error listener; get blocks the caller
		// until Volley completes the request or the timeout expires.
		RequestFuture<Boolean> future = RequestFuture.newFuture();
		HitsRequest request = new HitsRequest(flag, hits, future, future);
		RequestManager.addRequest(request, "Hit");
		try {
			accepted = future.get(20000L,
					TimeUnit.MILLISECONDS);
			// The time is stored even when the server rejected the batch (accepted false); after
			// an exception nothing is stored, so the next save may try again at once.
			prefs.edit().putLong(timeKey, System.currentTimeMillis())
					.commit();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		}
		// Returns false on timeout, interruption or a request error.
		return accepted;
	}

	private final Context context;
	private static final String TAG = "SimpleNetworkDispatcher";
}
