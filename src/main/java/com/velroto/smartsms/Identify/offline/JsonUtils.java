/*
 * Reads typed values from a JSONObject and falls back to the caller's default when the key is
 * missing or cannot be converted. The try blocks also swallow any exception, such as one from a
 * null json, so callers always get a value.
 */
package com.velroto.smartsms.Identify.offline;

import org.json.JSONObject;

public class JsonUtils {
	public static int getIntFromJson(JSONObject json, String key, int defValue){
		try{
			defValue = json.optInt(key,defValue);
		}catch(Exception e){
		}
		return defValue;
	}
	
	public static double getDoubleFromJson(JSONObject json, String key, double defValue){
		try{
			defValue = json.optDouble(key,defValue);
		}catch(Exception e){
		}
		return defValue;
	}
	
	public static long getLongFromJson(JSONObject json, String key, long defValue){
		try{
			defValue = json.optLong(key,defValue);
		}catch(Exception e){
		}
		return defValue;
	}
}
