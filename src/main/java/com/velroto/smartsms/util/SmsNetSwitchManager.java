package com.velroto.smartsms.util;

import android.content.Context;

/**
 * Per-feature network switches: 0 the cloud sender lookup, 2 the offline data updates. A switch
 * is on until its preference says otherwise.
 */
public class SmsNetSwitchManager {

    private static final String NAME = "sms_net_switch";
    private static final String KEY_PREFIX = "switch_";

    private static volatile SmsNetSwitchManager instance;

    private SmsNetSwitchManager() {
    }

    public static SmsNetSwitchManager getInstance() {
        if (instance == null) {
            synchronized (SmsNetSwitchManager.class) {
                if (instance == null) {
                    instance = new SmsNetSwitchManager();
                }
            }
        }
        return instance;
    }

    public boolean getSwitch(Context context, int id) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_PREFIX + id, true);
    }
}
