/*
 * Reads city JSON through FileUtils2.readCityJson and passes the string unchanged to the
 * VelrotoDataManager singleton's applyResponse, off the calling thread.
 */
package com.velroto.superyellowpage.job;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.utils.FileUtils2;

/**
 * 异步加载缓存文件
 * 
 */
public class CacheUpdateJob extends AsyncJob {

	@Override
	public void run() {
		// 读取数据
		String response = FileUtils2.readCityJson();
		VelrotoDataManager.getInstance().applyResponse(response);
	}
	

}
