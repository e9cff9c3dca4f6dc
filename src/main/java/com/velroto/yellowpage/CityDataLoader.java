package com.velroto.yellowpage;

import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.FileIOUtils;

/**
 * Asks the server for the city list again, keeps it in the data folder, and hands it to
 * SelectCityActivity.
 */
final class CityDataLoader implements Runnable {
	final SelectCityActivity activity;

	CityDataLoader(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = CityListLoader.fetchCities(activity.getApplicationContext());
		if (json == null) {
			return;
		}
		if (!"".equals(AppConfig.dbPath)) {
			FileIOUtils.writeJsonStrToDisk(json, AppConfig.dbPath, "city.json");
		}
		CityListLoader.sendCities(activity.handler, CityListLoader.parseCities(json));
	}
}
