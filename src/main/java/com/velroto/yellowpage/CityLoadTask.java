package com.velroto.yellowpage;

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
		CityListLoader.sendCities(activity.handler,
				CityListLoader.parseCities(CityListLoader.fetchCities(activity.getApplicationContext())));
	}
}
