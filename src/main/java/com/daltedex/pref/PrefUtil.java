/*
 * Wraps one static SharedPreferences with typed get, set, delete and contains helpers for int,
 * boolean, String and long values. initialize must supply a Context first. The getters, setters,
 * deleteKey and containsKey act only while it is set; otherwise most of them log an error and the
 * getters return -1, false, "" or null. Single-argument getters take their fallback from
 * DefaultValue and cast it to the getter's type. presetKeyMap seeds values, such as those from
 * PrefConfiguration's map, without replacing ones already stored.
 */
package com.daltedex.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * PrefUtil提供访问一个在初始化时指定名字的Preference的方法。
 **/


public class PrefUtil {

    private static String TAG = "PrefUtil";
    /**
     * Shared by every method; null until initialize succeeds and again after deinitialize.
     */
    private static SharedPreferences sPref;

    public static boolean isInitialized(){
        return sPref != null;
    }

    /**
     * 初始化sharedpreference
     * @param context
     */
    public static void initialize(Context context, String prefFile, int mode){
        // A null context leaves any earlier sPref in place; a later call with another file name
        // replaces it.
        if(context == null){
            Log.e(TAG, "context is null");
            return;
        }
        sPref = context.getSharedPreferences(prefFile, mode);
    }

    /**
     * 获取sharedpreference
     * @return sharedpreference
     */
    public static SharedPreferences getSharedPref(){
        return sPref;
    }

    /**
     * 反初始化sharedpreference
     */
    public static void deinitialize(){
        // Only drops the reference; the stored values stay in the preference file and reappear
        // after initialize with the same name.
        sPref = null;
    }

    /**
     * Values of other types, such as Double or null, are skipped without a log entry. For example,
     * {CHECK_INTERVAL=60000L} stores a long only when CHECK_INTERVAL is not yet stored.
     */
    public static void presetKeyMap(Map<String, Object> map){
        if(map == null){
            Log.e(TAG, "map null");
            return;
        }

        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
        Iterator<Map.Entry<String, Object>> iter = entrySet.iterator();

        while(iter.hasNext()){
            Map.Entry<String, Object> entry = iter.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // A value already stored always wins over the preset one. When uninitialized this
            // returns false, and the following setKey writes nothing.
            if(containsKey(key)) continue;
            if(value instanceof Integer) setKey(key, ((Integer) value).intValue());
            else if(value instanceof Boolean) setKey(key, ((Boolean) value).booleanValue());
            else if(value instanceof Long) setKey(key, ((Long) value).longValue());
            else if(value instanceof String) setKey(key, (String)value);
        }
    }

    // get api
    public static int getKeyInt(String key) {
        if(sPref == null){
            Log.e(TAG, "sPref null");
            return -1;
        }

        // A missing default falls back to -1 after DefaultValue logs; a default registered as
        // another type, such as Long, throws ClassCastException here.
        Object rcvObj = DefaultValue.getDefaultValue(key);
        int defaultValue = (rcvObj == null ? -1 : ((Integer) rcvObj).intValue());

        // Returns the stored int or this default; a value stored under another type makes
        // SharedPreferences throw ClassCastException.
        return getKeyInt(key, defaultValue);
    }

    public static boolean getKeyBoolean(String key) {
        if(sPref == null){
            Log.e(TAG, "sPref null");
            return false;
        }

        Object rcvObj = DefaultValue.getDefaultValue(key);
        boolean defaultValue = (rcvObj == null ? false : ((Boolean) rcvObj).booleanValue());

        return getKeyBoolean(key, defaultValue);
    }

    public static String getKeyString(String key) {
        if(sPref == null){
            Log.e(TAG, "sPref null");
            return null;
        }

        Object rcvObj = DefaultValue.getDefaultValue(key);
        // A missing default gives an empty string, whereas the uninitialized check above returns
        // null.
        String defaultValue = (rcvObj == null ? "" : ((String) rcvObj));

        return getKeyString(key, defaultValue);
    }

    public static long getKeyLong(String key) {
        if(sPref == null){
            Log.e(TAG, "sPref null");
            return -1;
        }

        Object rcvObj = DefaultValue.getDefaultValue(key);
        // The default must be registered as a Long: an Integer such as 5 instead of 5L throws
        // ClassCastException.
        long defaultValue = (rcvObj == null ? -1 : ((Long) rcvObj).longValue());

        return getKeyLong(key, defaultValue);
    }

    // get with default value api
    public static int getKeyInt(String key, int defaultValue) {
        // When uninitialized the result is -1, not the caller's default.
        if(sPref != null){
            return sPref.getInt(key, defaultValue);
        }else{
            Log.e(TAG, "sPref null");
            return -1;
        }
    }

    public static boolean getKeyBoolean(String key, boolean defaultValue) {
        if(sPref != null){
            return sPref.getBoolean(key, defaultValue);
        }else {
            Log.e(TAG, "sPref null");
            return false;
        }
    }

    public static String getKeyString(String key, String defaultValue) {
        if(sPref != null){
            return sPref.getString(key, defaultValue);
        }else {
            Log.e(TAG, "sPref null");
            // Returns "" rather than defaultValue when uninitialized.
            return "";
        }
    }

    public static long getKeyLong(String key, long defaultValue) {
        if(sPref != null){
            return sPref.getLong(key, defaultValue);
        }else{
            Log.e(TAG, "sPref null");
            return -1;
        }
    }

    // set key api
    public static void setKey(String key, int value) {
        // apply makes the value visible to readers at once and writes the file in the background,
        // so write failures are not reported to the caller.
        if(sPref != null) {
            Editor edit = sPref.edit();
            edit.putInt(key, value);
            edit.apply();
        }else{
            Log.e(TAG, "sPref null");
        }
    }

    public static void setKey(String key, boolean value) {
        if(sPref != null) {
            Editor edit = sPref.edit();
            edit.putBoolean(key, value);
            edit.apply();
        }else{
            Log.e(TAG, "sPref null");
        }
    }

    public static void setKey(String key, String value) {
        if(sPref != null) {
            Editor edit = sPref.edit();
            edit.putString(key, value);
            edit.apply();
        }else{
            Log.e(TAG, "sPref null");
        }
    }

    /**
     * When uninitialized the value is dropped without a log entry.
     */
    public static void setKey(String key, long value) {
        if(sPref != null) {
            Editor edit = sPref.edit();
            edit.putLong(key, value);
            edit.apply();
        }
    }

    // delete key api
    public static void deleteKey(String key) {
        if(sPref != null) {
            Editor edit = sPref.edit();
            // After removal the single-argument getters fall back to DefaultValue again.
            edit.remove(key);
            edit.apply();
        }else {
            Log.e(TAG, "sPref null");
        }
    }

    // whether has key api
    public static boolean containsKey(String key){
        // True only for keys actually stored; defaults registered in DefaultValue do not count.
        if(sPref != null){
            return sPref.contains(key);
        }else {
            Log.e(TAG, "sPref null");
            return false;
        }
    }
}
