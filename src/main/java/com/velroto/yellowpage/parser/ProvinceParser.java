/*
 * Parses a JSON array of objects into Province records that carry an id and a name. The method
 * returns null for empty text, an empty array or any parse error, and it skips elements that are
 * not objects.
 */
package com.velroto.yellowpage.parser;

import android.text.TextUtils;

import com.velroto.superyellowpage.modelbean.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省数据解析器
 */
public class ProvinceParser extends com.velroto.android.common.parser.BaseParser<List<Province>> {

	@Override
	public List<Province> parseJSON(String jsonString) throws JSONException {
		return json2City(jsonString);
	}
	
	private List<Province> json2City(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(jsonString);
			if (jsonArray.length() > 0) {
				List<Province> dataList = new ArrayList<Province>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						Province data = new Province();
						if (jsonObject.has("id")) {
							// optInt gives 0 when "id" is not a number.
							data.setId(jsonObject.optInt("id"));
						}
						if (jsonObject.has("name")) {
							data.setName(jsonObject.optString("name"));
						}
						dataList.add(data);
					}
				}
				return dataList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// This is reached only when the array parses but has no elements.
		return null;
	}

}
