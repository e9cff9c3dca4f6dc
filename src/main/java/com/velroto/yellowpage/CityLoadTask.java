package com.velroto.yellowpage;

import java.util.List;

/**
 * Loads the city list the server has now for AddOfflineDataActivity: the hot cities first, then every city by its letter.
 */
final class CityLoadTask implements Runnable {
	final AddOfflineDataActivity activity;

	CityLoadTask(AddOfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List cities = CityListLoader.parseCities(CityListLoader.fetchCities(activity.getApplicationContext()));
		activity.handler.obtainMessage(CityListLoader.CITIES_LOADED, CityListLoader.hotCount(cities), 0,
				CityListLoader.sortedWithHotFirst(cities)).sendToTarget();
	}
}
