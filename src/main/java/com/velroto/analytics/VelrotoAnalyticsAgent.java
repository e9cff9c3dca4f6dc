/*
 * Static entry points: analyticAction writes a UserLog to the device database through a DAO built
 * with the AnalyticsPolicy context, and analyticGeo copies one coordinate pair into static fields
 * of two classes.
 */
package com.velroto.analytics;

import com.velroto.analytics.constant.DeviceInfo;
import com.velroto.analytics.db.biz.AnalyticDaoBizFactory;
import com.velroto.analytics.modle.UserLog;
import com.velroto.analytics.utils.AnalyticConstant;

/**
 * 用户行为跟踪
 */
public class VelrotoAnalyticsAgent {
	/**
	 * 记录用户行为
	 * 存入手机数据库
	 */
	public static void analyticAction(UserLog log){
		AnalyticDaoBizFactory.createUserLogDaoBiz(AnalyticsPolicy.getInstance().getContext())
		.insert(log);
	}
	
	/**
	 * 存储地理坐标值
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public static void analyticGeo(float lat, float lng){
		AnalyticConstant.lat = lat;
		AnalyticConstant.lng = lng;
		DeviceInfo.lat = lat;
		DeviceInfo.lng = lng;
	}
}
