/*
 * Base for typed JSON parsers: checkResponse returns "0" when the status field reads "0", null for
 * null input or any other status, and throws on text that is not JSON.
 */
package com.velroto.sdk.smartsms.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {

	abstract public T parseJSON(String response) throws JSONException;

	protected String checkResponse(String response) throws JSONException {
		if (response == null) {
			return null;
		}

		JSONObject object = new JSONObject(response);
		String status = object.optString("status");
		if (status != null && status.equals("0")) {
			return status;
		}
		return null;
	}

}
