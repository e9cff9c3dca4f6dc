/*
 * Concrete AbsVenusAssist whose switches, channel code and proxy list come from PrefUtil
 * preferences, whose preference maps come from PrefDefaultValue and PrefConfiguration, and whose
 * app identity strings are fixed in code. The server address and HTTP port keep the base defaults.
 * PrefUtil needs to be ready before most of these getters are called, since they read it directly.
 */
package com.daltedex.utils;

import android.text.TextUtils;

import com.daltedex.pref.PrefConfiguration;
import com.daltedex.pref.PrefDefaultValue;
import com.daltedex.pref.PrefUtil;
import com.daltedex.utils.debug.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VenusAssist extends AbsVenusAssist {
    private String mDataPath;

    public VenusAssist(String dataPath) {
        mDataPath = dataPath;
    }
    /**
     * Starts at 0, becomes 1 when ENABLE_DEBUG_LOG is set and 2 when ENABLE_DEBUG_LOG_ALL is set;
     * with both true the later check wins and the result is 2.
     */
    @Override
    public int getLogLevel() {
        int logLevel = 0;
        if (PrefUtil.getKeyBoolean("ENABLE_DEBUG_LOG")) {
            logLevel = 1;
        }
        if (PrefUtil.getKeyBoolean("ENABLE_DEBUG_LOG_ALL")) {
            logLevel = 2;
        }
        return logLevel;
    }

    /**
     * Delegates to NetworkAccessUtil, which reads false until PrefUtil is initialized.
     */
    @Override
    public boolean enableNetworkAccessSwitch() {
        return NetworkAccessUtil.enableNetworkAccessSwitch();
    }

    @Override
    public String getServerAddress() {
        return super.getServerAddress();
    }

    @Override
    public int getHttpPort() {
        return super.getHttpPort();
    }

    @Override
    public List<String> getProxyAddress() {
        String serverIps = PrefUtil.getKeyString("proxy_ips");
        List<String> list = new ArrayList<String>();
        if (TextUtils.isEmpty(serverIps)) {
            TLog.i("Usage/UsageProcessor", "ips is null");
            return list;
        }
        String[] ips = serverIps.split(" ");
        if (ips != null && ips.length > 0) {
            for (String ip : ips) {
                list.add(ip + ":8080");
            }
        }
        if (TLog.DBG) {
            TLog.i("Usage/UsageProcessor", "ips is: " + list.toString());
        }
        return list;
    }

    @Override
    public String getChannelCode() {
        return PrefUtil.getKeyString("CHANNEL_CODE");
    }

    /**
     * Reads the same preference that raises getLogLevel to 1.
     */
    @Override
    public boolean isDebugMode() {
        return PrefUtil.getKeyBoolean("ENABLE_DEBUG_LOG");
    }

    @Override
    public Map<String, Object> getDefaultPrefMap() {
        return PrefDefaultValue.getDefaultPrefMap();
    }

    @Override
    public Map<String, Object> getCustomPrefMap() {
        return PrefConfiguration.getCustomPrefMap();
    }

    @Override
    public String getAppName() {
        return "acme.contactplus.android.oem";
    }

    @Override
    public String getAppVersion() {
        return "54005";
    }

    @Override
    public String getBuildNumber() {
        return "20161026113932";
    }

    @Override
    public String getBuildTimestamp() {
        return "1477453172";
    }

    /**
     * Returns an empty string for every sim index.
     */
    @Override
    public String getPhoneNumber(int simId) {
        return "";
    }
}
