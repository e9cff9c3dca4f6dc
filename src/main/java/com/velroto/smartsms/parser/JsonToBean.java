/*
 * Converts a response into an SmsIdentify stamped with the current time, or returns null for null
 * input, malformed JSON or a nonzero status.
 */
package com.velroto.smartsms.parser;

import com.velroto.smartsms.bean.SmsIdentify;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonToBean{
	private static final String TAG = "JsonToBean";
	
	public static SmsIdentify smsJsonToBean(String content){
		if(content == null)return null;
		SmsIdentify smsIdentify = null;
		try {
			JSONObject json = new JSONObject(content);
			// optInt yields 0 when status is absent or not numeric, so such a response still
			// passes.
			if(json.optInt("status")!=0){
				return null;
			}
			smsIdentify = new SmsIdentify(
					json.optString("sid")
					,json.optString("telNum")
					,json.optString("name")
					,json.optString("logo")
					,null
					,json.optString("risknotice"));
			smsIdentify.setTime(System.currentTimeMillis());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return smsIdentify;
	}
}
