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
}
