/*
 * Reads the reply to uploading one favorite and returns the mark_id inside its data object as
 * text, or null when the input is empty, the status is not "0", or data or mark_id is missing.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json数据得到相关的信息
 */
public class PushSingleFavoritiesParser extends BaseParser<String> {

	@Override
	public String parseJSON(String arg0) throws JSONException {
		if (TextUtils.isEmpty(arg0)) {
			return null;
		}
		JSONObject json = new JSONObject(arg0);
		String response = json.getString("status");
		if ("0".equals(response)) {
			if (json.has("data")) {
				JSONObject markIdObject = json.getJSONObject("data");
				if (markIdObject.has("mark_id")) {
					return markIdObject.optString("mark_id", "");
				}
			}
		}
		return null;
	}
}
