/*
 * Registers for live updates from LocationManager and arms 5-second timeouts on a Handler. On the
 * first fix it saves the coordinates and resolves the address on a pool thread. With Wi-Fi data
 * and the network provider both on, the network provider is used directly; otherwise the best
 * enabled fine-accuracy provider is used, and a GPS choice that gets no fix within 5 s falls over
 * to the network provider. locationSuccess and locationFailed share isLocationed, handler and
 * ownLooper, and they quit the Looper only when startLocation created it. initLocationParam must
 * run before startLocation.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

/**
 * Requests live updates from LocationManager. On a thread without a Looper, startLocation prepares
 * one and then blocks in Looper.loop until the fix or a failure quits it.
 */
public class LocationApiNativeImpl implements LocationApi {

	private Context context;
	private SharedPreferencesUtility sp;
	private static final String TAG = "LocationApiNativeImpl";
	private LocationManager locationManager;
	/**
	 * Built on the thread running startLocation, so the delayed checks run on that thread's
	 * Looper, the same one that delivers listener callbacks when no Looper is passed to
	 * requestLocationUpdates.
	 */
	private Handler handler;
	/**
	 * Set on the first fix and reset only by initLocationParam, so on a reused instance later
	 * fixes and pending timeouts are ignored until init runs again.
	 */
	private boolean isLocationed;
	/**
	 * True only when startLocation prepared the Looper itself; quitting it then ends Looper.loop
	 * and lets startLocation return.
	 */
	private boolean ownLooper;


	@Override
	public void initLocationParam(Context context) {
		this.context = context;
		sp = LogicBizFactory.init().createSharedPreferencesUtility(
				context);
		isLocationed = false;
        locationManager = (LocationManager) context.getSystemService(
				Context.LOCATION_SERVICE);
	}


