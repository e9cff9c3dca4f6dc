/*
 * Holds fixed settings for the analytics upload, namely the preferences name, the collect endpoint
 * and a default interval, plus static mutable fields that describe the device, the app, the
 * location and the network.
 */
package com.velroto.analytics.utils;

/**
 * 访客统计常量
 */
public class AnalyticConstant {
    public static final String SHAREPREFERENCE_NAME = "analytic";

    //统计服务器地址
    public static final String API_HOST = "http://stat.analytics.example/";

    public static final String API = API_HOST + "stat/collect/post.php";

    /**
     * 默认的更新时间间隔
     */
    public static final int DEFAULT_UPDATE_INTERVAL = 6;

    /**
     * These fields start unset: the strings are null and lat and lng are 0 until some code assigns
     * them, and every reader in the process sees the same values.
     */
    public static String operators;
    public static String app_package;
    public static String device_id;
    public static String screen_resolution;
    public static String os_version;
    public static String model;
    public static float lng;
    public static float lat;
    public static String ip;
    public static String network;
    public static String apikey;
    public static String secret;

}
