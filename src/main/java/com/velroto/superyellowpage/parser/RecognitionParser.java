/*
 * Checks a recognition response's status and, for "0", maps the whole response text to one
 * RecognitionTelephone. Empty input or another status give null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognitionParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseRecognition(jsonStr);
	}
	public RecognitionTelephone parseRecognition(String jsonString) throws JSONException{
		RecognitionTelephone telephone = null;
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		JSONObject json = null;
			json = new JSONObject(jsonString);
		// A missing "status" key throws JSONException.
		String status = json.getString("status");
		if (status != null && status.equals("0")) {
			Logger.d("come in ******pase json");
			// The full response string is passed rather than a sub-field, so the mapper reads its
			// fields from the top level.
			telephone = JsonMappingUtils.parseRecognitionTelephone(jsonString);
		}
		return telephone;
	}
}
