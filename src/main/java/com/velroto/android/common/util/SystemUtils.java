package com.velroto.android.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device and SIM facts.
 */
public class SystemUtils {

    /**
     * Carrier of the SIM from its MCC+MNC, or null when there is no SIM or the carrier is another.
     */
    public static String getProvidersName(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String operator = tm.getSimOperator();
        if (operator == null) {
            return null;
        }
        if (operator.startsWith("46000") || operator.startsWith("46002")
                || operator.startsWith("46004") || operator.startsWith("46007")
                || operator.startsWith("46008")) {
            return "中国移动";
        } else if (operator.startsWith("46001") || operator.startsWith("46006")
                || operator.startsWith("46009")) {
            return "中国联通";
        } else if (operator.startsWith("46003") || operator.startsWith("46005")
                || operator.startsWith("46011")) {
            return "中国电信";
        }
        return null;
    }

    public static String getNetWorkType(Context context) {
        return AppUtils.getNetWorkType(context);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
