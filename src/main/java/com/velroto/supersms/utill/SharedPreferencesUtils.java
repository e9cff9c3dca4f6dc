/*
 * Static helpers that save and read boolean, string, int and long values in one private
 * preferences file named by SP_NAME. The SharedPreferences handle is fetched lazily from the first
 * Context passed in and cached in a static field, so later calls reuse it whatever Context they
 * pass. Saves use commit, which writes synchronously and blocks the calling thread until the value
 * is stored.
 */
package com.velroto.supersms.utill;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	/**
	 * Public and mutable, but changing it after the first call has no effect because the cached
	 * handle stays bound to the earlier file.
	 */
	public static String SP_NAME = "smsConfig";
	private static SharedPreferences sp;

	// 保存布尔值
	public static void saveBoolean(Context mContext, String key,
			boolean value) {
		// Every method repeats this check, so any of them can be the first call.
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		sp.edit().putBoolean(key, value).commit();

	}

	// 取出布尔值
	public static boolean getBoolean(Context mContext, String key,
			boolean defValue) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		return sp.getBoolean(key, defValue);

	}

	// 保存字符串
	public static void saveString(Context mContext, String key, String value) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, value).commit();

	}

	// 取出字符串
	public static String getString(Context mContext, String key, String defValue) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		return sp.getString(key, defValue);

	}

	// 保存Int值
	public static void saveInt(Context mContext, String key, int value) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, value).commit();

	}

	// 取出Int值
	public static int getInt(Context mContext, String key, int defValue) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		return sp.getInt(key, defValue);

	}

	// 保存long
	public static void saveLong(Context mContext, String key, long value) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		sp.edit().putLong(key, value).commit();

	}

	// 取出long值
	public static long getLong(Context mContext, String key, long defValue) {
		if (sp == null) {
			sp = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
		}
		return sp.getLong(key, defValue);
	}
	
}
