/*
 * Stand-in for com.amap.api.location.LocationManagerProxy of the AMap location SDK (older
 * releases), which no Maven repository serves. It answers every location request with the device
 * position held here, a fixed one that a test can change with setDeviceLocation, delivered on the
 * main thread after the request as the SDK does.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	private static AMapLocation deviceLocation = defaultLocation();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	private static AMapLocation defaultLocation() {
		AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(39.908722);
		location.setLongitude(116.397496);
		location.setProvince("北京市");
		location.setCity("北京市");
		location.setDistrict("东城区");
		location.setAddress("北京市东城区东长安街");
		return location;
	}

	/** The position the next requests answer; null makes the device find none. */
	public static synchronized void setDeviceLocation(AMapLocation location) {
		deviceLocation = location;
	}

	static synchronized AMapLocation getDeviceLocation() {
		return deviceLocation;
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
		final AMapLocation location = getDeviceLocation();
		if (location == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				boolean registered;
				synchronized (listeners) {
					registered = listeners.contains(listener);
				}
				if (registered) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
}
