/*
 * Holds the location module's shared static settings and mutable state, which the package reads
 * and writes directly, plus helpers built on them. buildRequest joins the builder, signal, GPS,
 * sensor and scan strings into one request string. As a side effect it stores a class from 1 to 3
 * in lastLocationType, chosen by speed, locationMode and signal counts. parseIntBetween pulls an
 * integer out of text between two markers. Debug logging is gated by debugEnabled, and
 * destroyProcess releases the process held in locationProcess.
 */
package com.baidu.location;

import android.location.Location;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

/**
 * 【路径】com.baidu.location.LocationConfig
 * 【功能】位置模块配置类。
 *        该类负责：
 *        1. 集中管理全局（静态）变量；
 *        2. Debug打印的控制，包括控制开关和Debug打印动作；
 *        3. 构建上传给服务器的请求串；
 *        4. 销毁工作进程；
 *        5. 其他一些杂项功能。
 */
class LocationConfig implements LocationComponent {

    public static int versionCode = 7;

    public static int minFixCount = 3;

    public static int minGpsCount = 2;

    public static int gpsWindowSeconds = 120;

    public static float accuracyLow = 2.0f;

    public static float accuracyMid = 10.0f;

    public static float accuracyHigh = 50.0f;

    public static float accuracyMax = 200.0f;

    public static float confidenceHigh = 0.9f;

    public static float confidenceLow = 0.5f;

    public static float distanceThreshold = 0.0f;

    public static float distanceStep = 0.1f;

    public static int cellTimeout = 30;

    public static int wifiLimit = 100;

    public static boolean wifiEnabled = true;

    public static boolean cellEnabled = true;

    public static int maxLocations = 1000;

    public static long sessionTimeoutMs = 20 * 60 * 1000;

    public static long minIntervalMs = 20;

    public static long maxIntervalMs = 300000;

    public static int lastError = 0;

    public static int requestTimeoutMs = 30 * 1000;

    private static boolean running = false;
    /**
     * The next two limits are the speed thresholds buildRequest uses: speedLimitMid for type 1 and
     * speedLimitHigh for type 2.
     */
    public static float speedLimitLow = 10.0f;
    public static float speedLimitMid = 6.0f;
    public static float speedLimitHigh = 10.0f;
    /**
     * Only logDebugIfEnabled reads this, so with the default false those calls print nothing.
     */
    private static boolean debugEnabled = false;
    /**
     * buildRequest compares the signal's cell count against gpsCountLimit for type 1 and
     * cellCountLimit for type 2, and compares signalThreshold with the Wi-Fi count.
     */
    public static int gpsCountLimit = 60;
    public static int cellCountLimit = 70;
    /**
     * In buildRequest, modes 0 and 1 allow types 1 and 2, mode 3 allows only type 2, and mode 0
     * also forces the full GPS format.
     */
    public static int locationMode = 0;
    public static int sessionId = 0;
    public static int scanInterval = 300;
    public static int uploadIntervalMs = 30000;
    public static int networkCheckDelay = 5000;
    public static int retryCount = 10;
    public static int bufferSize = 16;
    public static int signalThreshold = 6;
    public static int maxCacheSize = 20;
    public static int sampleSize = 70;
    public static int batchSize = 20;
    public static int counter = 0;
    public static float speedFactorLow = 1.1f;
    public static float speedFactorMid = 2.2f;
    public static float speedFactorHigh = 2.3f;
    public static float speedFactorMax = 3.8f;
    public static boolean gpsActive = false;
    public static boolean networkActive = false;
    public static boolean featureEnabled = false;
    private static String logTag = "[location_service]";
    /**
     * Released and cleared by destroyProcess.
     */
    private static Process locationProcess = null;
    public static String netMode = "no";
    public static String coordinateSystem = "gcj02";
    public static boolean newProtocol = true;
    private static String sdkUrl = "http://loc.map.example/sdk.php";
    public static String locationUrl = "http://loc.map.example/sdk_ep.php";
    private static String errorUrl = "http://loc.map.example/user_err.php";
    /**
     * Written by every buildRequest call with 1, 2 or 3; 3 is also the fallback.
     */
    public static int lastLocationType = 3;
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    public static double altitude = 0.0;
    public static double radius = 0.0;
    public static byte[] cacheBytes = null;
    public static boolean cacheReady = false;

