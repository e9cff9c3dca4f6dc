/*
 * Stand-in for com.baidu.location.LocationClient of the Baidu location SDK, which no Maven
 * repository serves. Once started it answers requestLocation with the device position held here,
 * a fixed one that a test can change with setDeviceLocation, delivered on the main thread to the
 * registered listeners as the SDK does.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static BDLocation deviceLocation = defaultLocation();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private String accessKey;
	private boolean started;

	public LocationClient(Context context) {
	}

	private static BDLocation defaultLocation() {
		BDLocation location = new BDLocation();
		location.setLatitude(39.908722);
		location.setLongitude(116.397496);
		location.setProvince("北京市");
		location.setCity("北京市");
		location.setDistrict("东城区");
		location.setStreet("东长安街");
		location.setStreetNumber("1号");
		location.setAddrStr("北京市东城区东长安街1号");
		return location;
	}

	/** The position the next requests answer; null makes the device find none. */
	public static synchronized void setDeviceLocation(BDLocation location) {
		deviceLocation = location;
	}

	static synchronized BDLocation getDeviceLocation() {
		return deviceLocation;
	}

	public void setAK(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getVersion() {
		return "stand-in";
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * 0 when the request is taken, 1 when the client is not started.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = getDeviceLocation();
		final List<BDLocationListener> targets;
		synchronized (listeners) {
			targets = new ArrayList<BDLocationListener>(listeners);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : targets) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
