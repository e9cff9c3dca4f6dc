/*
 * Turns a registration reply into a RegisterBean that always carries the numeric status and, only
 * for status "0", the timestamp and sig when present.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.RegisterBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAccountParser extends BaseParser<RegisterBean> {

	@Override
	public RegisterBean parseJSON(String arg0) throws JSONException {
		if (TextUtils.isEmpty(arg0)) {
			return null;
		}
		JSONObject json = new JSONObject(arg0);
		String stringstatus = json.getString("status");
		RegisterBean mRegisterBean = new RegisterBean();
		if (stringstatus != null) {
			// A status that is not integer text, such as "ok", throws NumberFormatException here.
			mRegisterBean.setStatus(Integer.parseInt(stringstatus));
		}
		if ("0".equals(stringstatus)) {
			if (json.has("timestamp")) {
				// getLong accepts a number or numeric text; anything else throws JSONException.
				mRegisterBean.setTimeStamp(json.getLong("timestamp"));
			}
			if (json.has("sig")) {
				mRegisterBean.setSig(json.getString("sig"));
			}
		}
		return mRegisterBean;
	}

}
