package com.velroto.yellowpage.service;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.FileIOUtils;
import com.velroto.yellowpage.util.LogUtil;

/**
 * 同步城市列表: the server's city list, with the newest version of each city's offline data, is
 * kept as city.json in the data folder, where the offline data screens read it.
 */
final class SyncDataTask implements Runnable {
	final CheckDataService service;

	SyncDataTask(CheckDataService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String json = null;
		try {
			json = NetUtil.requestGet(service.getApplicationContext(),
					"http://api.directory.example/city/?uid=" + CommonUtil.getDeviceID(service.getApplicationContext()));
			if (json != null && !"".equals(AppConfig.dbPath)) {
				FileIOUtils.writeJsonStrToDisk(json, AppConfig.dbPath, "city.json");
			}
		} catch (Exception e) {
			LogUtil.e(CheckDataService.TAG, "sync city list failed " + e);
		}
		service.handler.obtainMessage(CheckDataHandler.SYNCED, json).sendToTarget();
	}
}
