package com.velroto.yellowpage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作，与设置页共用 "yp_data": PrefsStore under the names the older screens use,
 * and several strings written in one commit.
 */
public class SPUtil extends PrefsStore {
	private SharedPreferences prefs;

	public SPUtil(Context context) {
		super(context);
		prefs = getPrefs(context);
	}

	public String getStringVal(String key, String defValue) {
		return getString(key, defValue);
	}

	/**
	 * Keys and values are paired by index and written in one commit.
	 */
	public void putStringVal(String[] keys, String[] values) {
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		editor.commit();
	}

	public boolean getBooleanVal(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public void putBooleanVal(String key, boolean value) {
		putBoolean(key, value);
	}
}
