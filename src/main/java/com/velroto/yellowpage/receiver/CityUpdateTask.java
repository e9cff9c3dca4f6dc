package com.velroto.yellowpage.receiver;

import android.content.ContentUris;
import android.content.ContentValues;

import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.provider.YPProvider;

/**
 * Records the version of an updated city package in YPProvider's download table.
 */
final class CityUpdateTask implements Runnable {
	final DownloadCompletedReceiver receiver;
	final City city;

	CityUpdateTask(DownloadCompletedReceiver receiver, City city) {
		this.receiver = receiver;
		this.city = city;
	}

	@Override
	public void run() {
		ContentValues values = new ContentValues();
		values.put(DatabaseStruct.DOWNLOAD.VER, city.getVer());
		receiver.context.getContentResolver().update(
				ContentUris.withAppendedId(YPProvider.DOWNLOAD_URI, Long.parseLong(city.getId())), values,
				DatabaseStruct.DOWNLOAD._ID + "=?", new String[] { city.getId() });
	}
}
