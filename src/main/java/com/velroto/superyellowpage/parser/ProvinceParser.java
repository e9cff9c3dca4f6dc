/*
 * Parses a top-level JSON array of provinces, not a status wrapper, into Province objects, setting
 * id and name when present. Errors are caught and printed instead of thrown. Malformed input or an
 * empty array both give null.
 */
package com.velroto.superyellowpage.parser;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省份解析类
 */
public class ProvinceParser extends BaseParser{

	/**
	 * Declares no JSONException because parseProvinceList catches every exception itself.
	 */
	@Override
	public Object parseJSON(String jsonStr) {
		return parseProvinces(jsonStr);
	}

	public List<Province> parseProvinces(String jsonstring) {
		return parseProvinceList(jsonstring);
	}

	/**
	 * 解析省份列表
	 * @param jsonstring Json格式字符串
	 * @return List<Province> 省份名称列表
	 */
	private List<Province> parseProvinceList(String jsonstring) {
		// Any exception, such as unparseable text or a non-object element, drops the partly built
		// list, prints the stack trace and returns null.
		try {
			JSONArray provinceJsonArray = new JSONArray(jsonstring);
			// An empty array returns null rather than an empty list.
			if (provinceJsonArray != null && provinceJsonArray.length() > 0) {
				List<Province> provinces = new ArrayList<Province>();
				for (int i = 0; i < provinceJsonArray.length(); i++) {
					JSONObject provinceJson = provinceJsonArray.getJSONObject(i);
					Province province = new Province();
					// Missing keys leave the Province fields at their defaults.
					if (provinceJson.has("id")) {
						province.setId(provinceJson.getInt("id"));
					}

					if (provinceJson.has("name")) {
						province.setName(provinceJson.getString("name"));
					}

					provinces.add(province);
				}

				return provinces;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
