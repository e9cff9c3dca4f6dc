package com.velroto.analytics.constant;

import android.content.Context;

import com.velroto.analytics.utils.Utils;

public class DeviceUtil {

	/**
	 * The install's uid, the same one the modle path stores in the analytic table.
	 */
	public static String getUid(Context context) {
		return Utils.getUUID(context);
	}
}
