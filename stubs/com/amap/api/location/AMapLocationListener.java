/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK, which no Maven
 * repository serves. The SDK's older releases made it an android.location.LocationListener too;
 * those callbacks have empty defaults here, so listeners of either release compile.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public interface AMapLocationListener {

	void onLocationChanged(AMapLocation location);

	default void onLocationChanged(Location location) {
	}

	default void onStatusChanged(String provider, int status, Bundle extras) {
	}

	default void onProviderEnabled(String provider) {
	}

	default void onProviderDisabled(String provider) {
	}
}
