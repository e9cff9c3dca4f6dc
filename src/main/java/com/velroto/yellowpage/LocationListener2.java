package com.velroto.yellowpage;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * SelectCityActivity的定位回调: the located city goes to the first row.
 */
final class LocationListener2 implements BDLocationListener {
	final SelectCityActivity activity;

	LocationListener2(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (activity.locationClient != null) {
			activity.locationClient.stop();
		}
		String city = null;
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			city = location.getCity();
		}
		activity.handler.obtainMessage(CityHandler2.LOCATED, city).sendToTarget();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
