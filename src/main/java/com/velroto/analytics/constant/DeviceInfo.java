/*
 * Static holders for device, network and location values; AnalyticLogDao copies ip, network, lat
 * and lng from here into every row it writes.
 */
package com.velroto.analytics.constant;

public class DeviceInfo {
	
	//imei
	public static String imei;
	
	public static String imsi;
	
	public static String sdkVersion;
	//系统版本号
	public static String os_version;
	//当前活动网络
	public static String network;
	//设备号
	public static String device_id;
	
	public static String model;
	
	public static String ip;
	
	public static String mac;
	
	public static String androidId;
	//纬度
	public static float lat;
	//经度
	public static float lng;

}
