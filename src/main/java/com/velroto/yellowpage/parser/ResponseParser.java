package com.velroto.yellowpage.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器应答: the answer as a JSON object, or null unless its status is "0".
 */
public class ResponseParser extends BaseParser<JSONObject> {

	@Override
	public JSONObject parseJSON(String result) throws JSONException {
		if (checkResponse(result) == null) {
			return null;
		}
		return new JSONObject(result);
	}
}
