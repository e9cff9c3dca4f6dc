package com.velroto.yellowpage;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.provider.YPProvider;

/**
 * Adds (action 1) or removes (action 0) a city in YPProvider's download table.
 */
final class DownloadCityTask implements Runnable {
	final OfflineDataActivity activity;
	final City city;
	final int action;

	DownloadCityTask(OfflineDataActivity activity, City city, int action) {
		this.activity = activity;
		this.city = city;
		this.action = action;
	}

	@Override
	public void run() {
		// YPProvider takes inserts and deletes through the item path
		Uri uri = ContentUris.withAppendedId(YPProvider.DOWNLOAD_URI, Long.parseLong(city.getId()));
		if (action == 1) {
			ContentValues values = new ContentValues();
			values.put(DatabaseStruct.DOWNLOAD._ID, city.getId());
			values.put(DatabaseStruct.DOWNLOAD.NAME, city.getName());
			values.put(DatabaseStruct.DOWNLOAD.VER, city.getVer());
			values.put(DatabaseStruct.DOWNLOAD.SIZE, city.getSize());
			activity.getContentResolver().insert(uri, values);
		} else {
			activity.getContentResolver().delete(uri, DatabaseStruct.DOWNLOAD._ID + "=?", new String[] { city.getId() });
		}
	}
}
