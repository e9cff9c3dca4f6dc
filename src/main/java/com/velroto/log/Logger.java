package com.velroto.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static logging helpers over android.util.Log.
 */
public class Logger {

    private static final String TAG = "Velroto";

    private static final int JSON_INDENT = 4;

    protected Logger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a JSON object or array indented; any other text is logged as it stands.
     */
    public static void json(String json) {
        if (json == null) {
            Log.d(TAG, "json is null");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            Log.e(TAG, "invalid json: " + e.getMessage());
        }
        Log.d(TAG, text);
    }

    public static void superE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
