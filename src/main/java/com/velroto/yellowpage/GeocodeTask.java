package com.velroto.yellowpage;

import com.sydedex.mapapi.core.GeoPoint;

/**
 * Finds the address of a position for SelectLocationActivity.
 */
final class GeocodeTask implements Runnable {
	final SelectLocationActivity activity;
	final double latitude;
	final double longitude;

	GeocodeTask(SelectLocationActivity activity, double latitude, double longitude) {
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void run() {
		String address = activity.geocoder.getAddress(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)));
		activity.handler.obtainMessage(ResultHandler.ADDRESS_FOUND, address).sendToTarget();
	}
}
