/*
 * Base for JSON parsers that turn a response string into T; checkResponse yields "0" only when the
 * top-level status is "0", otherwise null.
 */
package com.velroto.smartsms.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {
	public abstract T parseJSON(String jsonString) throws JSONException;
	
	protected String checkResponse(String jsonString) throws JSONException {
		if (jsonString == null)
			return null;
		JSONObject j = new JSONObject(jsonString);
		String status = j.optString("status");
		if (status != null && status.equals("0"))
			return status;
		return null;
	}
}
