package com.velroto.superyellowpage.biz.statics;

import android.content.Context;

import com.velroto.android.common.job.AsyncJobListener;

/**
 * 页面访问统计
 */
public interface StaticsBiz {

	/**
	 * @param type   统计类型(0 余额查询, 1 详情, 2 更多号码, 4 地图, 5 网址, 6 城市列表, 7 详情)
	 * @param data   类型1附带的数据
	 * @param shopId 商户ID
	 */
	void requestForStatics(AsyncJobListener listener, int type, String data, String shopId, Context context);
}
