/*
 * Wraps the private "yp_data" SharedPreferences file: getters return the given default when a key
 * is absent, and each put opens an editor, writes one value and commits it.
 */
package com.velroto.yellowpage.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        // The preferences object is fetched once here; all later reads and writes go through it.
        prefs = getPrefs(context);
    }

    public SharedPreferences getPrefs(Context context) {
        // The same name always maps to the same file, so separate PrefsStore instances see each
        // other's writes.
        return context.getSharedPreferences("yp_data", Context.MODE_PRIVATE);
    }

    public String getString(String field, String defaultData) {
        return prefs.getString(field, defaultData);
    }

    public boolean getBoolean(String field, boolean defaultData) {
        return prefs.getBoolean(field, defaultData);
    }

    public int getInt(String field, int defaultData) {
        return prefs.getInt(field, defaultData);
    }

    public long getLong(String field, long defaultData) {
        return prefs.getLong(field, defaultData);
    }

    public void putString(String field, String data) {
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putString(field, data);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        localEditor.commit();
    }

    public void putInt(String field, int data) {
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putInt(field, data);
        localEditor.commit();
    }

    public void putLong(String field, long data) {
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putLong(field, data);
        localEditor.commit();
    }

    public void putBoolean(String field, boolean data) {
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putBoolean(field, data);
        localEditor.commit();
    }

}
