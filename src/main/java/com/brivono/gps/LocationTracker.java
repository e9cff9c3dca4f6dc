/*
 * Receives GPS fixes from the Android LocationManager and passes them on through the shared
 * TrackerState. Each fix marks GPS as active and is wrapped as LocationData, with its coordinates
 * converted when the configured provider calls for it. The data is then sent to the handler as
 * message 100 and to the client's GPS listener. startUpdates registers the listener and
 * stopUpdates removes it.
 */
package com.brivono.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.coordinate.CoordinateTransform;
import com.brivono.gps.config.LocationConfig;

public class LocationTracker {

	public LocationManager locationManager = null;
	private TrackerState.TrackerHandler handler;
	private Context context;
	private String provider;
	private LocationConfig config;
	private TrackerState state;

	LocationTracker(Context context, LocationManager locationManager,
			TrackerState.TrackerHandler handler, TrackerState state) {
		this.context = context;
		this.locationManager = locationManager;
		this.state = state;
		this.handler = handler;
		// The provider read here only decides whether coordinates are converted; updates are
		// always requested from the GPS provider.
		config = LocationConfig.getInstance(context);
		provider = config.getProvider(context);
	}

	void startUpdates(long interval, float minimumdisplacement) {
		try {
			// Fixes are delivered on the main looper, so the listener runs on the main thread
			// whichever thread calls this.
			Looper looper = context.getMainLooper();
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					interval, minimumdisplacement, locationListener, looper);

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	void stopUpdates() {
		if(locationListener != null)
			locationManager.removeUpdates(locationListener);
	}

	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location l) {
			try {
				state.setGpsActive(true);
				state.lastGpsTime = System.currentTimeMillis();
				LocationData locationdata = null;
				try {
					// 判断是否需要坐标转换
					if (null != config
							&& config.shouldTransform(provider)) {

						// Index 0 of the result is used as the longitude and index 1 as the
						// latitude, overwriting the raw values in the copy.
						double[] gcj02 =  CoordinateTransform.transform(l.getLongitude(), l.getLatitude());
						locationdata = new LocationData(l);
						locationdata.setLatitude(gcj02[1]);
						locationdata.setLongitude(gcj02[0]);
					}else {
						locationdata = new LocationData(l);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Message message = new Message();
					message.obj = locationdata;
					message.what = 100;
					if (null != handler) {
						handler.sendMessage(message);
					}
					state.gpsReceived = true;
					state.lastGpsTime = System.currentTimeMillis();

					if (state.client != null
							&& state.client.gpsListener != null) {
						state.client.gpsListener.onGpsLocation(locationdata);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
}
