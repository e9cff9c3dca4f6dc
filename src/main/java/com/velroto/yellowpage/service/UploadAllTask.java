package com.velroto.yellowpage.service;

import java.util.List;

/**
 * 上传全部使用数据 kept so far, whenever the last upload was.
 */
final class UploadAllTask implements Runnable {
	final StatisticService service;

	UploadAllTask(StatisticService service) {
		this.service = service;
	}

	@Override
	public void run() {
		List dataList = service.appContext.usageDataDao.getAll();
		if (dataList.size() > 0) {
			new UploadTask(service, dataList).run();
		}
	}
}
