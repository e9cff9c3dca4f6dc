package com.velroto.superyellowpage.utils;

import com.velroto.superyellowpage.impl.VelrotoApiFactory;

/**
 * SDK的全局配置, filled by VelrotoPageConfiguration.Builder. offlineDataDir is BASE_PATH +
 * offlineDirName. useDevApiHost, useDevServiceHosts and useDevTop100Host pick the test hosts.
 */
public class AppConfig {

	public static String apiKey;
	public static String apiSecret;
	public static String uid;
	public static String packageName;

	public static String BASE_PATH;
	public static String offlineDirName;
	public static String offlineDataDir;
	public static String htmlCacheDir;
	public static String ivrFileDir;

	public static String loginActivityPath;
	public static String loginKey;
	public static String intentKey;
	public static String phoneNumber;

	public static VelrotoApiFactory.LocationMode locationMode = VelrotoApiFactory.LocationMode.YULORELOCATION;
	public static String locationKey;

	public static String TELNUM = "";
	public static String wxPayCode = "";
	public static String signSeed;

	public static boolean useDevApiHost = false;
	public static boolean useDevServiceHosts = false;
	public static boolean useDevTop100Host = false;
	public static boolean cityChanged = false;
}
