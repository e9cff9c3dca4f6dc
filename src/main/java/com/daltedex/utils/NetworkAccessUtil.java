/*
 * Network access is allowed only when a network is available and the ENABLE_NETWORK_ACCESS
 * preference is true; before PrefUtil is initialized the switch always reads false.
 */
package com.daltedex.utils;

import com.daltedex.pref.PrefUtil;

public class NetworkAccessUtil {
    public static boolean enableNetworkAccess() {
        if (!NetUtil.isNetworkAvailable()) {
            return false;
        }

        return enableNetworkAccessSwitch();
    }

    public static boolean enableNetworkAccessSwitch() {
        if (!PrefUtil.isInitialized()) {
            return false;
        }

        return PrefUtil.getKeyBoolean("ENABLE_NETWORK_ACCESS");
    }
}
