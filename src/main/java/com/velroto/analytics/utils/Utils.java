package com.velroto.analytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Helpers of the visitor statistics.
 */
public class Utils {
    private static final String KEY_UUID = "uuid";

    /**
     * A random id made on first use and kept in the analytic preferences, so it stays the same
     * for this install.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(AnalyticConstant.SHAREPREFERENCE_NAME,
                Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