	/**
	 * 网络GPS定位
	 */
	@Override
	public void startLocation(final LocationCallback locationCallback) {
		// With no callback there is nothing to report to, so no updates are requested at all.
		if (locationCallback == null) {
			return;
		}
		this.locationCallback = locationCallback;

		if (NetUtils.isWifiDataEnable(context)
				&& locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

			Logger.i(TAG, "wifi location");
			// The listener, Handler and the delayed timeouts need a Looper on this thread. One is
			// created only when absent, and only then is loop entered.
			Looper myLooper = Looper.myLooper();
			if (myLooper == null)
				Looper.prepare();
			// Asks for updates at most every 10 s or every 100 m; only the first one is used,
			// because locationSuccess removes the listener.
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 10 * 1000, 100,
					locationListener);
			handler = new Handler();
			ownLooper = myLooper == null;
			setTimeout(handler);
			if (myLooper == null)
				Looper.loop();
		} else {
			// 获取定位方式
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			// With enabledOnly set to true this returns null when no enabled provider fits the
			// criteria, which leads to locationFailed(1) below.
			String provider = locationManager.getBestProvider(criteria, true);
			// This checks the two providers directly, not the chosen one, so failure code 1 also
			// results when one of them is on but getBestProvider found nothing.
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) { // 位置不可用
				locationFailed(1);
			} else { // 位置可用
				if (provider != null) {
					Logger.i(TAG, "provider start : " + provider);
					Looper myLooper = Looper.myLooper();
					if (myLooper == null)
						Looper.prepare();
					locationManager.requestLocationUpdates(provider, 5 * 1000, 0,
							locationListener);
					handler = new Handler();
					ownLooper = myLooper == null;
					// 判断是否定位成功
					if (LocationManager.GPS_PROVIDER.equals(provider))
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (isLocationed)
									return;
								locationManager.removeUpdates(locationListener);
								Logger.i(TAG, "3G location");
								if (locationManager
										.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
									locationManager.requestLocationUpdates(
											LocationManager.NETWORK_PROVIDER,
											5 * 1000, 0, locationListener);
									// Uses the handler field, which at this point holds the same
									// Handler that posted this runnable.
									setTimeout(handler);
								} else
									locationFailed(2); // 3g网络无法使用
							}
						}, 5000);
					else
						setTimeout(handler);
					// Blocks here until locationSuccess or locationFailed quits the Looper this
					// call prepared.
					if (myLooper == null)
						Looper.loop();
				} else { // 定位失败

					locationFailed(1);
				}
			}
		}

	}

	/**
	 * 关闭定位
	 */
	@Override
	public void stopLocation() {
		// Only the listener is removed; delayed timeout runnables stay posted and can still report
		// failure if no fix has arrived.
		if (locationManager != null && locationListener != null)
			locationManager.removeUpdates( locationListener);

	}

	/**
	 * Posts a 5 s check that reports failure code 2 only if no fix has been recorded by then.
	 */
	private void setTimeout(Handler handler) {
		// 设置超时处理时间
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isLocationed)
					return;
				Logger.i(TAG, "定位超时");
				locationFailed(2); // 获取位置超时
			}
		}, 5000);
	}

	/**
	 * 定位失败处理
	 * 
	 * @param msg_type
	 *            1.GPS无法使用 2.获取位置信息超时
	 */
	private void locationFailed(int msg_type) {
		sp.putBoolean("isLocationed", false);
		if (null != locationCallback)
			locationCallback.locationFailed();
		// Quitting the Looper is what releases a startLocation call blocked in Looper.loop.
		if (ownLooper)
			handler.getLooper().quit();

	}

	/**
	 * 定位成功
	 */
	private void locationSuccess(Location location) {
		// Guards against extra updates that arrive before removeUpdates takes effect, so
		// coordinates are saved and the address is looked up only once.
		if (isLocationed)
			return;
		isLocationed = true;
		double lat = location.getLatitude();
		double lng = location.getLongitude();
		Logger.i(TAG, "new lat = " + lat + " lng = " + lng);
		sp.putFloat("lat", (float) lat);
		sp.putFloat("lng", (float) lng);
		locationManager.removeUpdates(locationListener);
		if (ownLooper)
			handler.getLooper().quit();
		// The lookup runs on a pool thread after the Looper has been told to quit, so the final
		// callbacks run on that pool thread and not on this one.
		requestAddress(lng, lat);
	}

	/**
	 * 监听位置变化
	 */
	private final LocationListener locationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			Logger.i(TAG, "location success");
			locationSuccess(location);
		}
	};
	/**
	 * Read from the pool thread by requestAddress, so a later startLocation call changes which
	 * callback receives a pending result.
	 */
	private LocationCallback locationCallback;

	/**
	 * 根据地理位置获取地址
	 */
	private void requestAddress(final double lng, final double lat) {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {

			@Override
			public void run() {
				VelrotoLocation location;
				location = VelrotoApiFactory.createYellowPageApi(context
				).queryAddressByGeo(lng, lat, 0);
				if (location != null) {
					Logger.i(TAG, "addr = " + location);
					if (location.getCityName() != null) {
						String cn = location.getCityName();
						// Removes one trailing 市 from the city name, so 上海市 is stored as 上海.
						if (cn.endsWith("市")) {
							cn = cn.substring(0, cn.length() - 1);
						}
						if (location.getCityId() != null) {
							// Success is reported before parsing and saving, and if parseInt then
							// throws on a non-numeric id, none of the keys are written.
							if (null != locationCallback)
								locationCallback.locationSuccess(location);
							int ci = Integer.parseInt(location.getCityId());

							// 定位之后保存好城市名称和ID
							sp.putString("currentCityName", cn);
							sp.putInt("currentCityId", ci);
							sp.putBoolean("isLocationed", true);
							sp.putString("LocationCityName",
									cn);
							sp.putInt("LocationCityId", ci);
							sp.putString("addressJson",
									location.getResponseJson());
							Logger.i(TAG, "currentCityId = " + ci + " currentCityName=" + cn);
						} else {
							if (null != locationCallback)
								locationCallback.locationFailed();
							sp.putBoolean("isLocationed", false);
						}
					} else {
						if (null != locationCallback)
							locationCallback.locationFailed();
						sp.putBoolean("isLocationed", false);
					}
				} else {
					sp.putBoolean("isLocationed", false);
					if (null != locationCallback)
						locationCallback.locationFailed();
				}
			}
		});
	}
}
