package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for databases versions result.
 */
public class VersionParser extends BaseParser {
	private static final String TAG = null;

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseVersion(jsonStr);
	}

	/**
	 * Parse valid respone of  databases versions 
	 * 
	 * @param jsonstring JSON-formated value.
	 * @return Integer 
	 * @throws org.json.JSONException if JSONObject construction fails.
	 *
	 */
	public Integer parseVersion(String jsonstring) throws JSONException {
		// Returns -1 for empty input or a status other than "0". getString, getJSONObject and
		// getInt throw JSONException on a missing "status", "offline" or "pkg_ver" instead of
		// returning null.
		int version = -1;
		if (TextUtils.isEmpty(jsonstring)) {
			return version;
		}
		
		JSONObject aJsonObject = new JSONObject(jsonstring);

		String response = aJsonObject.getString("status");
		if (!TextUtils.isEmpty(response)) {
			if ("0".equals(response)) {
				JSONObject offObject = aJsonObject.getJSONObject("offline");
				if(offObject!=null){
					version = offObject.getInt("pkg_ver");
					Logger.i(TAG, "version = "+version);
				}
			}
		}
		
		return version;
	}

}