    /**
     * 【作用】解析字符串中位于起始串和结束串之间的整数，失败时返回{@code Integer.MIN_VALUE}。
     */
    static int parseIntBetween(String str, String startStr, String endStr) {
        int startIdx;
        int endIdx;

        // Null or empty input falls through to Integer.MIN_VALUE, as do missing markers, empty
        // text between them and non-numeric text.
        if ((str != null) && (!str.equals(""))) {
            if ((startIdx = str.indexOf(startStr)) == -1)
                return Integer.MIN_VALUE;

            // The end marker is searched only after the start marker. For example, "a=12;" with
            // "a=" and ";" gives start 2, end 4, substring "12" and result 12.
            startIdx += startStr.length();

            if ((endIdx = str.indexOf(endStr, startIdx)) == -1)
                return Integer.MIN_VALUE;

            String stringBetweenStartAndEnd = str.substring(startIdx, endIdx);

            if ((stringBetweenStartAndEnd != null) && (!stringBetweenStartAndEnd.equals("")))
                try {
                    return Integer.parseInt(stringBetweenStartAndEnd);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

        }

        return Integer.MIN_VALUE;
    }

    /**
     * 【作用】判断定位结果的结果码是否位于100到200之间（不含边界）。
     */
    public static boolean isInRange(LocationRecord location) {
        // A null location throws here. Codes 101 to 199 inclusive return true, while 100 and 200
        // return false.
        int resultCode = location.getResultCode();
        return resultCode > 100 && resultCode < 200;
    }

    /**
     * 【作用】返回SDK定位的URL地址。
     */
    public static String getSdkUrl() {
        return sdkUrl;
    }

    /**
     * 【作用】返回错误反馈的URL地址。
     */
    public static String getErrorUrl() {
        return errorUrl;
    }

    /**
     * 【作用】打印调试日志。
     */
    public static void logInfo(String subTag, String info) {
        Log.d(subTag, info);
    }

    /**
     * 【作用】若为debug模式，则打印调试日志。
     */
    public static void logDebugIfEnabled(String subTag, String info) {
        if (debugEnabled) {
            Log.d(subTag, info);
        }
    }

    /**
     * 【作用】格式化产生一个时间戳，格式为“年-月-日 时:分:秒”（数字不补零）。
     *
     * @return 完成格式化后的时间戳字符串。
     */
    static String formatTimestamp() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. No field is zero-padded, so 9 hours and 5
        // minutes appear as "9:5".
        int month = calendar.get(Calendar.MONTH) + 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return String.format(Locale.CHINA, "%d-%d-%d %d:%d:%d", year, month, day, hour, minute, second);
    }

    /**
     * 【作用】构建上传给服务器的数据源，并根据速度和信号情况设置{@code lastLocationType}。
     */
    public static String buildRequest(RequestInfo.LocationBuilder builder, SignalManager.SignalInfo signalInfo,
                                      Location location, String scanResults, int strategyLevel) {
        // The parts are appended in a fixed order: builder text, signal data, GPS data, sensor
        // data, scan results, then extra info. A null part is skipped.
        StringBuffer buffer = new StringBuffer();

        if (builder != null) {
            String info = builder.toString();

            if (info != null)
                buffer.append(info);
        }

        if (signalInfo != null) {
            String signalData;
            // Strategy level 0 selects the full signal string, and any other level selects the
            // short one.
            if (strategyLevel == 0)
                signalData = signalInfo.toRequestString();
            else
                signalData = signalInfo.toShortRequestString();

            if (signalData != null)
                buffer.append(signalData);
        }

        if (location != null) {
            String gpsData;
            // The brief GPS format is used only when both locationMode and strategyLevel are
            // non-zero.
            if ((LocationConfig.locationMode == 0) || (strategyLevel == 0))
                gpsData = LocationFormatter.formatFull(location);
            else
                gpsData = LocationFormatter.formatBrief(location);

            if (gpsData != null)
                buffer.append(gpsData);
        }

        // Sensor data is requested with its flag set only at strategy level 0.
        boolean enableSensor = strategyLevel == 0;
        String sensorData = SensorCollector.getInstance().getSensorData(enableSensor);

        if (sensorData != null)
            buffer.append(sensorData);

        if (scanResults != null)
            buffer.append(scanResults);

        if (builder != null) {
            String ext = builder.getExtInfo();

            // The extra info is added only if the total stays under 750 characters. A
            // 700-character buffer with 60 characters of extra info gives 760, so the extra info
            // is dropped rather than truncated.
            if ((ext != null) && (ext.length() + buffer.length() < 750)) {
                buffer.append(ext);
            }
        }

        // The request string is fixed here, so the classification below never changes what is
        // returned.
        String request = buffer.toString();

        try {
            // Without both a location and signal info, the type stays at 3.
            if ((location != null) && (signalInfo != null)) {
                float speed = location.getSpeed();
                int cellCount = signalInfo.getCellCount();
                int wifiCount = signalInfo.getWifiCount();
                boolean hasGpsFix = signalInfo.hasGpsFix();

                // Example: speed 4, mode 0 and 30 cells give type 1. With a GPS fix, a cell count
                // of 60 or more still qualifies.
                if ((speed < speedLimitMid) && ((LocationConfig.locationMode == 1) || (LocationConfig.locationMode == 0))
                        && ((cellCount < gpsCountLimit) || (hasGpsFix))) {
                    lastLocationType = 1;
                    return request;
                }

                // Example: speed 8, mode 0, 65 cells and 3 Wi-Fi fails the first test on speed. It
                // passes here because 8 is less than 10 and 65 is less than 70, so the type is 2.
                if ((speed < speedLimitHigh) && ((LocationConfig.locationMode == 1) || (LocationConfig.locationMode == 0) || (LocationConfig.locationMode == 3))
                        && ((cellCount < cellCountLimit) || (wifiCount > signalThreshold))) {
                    lastLocationType = 2;
                    return request;
                }
            }

            lastLocationType = 3;
        } catch (Exception exception) {
            // Any exception from the signal or location getters still yields type 3, and the
            // request is still returned.
            lastLocationType = 3;
        }

        return request;
    }

    /**
     * 【作用】销毁定位所用进程。
     */
    public static void destroyProcess() {
        try {
            // The reference is cleared after destroy, so later calls do nothing. Exceptions are
            // swallowed.
            if (locationProcess != null) {
                locationProcess.destroy();
                locationProcess = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 【作用】什么操作都不做。
     */
    public static void doNothing() {
    }
}
