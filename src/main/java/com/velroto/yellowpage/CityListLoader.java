package com.velroto.yellowpage;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.FileIOUtils;
import com.velroto.yellowpage.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the cities for SelectCityActivity: the hot cities first, then every city by its letter.
 * The city list is read from city.json in the data folder, else asked of the server and kept
 * there.
 */
final class CityListLoader implements Runnable {
	static final int CITIES_LOADED = 30;

	final SelectCityActivity activity;

	CityListLoader(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		sendCities(activity.handler, readCities(activity.getApplicationContext()));
	}

	/**
	 * Hands the cities to the screen's handler: CITIES_LOADED, arg1 the number of hot ones, the
	 * list as sortedWithHotFirst makes it.
	 */
	static void sendCities(Handler handler, List cities) {
		handler.obtainMessage(CITIES_LOADED, hotCount(cities), 0, sortedWithHotFirst(cities)).sendToTarget();
	}

	/**
	 * The hot cities, then all cities sorted by pinyin; the number of hot ones is the list's
	 * leading part.
	 */
	static List sortedWithHotFirst(List cities) {
		List result = new ArrayList();
		List sorted = new ArrayList(cities);
		for (Object o : cities) {
			if (((City) o).getHot() == 1) {
				result.add(o);
			}
		}
		Collections.sort(sorted, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				String pa = ((City) a).getPyf() != null ? ((City) a).getPyf() : "";
				String pb = ((City) b).getPyf() != null ? ((City) b).getPyf() : "";
				return pa.compareTo(pb);
			}
		});
		result.addAll(sorted);
		return result;
	}

	static int hotCount(List cities) {
		int count = 0;
		for (Object o : cities) {
			if (((City) o).getHot() == 1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Every city; empty when neither the file nor the server gives them.
	 */
	static List readCities(Context context) {
		String dir = AppConfig.dbPath;
		File cache = "".equals(dir) ? null : new File(dir + "city.json");
		String json = null;
		if (cache != null && cache.exists()) {
			json = readFile(cache);
		}
		if (json == null) {
			json = fetchCities(context);
			List cities = parseCities(json);
			if (json != null && cache != null && !cities.isEmpty()) {
				FileIOUtils.writeJsonStrToDisk(json, dir, "city.json");
			}
			return cities;
		}
		return parseCities(json);
	}

	static String fetchCities(Context context) {
		try {
			String url = "http://api.directory.example/city/?uid=" + CommonUtil.getDeviceID(context);
			return NetUtil.requestGet(context, url);
		} catch (Exception e) {
			LogUtil.e(SelectCityActivity.TAG, "load cities failed " + e);
			return null;
		}
	}

	static List parseCities(String json) {
		List cities = new ArrayList();
		if (json == null) {
			return cities;
		}
		try {
			JSONObject obj = new JSONObject(json);
			if ("0".equals(obj.optString("status")) && obj.has("cities")) {
				cities.addAll(JSON.parseArray(obj.getJSONArray("cities").toString(), City.class));
			}
		} catch (Exception e) {
			LogUtil.e(SelectCityActivity.TAG, "bad city list " + e);
		}
		return cities;
	}

	private static String readFile(File file) {
		try {
			InputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			in.close();
			return new String(data, 0, off, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
