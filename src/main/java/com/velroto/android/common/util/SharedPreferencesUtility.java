package com.velroto.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one preferences file; each put is committed at once.
 */
public class SharedPreferencesUtility {

    private SharedPreferences mPreferences;

    public SharedPreferencesUtility(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public float getFloat(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        mPreferences.edit().putFloat(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).commit();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    /**
     * Builds a utility over the package's default preferences file.
     */
    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public SharedPreferencesUtility create() {
            return new SharedPreferencesUtility(mContext,
                    mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
    }
}
