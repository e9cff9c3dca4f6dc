package com.velroto.yellowpage;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
		File file = new File(AppConfig.dbPath + activity.cityId + "/home.dat");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// one line: readCategoriesFromFile parses line by line
			out.write(resultJSON.replace("\n", "").getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			LogUtil.e(HomeActivity.TAG, "save home.dat failed " + e);
		}
	}
}
