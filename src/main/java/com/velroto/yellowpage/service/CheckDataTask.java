package com.velroto.yellowpage.service;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.provider.YPProvider;
import com.velroto.yellowpage.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查离线数据: counts the kept city packages the city list gives in a newer version, kept as
 * updateNumber for the settings' badge.
 */
final class CheckDataTask implements Runnable {
	final CheckDataService service;

	CheckDataTask(CheckDataService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Map<String, Integer> newest = new HashMap<String, Integer>();
		try {
			JSONObject obj = new JSONObject(service.cityJson);
			JSONArray cities = obj.getJSONArray("cities");
			for (int i = 0; i < cities.length(); i++) {
				JSONObject city = cities.getJSONObject(i);
				newest.put(city.getString("id"), city.optInt("ver"));
			}
		} catch (Exception e) {
			service.handler.obtainMessage(CheckDataHandler.CHECKED, -1, 0).sendToTarget();
			return;
		}
		int updateNumber = 0;
		Cursor cursor = service.getContentResolver().query(YPProvider.DOWNLOAD_URI,
				new String[] { DatabaseStruct.DOWNLOAD._ID, DatabaseStruct.DOWNLOAD.VER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Integer ver = newest.get(cursor.getString(0));
				if (ver != null && ver > cursor.getInt(1)) {
					updateNumber++;
				}
			}
			cursor.close();
		}
		SharedPreferences.Editor editor = CommonUtil.getSharedPreferences(service.getApplicationContext()).edit();
		editor.putInt("updateNumber", updateNumber);
		editor.commit();
		service.handler.obtainMessage(CheckDataHandler.CHECKED, updateNumber, 0).sendToTarget();
	}
}
