/*
 * Abstract configuration source that a subclass fills in with channel, debug and network switches,
 * proxy list, app identity and per-index phone numbers. Log level, server host, HTTP port and both
 * preference maps have base defaults here that a subclass may override or keep.
 */
package com.daltedex.utils;

import java.util.List;
import java.util.Map;

public abstract class AbsVenusAssist {
    public abstract String getChannelCode();

    public abstract boolean isDebugMode();

    public abstract boolean enableNetworkAccessSwitch();

    public int getLogLevel() {
        return 1;
    }

    public String getServerAddress() {
        return "ws2.apiservice.example";
    }

    public int getHttpPort() {
        return 80;
    }

    public abstract List<String> getProxyAddress();

    /**
     * The base returns null for both preference maps, so callers must handle a missing map when a
     * subclass keeps these defaults.
     */
    public Map<String, Object> getDefaultPrefMap() {
        return null;
    }

    public Map<String, Object> getCustomPrefMap() {
        return null;
    }

    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getBuildNumber();

    public abstract String getBuildTimestamp();

    public abstract String getPhoneNumber(int index);
}
