/*
 * Connectivity checks built on the ConnectivityManager from the shared Venus context.
 * getAvailableNetwork is the single source for both public checks: it yields the active network
 * only when one exists and reports itself available. A missing context or manager is logged and
 * treated as no network.
 */
package com.daltedex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetUtil {
    private static String TAG = "NetworkUtil";

    public static boolean isNetworkAvailable() {
        return getAvailableNetwork() != null;
    }

    public static boolean isWifi() {
        NetworkInfo info = getAvailableNetwork();
        if (info != null) {
            int nType = info.getType();
            // WiMAX is counted together with Wi-Fi here, so both return true.
            return nType == ConnectivityManager.TYPE_WIFI || nType == ConnectivityManager.TYPE_WIMAX;
        }

        return false;
    }

    /**
     * Null when the context or ConnectivityManager is missing, when there is no active network, or
     * when the active network is not available.
     */
    private static NetworkInfo getAvailableNetwork() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null) {
            Log.e(TAG, "ConnectivityManager is null");

            return null;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            return info;
        }

        return null;
    }

    private static ConnectivityManager getConnectivityManager() {
        if (Venus.getContext() == null) {
            Log.e(TAG, "context is null");

            return null;
        }

        return (ConnectivityManager) Venus.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
