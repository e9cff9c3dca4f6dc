package com.velroto.yellowpage.util;

import android.os.Environment;

/**
 * 旧版黄页的全局配置
 */
public class AppConfig {

    public static String apiKey = "YOUR_API_KEY";
    // 本地数据目录, from the APP_DB_PATH preference
    public static String dbPath = "";
    // 离线数据包解压目录
    public static String offlineDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appdata01/";
    // 服务器返回的结果总数
    public static int searchTotal;
    public static int totalCount;
    // the "app" and "uid" request parameters: package name and device id, set by ApplicationContext.init
    public static String appName = "";
    public static String uid = "";

    // 来去电设置, in the "yp_data" preferences where the call-state receiver reads them
    public static final String KEY_INCOMING_ENABLED = "incoming";
    public static final String KEY_OUTGOING_ENABLED = "outgoing";
    public static final String KEY_MARK_ENABLED = "mark";
    public static final String KEY_INCOMING_NUMBER_RANGE = "incoming_scope";
    public static final String KEY_INCOMING_TIME_RANGE = "incoming_time";
    public static final String KEY_OUTGOING_NUMBER_RANGE = "outgoing_scope";
    public static final String KEY_OUTGOING_TIME_RANGE = "outgoing_time";
    public static final String[] NUMBER_RANGE_OPTIONS = DisplayOptions.numberDisplayOptions;
    public static final String[] INCOMING_TIME_RANGE_OPTIONS = DisplayOptions.callEndActionOptions;
    public static final String[] OUTGOING_TIME_RANGE_OPTIONS = DisplayOptions.delayOptions;
}
