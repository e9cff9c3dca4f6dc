/*
 * Reads JSON configuration, either from a config file or from a built-in JSON string, and copies
 * recognised fields into a static map under upper-case keys. initialize must run before either
 * parse method, because saveConfig puts into the map directly and the parse methods catch only
 * JSON and IO exceptions. Both parse methods feed saveConfig, so whichever runs later wins for a
 * shared key such as channel_code. Keys absent from a source keep their earlier values. The stored
 * values are String, Boolean or Long, all types that PrefUtil.presetKeyMap writes, and
 * getCustomPrefMap exposes the map.
 */
package com.daltedex.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.utils.FileUtil;
import com.daltedex.utils.debug.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefConfiguration {

    private static final String TAG = "PrefConfiguration";

    public static String system_config_name = null;

    /**
     * 在配置文件为每个配置赋值前，首先定义一个对应的键的字符串
     **/
    private static final String SYSTEM_CONFIG_FILENAME = "system_config";
    /**
     * This name is looked up first in the given data directory and then among the app's assets.
     */
    private static final String CONFIG_FILENAME = "config";

    /**
     * JSON field names read by saveConfig; each is stored under a different upper-case key, for
     * example debug_log as ENABLE_DEBUG_LOG.
     */
    private static final String CONFIG_DEBUG_LOG = "debug_log";
    private static final String CONFIG_DEBUG_LOG_ALL = "debug_log_all";

    private static final String CONFIG_PROXY_UPDATE = "proxy_update";
    private static final String CONFIG_NETWORK_ACCESS = "network_access";

    private static final String CONFIG_CHECK_INTERVAL = "check_interval";

    private static final String CONFIG_COUNTRY_ISO = "country_iso";

    /**
     * Null until initialize and again after deinitialize; getCustomPrefMap hands out this same
     * instance.
     */
    private static HashMap<String, Object> sCustomValueMap;

    public static void initialize(){
        sCustomValueMap = new HashMap<>();
    }

    public static void deinitialize(){
        if(sCustomValueMap != null){
            sCustomValueMap.clear();
        }
        sCustomValueMap = null;
    }

    // parse the config file from the data dir, falling back to the one in assets
    public static boolean parseConfigFile(Context context, String pkg_data_dir) {
        // A file in the data directory takes priority; the asset of the same name is opened only
        // when that file does not exist.
        try {
            InputStream inputStream = null;
            File file = new File(pkg_data_dir, CONFIG_FILENAME);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
            }

            if (inputStream == null) {
                inputStream = context.getAssets().open(CONFIG_FILENAME);
            }

            String str = FileUtil.readFromStream(inputStream, false);

            // Malformed JSON, or a recognised field of the wrong type inside saveConfig, makes the
            // method return false, while fields stored before the bad one stay in the map.
            JSONObject jsObj = new JSONObject(str);
            saveConfig(jsObj);

            // Checked after saveConfig, so a debug_log or debug_log_all value from this file
            // already decides whether this line logs.
            if(TLog.DBG){
                TLog.d("nick", "parseConfigFile success");
            }
            return true;
        } catch (FileNotFoundException e) {
            // A FileNotFoundException still reports success with the map unchanged, so callers
            // cannot tell it apart from a parsed file.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 解析内置的系统配置字符串
    public static boolean parseSystemConfigFile(Context context, String pkg_data_dir) {
        String real_config = null;
        if (system_config_name != null) {
            real_config = system_config_name;
        }

        real_config = "{\"channel_code\":\"OEM 16I B30 100\",\"app_key\":\"<APP_KEY>\",\"app_secret\":\"<APP_SECRET>\"}";

        if (TextUtils.isEmpty(real_config)) {
            return false;
        }

        try {
            // Of this string's fields saveConfig stores only channel_code; app_key and app_secret
            // are not read by it.
            JSONObject jsObj = new JSONObject(real_config);
            saveConfig(jsObj);

            // Unlike parseConfigFile, these lines log regardless of TLog.DBG.
            Log.d("nick", "parseSystemConfigFile success");
            Log.d("nick", "build number: " + BuildConstants.BUILD_NUMBER);
            Log.d("nick", "build version: " + BuildConstants.BUILD_VERSION);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each recognised JSON key is copied under an upper-case map key, and absent keys leave any
     * earlier value in place, so repeated calls layer over each other. getBoolean and getInt throw
     * JSONException when a value cannot be converted, which ends the call partway.
     */
    private static void saveConfig(JSONObject jsObj) throws JSONException {

        String str;
        int num;
        boolean isAllow;

        if(sCustomValueMap == null){
            Log.e(TAG, "sCustomValueMap null");
        }

        if (jsObj.has("channel_code")) {
            str = jsObj.getString("channel_code");
            sCustomValueMap.put("CHANNEL_CODE", str);
        }

        if (jsObj.has(CONFIG_DEBUG_LOG)) {
            isAllow = jsObj.getBoolean(CONFIG_DEBUG_LOG);
            sCustomValueMap.put("ENABLE_DEBUG_LOG", isAllow);
            TLog.DBG = isAllow;
        }
        // Handled after debug_log, so when both are present debug_log_all decides TLog.DBG;
        // debug_log true with debug_log_all false leaves logging off.
        if (jsObj.has(CONFIG_DEBUG_LOG_ALL)) {
            isAllow = jsObj.getBoolean(CONFIG_DEBUG_LOG_ALL);
            sCustomValueMap.put("ENABLE_DEBUG_LOG_ALL", isAllow);
            TLog.DBG = isAllow;
        }

        if (jsObj.has(CONFIG_PROXY_UPDATE)) {
            isAllow = jsObj.getBoolean(CONFIG_PROXY_UPDATE);
            sCustomValueMap.put("ENABLE_PROXY_UPDATE", isAllow);
        }

        if (jsObj.has(CONFIG_NETWORK_ACCESS)) {
            isAllow = jsObj.getBoolean(CONFIG_NETWORK_ACCESS);
            sCustomValueMap.put("ENABLE_NETWORK_ACCESS", isAllow);

        }

        // Seconds become milliseconds boxed as Long, for example 60 becomes 60000L. The product is
        // formed in int before the cast, so values above 2147483 seconds wrap around.
        if (jsObj.has(CONFIG_CHECK_INTERVAL)) {
            num = jsObj.getInt(CONFIG_CHECK_INTERVAL);
            num *= 1000;
            sCustomValueMap.put("CHECK_INTERVAL", (long)num);


        }

        if (jsObj.has(CONFIG_COUNTRY_ISO)) {
            str = jsObj.getString(CONFIG_COUNTRY_ISO);
            sCustomValueMap.put("COUNTRY_ISO", str);
        }

    }

    /**
     * Returns the live map rather than a copy, so changes by a caller affect later reads; the
     * result is null before initialize and after deinitialize.
     */
    public static Map<String, Object> getCustomPrefMap(){
        return sCustomValueMap;
    }
}
