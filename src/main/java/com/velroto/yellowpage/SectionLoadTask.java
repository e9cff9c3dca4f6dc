package com.velroto.yellowpage;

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
		CityListLoader.sendCities(activity.handler, CityListLoader.readCities(activity.getApplicationContext()));
	}
}
