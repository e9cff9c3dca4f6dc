package com.velroto.sdk.smartsms.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SystemUtils {

	/**
	 * 本机号码，取不到（无SIM卡或无权限）时返回null
	 */
	public static String getNativePhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getLine1Number();
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
}
