/*
 * Reads the reply to uploading all favorites and collects the mark_id of each data element as a
 * string, in array order.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushAllFavoritiesParser extends BaseParser<List<String>> {

	@Override
	public List<String> parseJSON(String arg0) throws JSONException {
		if (TextUtils.isEmpty(arg0)) {
			return null;
		}
		JSONObject json = new JSONObject(arg0);
		String response = json.getString("status");
		List<String> markIds = new ArrayList<String>();
		// Any status other than "0", or a missing data field, yields null, while data whose
		// elements carry no mark_id yields an empty list.
		if ("0".equals(response) && json.has("data")) {
			JSONArray jsonArray = json.getJSONArray("data");
			// 是否为空
			if (jsonArray == null) {
				return null;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = (JSONObject) jsonArray.get(i);
					if (item.has("mark_id")) {
						markIds.add(item.optString("mark_id"));
					}
				}
			}
		} else {
			return null;
		}
		return markIds;
	}
}
