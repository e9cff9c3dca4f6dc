/*
 * Reads the single mark_id from the "data" object of a status-"0" response. Empty input, another
 * status, no "data" key, or no mark_id in it all give null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏解析类
 *
 */
public class MarkIdParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseMarkId(jsonStr);
	}
	
	public String parseMarkId(String jsonStr) throws JSONException{
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
			JSONObject json = new JSONObject(jsonStr);
			String response = json.getString("status");
			if("0".equals(response) && json.has("data")){
				// Throws JSONException if "data" is present but is not an object.
				JSONObject object = json.getJSONObject("data");
				if(object.has("mark_id")){
					// The "" fallback only applies if mark_id maps to a value optString cannot
					// read.
					return object.optString("mark_id", "");
				}
			}
		
		return null;
	}
	
	

}
