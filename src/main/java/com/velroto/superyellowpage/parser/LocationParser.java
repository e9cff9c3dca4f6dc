/*
 * Returns a VelrotoLocation for a response whose status is "0", and null otherwise; empty input
 * also gives null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationParser extends BaseParser {

	@Override
	public Object parseJSON(String json) throws JSONException {
		return parseLocation(json);
	}
	
	public VelrotoLocation parseLocation(String json) throws JSONException{
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		
		VelrotoLocation velrotoLocation = null;
		JSONObject jsonObject = new JSONObject(json);
		// A missing status key throws JSONException.
		String statusStr = jsonObject.getString("status");
		if (null != statusStr && statusStr.equals("0")) {
			// The raw JSON string, not the parsed object, goes to JsonMappingUtils, so the text is
			// parsed a second time; the same string is kept on the result.
			velrotoLocation = JsonMappingUtils.parseLocation(json);
			velrotoLocation.setResponseJson(json);
		}
		
		return velrotoLocation;
	}

}
