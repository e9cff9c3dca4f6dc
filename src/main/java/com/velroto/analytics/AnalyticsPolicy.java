package com.velroto.analytics;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velroto.analytics.cfg.AnalyticsConfig;
import com.velroto.analytics.constant.DeviceInfo;
import com.velroto.analytics.utils.AnalyticConstant;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SystemUtils;

/**
 * Holds process-wide settings; getContext returns null until init succeeds.
 */
public class AnalyticsPolicy {
    private Context context;
    private int batchSize;

    private AnalyticsPolicy() {
    }

    /**
     * A null config throws NullPointerException. A null context, empty key or empty secret throws
     * IllegalArgumentException, and nothing is stored in those cases.
     */
    public synchronized void init(AnalyticsConfig config) {
        Logger.e("AnalyticsPolicy", "init");
        if (config == null) {
            Logger.e("AnalyticsPolicy", "config is null");
            throw new NullPointerException("config is null");
        }
        if (config.getContext() == null) {
            Logger.e("AnalyticsPolicy", "config context is null");
            throw new IllegalArgumentException("config context is null");
        } else if (TextUtils.isEmpty(config.getApiKey())) {
            Logger.e("AnalyticsPolicy", "config apiKey is empty");
            throw new IllegalArgumentException("config apiKey is empty");
        } else if (TextUtils.isEmpty(config.getSecret())) {
            Logger.e("AnalyticsPolicy", "config secret is empty");
            throw new IllegalArgumentException("config secret is empty");
        } else {
            this.context = config.getContext();
            initParams(config);
        }
    }

    /**
     * Writes into static DeviceInfo fields, so a later init overwrites them for every reader.
     */
    protected void initParams(AnalyticsConfig config) {
        Logger.e("AnalyticsPolicy", "init params");
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceInfo.imei = tm.getDeviceId();
        DeviceInfo.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.batchSize = config.getBatchSize();
        DeviceInfo.imsi = tm.getSubscriberId();
        DeviceInfo.device_id = "000000000000000";
        DeviceInfo.mac = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        DeviceInfo.network = SystemUtils.getNetWorkType(this.context);
        AnalyticConstant.network = DeviceInfo.network;
        DeviceInfo.os_version = SystemUtils.getOSVersion();
        DeviceInfo.model = SystemUtils.getDeviceModel();
        if ("" != null && "".length() > 5) {
            DeviceInfo.androidId = "".substring(0, 5);
        }
        // A batch size below 1, including the unset default 0, falls back to 6.
        if (this.batchSize < 1) {
            this.batchSize = 6;
        }
    }

    public Context getContext() {
        return this.context;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    /**
     * The holder creates the instance on first getInstance call, made thread-safe by class
     * initialization.
     */
    private static class SingletonHolder {
        private static AnalyticsPolicy instance = new AnalyticsPolicy();
    }

    public static AnalyticsPolicy getInstance() {
        return SingletonHolder.instance;
    }
}
