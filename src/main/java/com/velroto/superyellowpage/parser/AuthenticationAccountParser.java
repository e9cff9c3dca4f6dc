/*
 * Reads an authentication response into an AuthenticationBean that records the numeric status and,
 * on success, the auth id, timestamp and signature.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.AuthenticationBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationAccountParser extends BaseParser<AuthenticationBean> {

	@Override
	public AuthenticationBean parseJSON(String json) throws JSONException {
		
		if (TextUtils.isEmpty(json))
			return null;

		JSONObject object = new JSONObject(json);

		String status = object.getString("status");

		// For any non-empty input a bean is returned, even on failure, so callers can inspect its
		// status code.
		AuthenticationBean authenticationAccount = new AuthenticationBean();

		if (status != null) {
			// A non-numeric status makes parseInt throw NumberFormatException.
			authenticationAccount.setStatus(Integer.parseInt(status));
		}

		if ("0".equals(status)) {

			// Each key is optional; an absent one leaves the bean's default value.
			if (object.has("auth_id")) {
				authenticationAccount.setAuthId(object.getString("auth_id"));
			}
			
			if (object.has("timestamp")) {
				authenticationAccount.setTimeStamp(object.getLong("timestamp"));
			}

			if (object.has("sig")) {
				authenticationAccount.setSig(object.getString("sig"));
			}
		}

		return authenticationAccount;

	}

}
