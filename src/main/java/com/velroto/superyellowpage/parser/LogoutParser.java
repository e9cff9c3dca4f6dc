/*
 * Turns a logout response into a LogoutBean holding the numeric status and, when status is "0",
 * the timestamp and sig if present. Empty input gives null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.LogoutBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutParser extends BaseParser {
	@Override
	public Object parseJSON(String json) throws JSONException {
		return parseLogout(json); 
	}
	
	public LogoutBean parseLogout(String json) throws JSONException{
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(json);
		
		String statusStr = jsonObject.getString("status");
		LogoutBean logoutBean = new LogoutBean();
		if (statusStr != null) {
			// A non-numeric status such as "ok" makes Integer.parseInt throw
			// NumberFormatException, which is not caught here.
			logoutBean.setStatus(Integer.parseInt(statusStr));
		}
		
		if ("0".equals(statusStr)) {
			// timestamp is read with getLong, so a numeric string is coerced and any other value
			// throws JSONException.
			if (jsonObject.has("timestamp")) {
				logoutBean.setTimestamp(jsonObject.getLong("timestamp"));
			}
			
			if (jsonObject.has("sig")) {
				logoutBean.setSig(jsonObject.getString("sig"));
			}
		}
		
		return logoutBean;
	}
}
