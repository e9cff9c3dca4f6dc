package com.velroto.yellowpage.parser;

import com.velroto.yellowpage.entity.TelephoneFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析号码标记的应答: how the number is tagged now and by how many, or null unless the status is "0".
 */
public class FlagParser extends BaseParser<TelephoneFlag> {

	@Override
	public TelephoneFlag parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		JSONObject flag = new JSONObject(result).optJSONObject("flag");
		if (flag == null) {
			return new TelephoneFlag();
		}
		return new TelephoneFlag(flag.optString("type"), flag.optInt("num"));
	}
}
