package com.velroto.yellowpage;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.provider.YPProvider;
import com.velroto.yellowpage.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cities whose offline data is kept (YPProvider's download table) for
 * OfflineDataActivity. A city whose package the city list gives in a newer version is marked for
 * update, and the number of them is kept as updateNumber.
 */
final class LoadDbTask implements Runnable {
	final OfflineDataActivity activity;

	LoadDbTask(OfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List cities = new ArrayList();
		Cursor cursor = activity.getContentResolver().query(YPProvider.DOWNLOAD_URI, null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				City city = new City();
				city.setId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseStruct.DOWNLOAD._ID)));
				city.setName(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseStruct.DOWNLOAD.NAME)));
				city.setVer(cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseStruct.DOWNLOAD.VER)));
				city.setSize(cursor.getFloat(cursor.getColumnIndexOrThrow(DatabaseStruct.DOWNLOAD.SIZE)));
				cities.add(city);
			}
			cursor.close();
		}
		int updateNumber = 0;
		if (cities.size() > 0) {
			List latest = CityListLoader.readCities(activity.getApplicationContext());
			for (Object o : cities) {
				City city = (City) o;
				int index = latest.indexOf(city);
				if (index != -1) {
					City newest = (City) latest.get(index);
					city.setPkg(newest.getPkg());
					if (newest.getVer() > city.getVer()) {
						// the version to fetch; the table keeps the old one until it is fetched
						city.setVer(newest.getVer());
						city.setUpdate(true);
						updateNumber++;
					}
				}
			}
		}
		SharedPreferences.Editor editor = CommonUtil.getSharedPreferences(activity.getApplicationContext()).edit();
		editor.putInt("updateNumber", updateNumber);
		editor.commit();
		activity.handler.obtainMessage(UiHandler2.DB_LOADED, cities).sendToTarget();
	}
}
