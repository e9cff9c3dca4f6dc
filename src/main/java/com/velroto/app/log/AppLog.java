package com.velroto.app.log;

import android.util.Log;

/**
 * Log output of the collect module.
 */
public class AppLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
