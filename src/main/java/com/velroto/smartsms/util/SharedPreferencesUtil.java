package com.velroto.smartsms.util;

import android.content.Context;

import com.velroto.android.common.util.SharedPreferencesUtility;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesUtil extends SharedPreferencesUtility {

    private static final String NAME = "smartsms_config";

    private SharedPreferencesUtil(Context context) {
        super(context.getApplicationContext(), NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil newInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }
}
