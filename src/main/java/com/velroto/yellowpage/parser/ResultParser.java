/*
 * Returns the raw status field of a JSON response and throws JSONException when that field is
 * absent.
 */
package com.velroto.yellowpage.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回的状态码
 *
 */
public class ResultParser extends BaseParser<String> {

	@Override
	public String parseJSON(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		String status = json.getString("status");
		if(null != status)
			return status;
		else
			return null;
	}

}
