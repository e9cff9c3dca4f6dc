package com.velroto.yellowpage;

import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velroto.yellowpage.util.LogUtil;

/**
 * HomeActivity的定位回调: keeps the position for the distance sort, then loads the current
 * city's categories, or offers to switch when the position is in another city.
 */
final class LocationListener implements BDLocationListener {
	final HomeActivity activity;

	LocationListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (activity.isFinishing()) {
			return;
		}
		if (activity.locationClient != null) {
			activity.locationClient.stop();
		}
		String city = null;
		if (location != null) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putFloat("lat", (float) location.getLatitude());
			editor.putFloat("lng", (float) location.getLongitude());
			editor.commit();
			city = location.getCity();
		}
		LogUtil.i(HomeActivity.TAG, "location city:" + city);
		if (city != null && city.length() > 0) {
			city = activity.translateName(city);
			if ("0".equals(activity.cityId) || !city.startsWith(activity.cityName)) {
				activity.showCityPopup(activity.cityTextView, city);
				return;
			}
		}
		if (!"0".equals(activity.cityId)) {
			activity.requestCategories();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
