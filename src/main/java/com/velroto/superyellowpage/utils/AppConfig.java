package com.velroto.superyellowpage.utils;

import com.velroto.superyellowpage.impl.VelrotoApiFactory;

/**
 * SDK的全局配置, filled by VelrotoPageConfiguration.Builder. The field names do not say what they
 * hold: cityCode is the API key, provinceName the API secret, appSecret the uid (device id),
 * apiBaseUrl the package name, channelId the offline data directory (BASE_PATH + cityDir),
 * versionName the html cache directory, cacheDir the ivr directory, userAgent the location key,
 * dataDir and appKey the login activity and its key, deviceId and phoneNumber the intent key and
 * value. offlineEnabled, logEnabled and cacheEnabled pick the test hosts.
 */
public class AppConfig {

	public static String cityCode;
	public static String provinceName;
	public static String appSecret;
	public static String apiBaseUrl;

	public static String BASE_PATH;
	public static String cityDir;
	public static String channelId;
	public static String versionName;
	public static String cacheDir;

	public static String dataDir;
	public static String appKey;
	public static String deviceId;
	public static String phoneNumber;

	public static VelrotoApiFactory.LocationMode locationMode = VelrotoApiFactory.LocationMode.YULORELOCATION;
	public static String userAgent;

	public static String TELNUM = "";
	public static String serverHost = "";
	public static String signSeed;

	public static boolean offlineEnabled = false;
	public static boolean logEnabled = false;
	public static boolean cacheEnabled = false;
	public static boolean debugEnabled = false;
}
