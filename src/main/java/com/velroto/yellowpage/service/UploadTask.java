package com.velroto.yellowpage.service;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.http.RequestVo;
import com.velroto.yellowpage.parser.ResultParser;
import com.velroto.yellowpage.util.LogUtil;

import java.util.List;

/**
 * 上传使用数据: the events go up with the update check's parameters (app, ver, uid, sys) as "act";
 * once the server takes them they are dropped and the time of the upload is kept.
 */
final class UploadTask implements Runnable {
	final StatisticService service;
	final List dataList;

	UploadTask(StatisticService service, List dataList) {
		this.service = service;
		this.dataList = dataList;
	}

	@Override
	public void run() {
		RequestVo vo = new RequestVo();
		vo.context = service.getApplicationContext();
		vo.requestUrl = "http://apis.phonebook.example/".concat("chkupdate/");
		vo.requestDataMap = service.buildParams(dataList);
		vo.jsonParser = new ResultParser();
		try {
			if ("0".equals(NetUtil.post(vo))) {
				service.appContext.usageDataDao.delete(dataList);
				service.appContext.preferences.putLong(StatisticService.STATISTIC_TIME_KEY, System.currentTimeMillis());
				service.handler.sendEmptyMessage(StatisticHandler.UPLOADED);
				return;
			}
		} catch (Exception e) {
			LogUtil.e(StatisticService.TAG, "upload failed " + e);
		}
		service.handler.sendEmptyMessage(StatisticHandler.FAILED);
	}
}
