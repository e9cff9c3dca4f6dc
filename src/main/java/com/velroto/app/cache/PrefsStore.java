package com.velroto.app.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one preferences file named after the package, e.g. package "com.example" uses
 * "com.example_preferences".
 */
public class PrefsStore {
	private SharedPreferences preferences;
	private final String keyPrefix = "#xFF00";


	private PrefsStore(Context context) {
		this.preferences = context.getSharedPreferences(getPrefsName(context),
				Context.MODE_PRIVATE);
	}

	private PrefsStore(Context context, int prefsMode) {
		this.preferences = context.getSharedPreferences(getPrefsName(context),
				prefsMode);
	}

	private static String getPrefsName(Context context) {
		return context.getPackageName() + "_preferences";
	}

	public static PrefsStore openDefault(Context context) {
		return new PrefsStore(context);
	}

	/**
	 * MODE_MULTI_PROCESS lets values written by another process of the app be picked up on reload.
	 */
	public static PrefsStore openMultiProcess(Context context) {
		return new PrefsStore(context, Context.MODE_MULTI_PROCESS);
	}

	public long getLong(String key, long defaultVal) {
		return this.preferences.getLong(key, defaultVal);
	}

	public String getString(String key, String defaultVal) {
		return this.preferences.getString(key, defaultVal);
	}

	/**
	 * commit() writes synchronously, blocking the caller until the file is saved; its result is
	 * ignored.
	 */
	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
}
