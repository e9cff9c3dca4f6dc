/*
 * Builds JavaScript call strings for a web page: each method wraps a JSON object of code, message
 * and data in a call, either to a named function or to the page's window handleMessage entry.
 * Message text comes from a static table keyed by result code.
 */
package com.velroto.superyellowpage.ad;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJavaScriptUtil {
	private static final int DEFAULT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(5);
	private static SparseArray mSparseArray = new SparseArray();
	static {
        // Only codes 0 and 1 have text; any other code looks up null.
        mSparseArray.put(0, "OK");
        mSparseArray.put(1, "Client parameter error");///客户端参数错误
	}
	/**更新的javascript方法(实体代码)*/
	public static String javascrapt(String type, int resultCode, Object result){
		// Example: type "cb" gives a string like cb({...}) holding code, message and data keys.
		StringBuilder sb = new StringBuilder().append(type).append("(");
		JSONObject json = new JSONObject();
		try {
			json.put("code", resultCode);
			json.put("message", mSparseArray.get(resultCode));
			json.put("data", result);
			sb.append(json.toString());
			return sb.append(")").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null is returned only when JSONObject rejects a value, such as a non-finite number.
		return null;
	}

	/**更新的javascript方法(客户端回调)*/
	public static String javascrapt(String id, String type, int resultCode, Object result){
		return javascrapt(id, type, resultCode, null, result);
	}

	private static String pendingText;
	/**更新的javascript方法(客户端回调)*/
	public static String javascrapt(String id, String type, int resultCode, String message, Object result){
		StringBuilder sb = new StringBuilder("window['velroto.yellowpage.handleMessage']").append("(");
		JSONObject json = new JSONObject();
		try {
			json.put("code", resultCode);
            if(TextUtils.isEmpty(message)) {
                json.put("message", mSparseArray.get(resultCode));
            } else {
                // A custom message is appended after the table text, e.g. code 1 with "x" gives
                // "Client parameter error:x".
                json.put("message", mSparseArray.get(resultCode) + ":" + message);
            }
			json.put("data", result);
			json.put("type", type);
			json.put("msgid", id);
			sb.append(json.toString());
			return sb.append(")").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
