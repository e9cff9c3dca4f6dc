package com.velroto.yellowpage;

import android.os.Environment;

import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.AppConfig;

import java.io.File;

/**
 * Deletes a city's offline files, unpacked and downloaded, for OfflineDataActivity.
 */
final class DeleteCityTask implements Runnable {
	final OfflineDataActivity activity;
	final City city;

	DeleteCityTask(OfflineDataActivity activity, City city) {
		this.activity = activity;
		this.city = city;
	}

	@Override
	public void run() {
		activity.deleteRecursively(new File(AppConfig.offlineDataPath + city.getId()));
		activity.deleteRecursively(new File(Environment.getExternalStorageDirectory(), "ypdata01/" + city.getId() + ".zip"));
		activity.handler.sendEmptyMessage(UiHandler2.CITY_DELETED);
	}
}
