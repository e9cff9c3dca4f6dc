package com.velroto.yellowpage;

import java.util.List;

/**
 * Loads the city list (the data folder's, else the server's) for AddOfflineDataActivity: the hot cities first, then every city by its letter.
 */
final class SectionLoadTask implements Runnable {
	final AddOfflineDataActivity activity;

	SectionLoadTask(AddOfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List cities = CityListLoader.readCities(activity.getApplicationContext());
		activity.handler.obtainMessage(CityListLoader.CITIES_LOADED, CityListLoader.hotCount(cities), 0,
				CityListLoader.sortedWithHotFirst(cities)).sendToTarget();
	}
}
