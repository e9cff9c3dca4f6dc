/*
 * Returns the raw status string of a mark response, or null for empty input; a response without
 * "status" throws JSONException.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkResultParser extends BaseParser<String> {

	@Override
	public String parseJSON(String json) throws JSONException {
		if (TextUtils.isEmpty(json))
			return null;
		JSONObject object = new JSONObject(json);
		String status = object.getString("status");
		if (status != null) {
			return status;
		}
		return null;
	}

}
