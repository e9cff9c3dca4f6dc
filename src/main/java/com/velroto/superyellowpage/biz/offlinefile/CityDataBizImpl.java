/*
 * Starts a background city-list refresh on the short thread pool, and reads the local city JSON
 * file to report its data version.
 */
package com.velroto.superyellowpage.biz.offlinefile;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.job.CacheUpdateJob;
import com.velroto.superyellowpage.parser.VersionParser;
import com.velroto.superyellowpage.utils.FileUtils2;

import org.json.JSONException;

public class CityDataBizImpl implements CityDataBiz {

	@Override
	public void requestCityList() {
		CacheUpdateJob job = new CacheUpdateJob();
		ThreadManager.getInstance().getShortPool().execute(job);
	}

	@Override
	public int getOfflineVersionInCity() {
		String localCityData = FileUtils2.readCityJson();
		VersionParser versionParser = null;
		try {
			versionParser = new VersionParser();
			return versionParser.parseVersion(localCityData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when parsing throws, so -1 tells callers the local city file is unusable.
		return -1;
	}

}
