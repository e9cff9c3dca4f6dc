package com.velroto.yellowpage;

import com.velroto.yellowpage.util.AppConfig;

import java.io.File;
import java.util.List;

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
			CityListLoader.writeFile(new File(AppConfig.dbPath + "city.json"), json);
		}
		List cities = CityListLoader.parseCities(json);
		activity.handler.obtainMessage(CityListLoader.CITIES_LOADED, CityListLoader.hotCount(cities), 0,
				CityListLoader.sortedWithHotFirst(cities)).sendToTarget();
	}
}
