/*
 * Handles a DownloadManager completion broadcast by matching the finished download to a city
 * tracked in MyApplication's shared maps, queuing that city's work on the shared thread pool, then
 * dropping both map entries. The lookup chain is download id to City through downloadingCities,
 * then city id to DownloadItem through downloadItems, so a download missing from either map does
 * nothing.
 */
package com.velroto.yellowpage.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.entity.DownloadItem;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

public class DownloadCompletedReceiver extends BroadcastReceiver {
	final static String TAG = DownloadCompletedReceiver.class.getSimpleName();
	/**
	 * Holds the context of the latest broadcast; each onReceive call replaces it.
	 */
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Defaults to -1 when the intent carries no download id.
		long download_id = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		LogUtil.d(TAG, "onReceive download id:" + download_id);
		SharedPreferences sharedPreferences = CommonUtil
				.getSharedPreferences(context);
		CityTask task = null;
		int updateNumber = sharedPreferences.getInt("updateNumber", 0);
		City city = MyApplication.downloadingCities.get(download_id);
		DownloadItem item = null;
		if (city != null) {
			item = MyApplication.downloadItems.get(city.getId());
		}
		if (item != null) {
			task = new CityTask(this, item.getCityId());
			ThreadPoolManager.getInstance().execute(task);
			// Only update downloads lower the persisted updateNumber counter, e.g. a stored 3
			// becomes 2; the flag is cleared before the update task is queued, and commit writes
			// the new count synchronously.
			if (city.isUpdate()) {
				city.setUpdate(false);
				CityUpdateTask csTask = new CityUpdateTask(this, city);
				ThreadPoolManager.getInstance().execute(csTask);

				updateNumber--;
				LogUtil.i(TAG, "updateNumber=" + updateNumber);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("updateNumber", updateNumber);
				editor.commit();
			}
			// Both entries are removed by the item's own ids, so a repeated broadcast for the same
			// download finds no city and queues nothing.
			MyApplication.downloadingCities.remove(item.getDownloadId());
			MyApplication.downloadItems.remove(item.getCityId());
		}
	}

	@SuppressWarnings("unused")
	private void submitCityUpdate(City city) {
		CityUpdateTask task = new CityUpdateTask(this, city);
		ThreadPoolManager.getInstance().execute(task);
	}

	@SuppressWarnings("unused")
	private void submitCityTask(String cityId) {
		CityTask task = new CityTask(this, cityId);
		ThreadPoolManager.getInstance().execute(task);
	}

}
