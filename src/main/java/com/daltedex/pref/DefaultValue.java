/*
 * Keeps one process-wide map of fallback values that the single-argument getters of PrefUtil read
 * when a preference is not stored. initDefaultValueMap must run first. Until then, and after
 * deinitDefaultValueMap, the setters drop their values and getDefaultValue returns null.
 */
package com.daltedex.pref;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DefaultValue {
    private static String TAG = "DefaltValue";
    private static HashMap<String, Object> sDefaultValueMap;

    public static void initDefaultValueMap(){
        sDefaultValueMap = new HashMap<>();
    }

    public static void deinitDefaultValueMap(){
        if(sDefaultValueMap != null){
            sDefaultValueMap.clear();
            sDefaultValueMap = null;
        }
    }

    /**
     * Null means the map is missing, the key is absent, or the key was stored with a null value;
     * only the first two cases log an error.
     */
    static public Object getDefaultValue(String key){
        if(sDefaultValueMap != null){
            if(sDefaultValueMap.containsKey(key))
                return sDefaultValueMap.get(key);
            else
                Log.e(TAG, "sDefaultValueMap has no such key: "+key);
                return null;
        }else{
            Log.e(TAG, "sDefaultValueMap is null");
            return null;
        }
    }

    public static void setDefaultValue(String key, Object value){
        if(sDefaultValueMap != null){
            sDefaultValueMap.put(key, value);
        }else{
            Log.e(TAG, "sDefaultValueMap is null");
        }
    }

    /**
     * Existing keys are overwritten; a null argument or a missing map is ignored without logging.
     */
    public static void setDefaultValue(Map<String, Object> map){
        if(sDefaultValueMap != null && map != null){
            sDefaultValueMap.putAll(map);
        }
    }
}
