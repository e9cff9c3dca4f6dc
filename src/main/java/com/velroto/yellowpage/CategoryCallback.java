package com.velroto.yellowpage;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.FileIOUtils;

/**
 * Keeps the categories the server sent as the city's home.dat, which HomeActivity reads first
 * when it has no network.
 */
final class CategoryCallback implements NetUtil.ResponseStrCallback {
	final HomeActivity activity;

	CategoryCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void process(String resultJSON) {
		if ("".equals(AppConfig.dbPath)) {
			return;
		}
		// one line: readCategoriesFromFile parses line by line
		FileIOUtils.writeJsonStrToDisk(resultJSON.replace("\n", ""), AppConfig.dbPath + activity.cityId + "/", "home.dat");
	}
}
