/*
 * Turns a number-recognition reply into a RecognitionTelephone when its status is "0", and returns
 * null for empty input or any other status.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 号码识别，从服务端返回的数据解析器
 */
public class RecognitionEntityParser extends BaseParser<RecognitionTelephone> {
	@Override
	public RecognitionTelephone parseJSON(String arg0) throws JSONException {
		if (TextUtils.isEmpty(arg0)) {
			return null;
		}
		JSONObject json = new JSONObject(arg0);
		String reponse = json.getString("status");
		RecognitionTelephone mRecognitionTelephone = null;
		if (reponse != null && reponse.equals("0")) {
			Logger.d("come in ******pase json");
			// The full reply text, not only a sub-object, is handed to JSONMappingUtil, which does
			// the field mapping.
			mRecognitionTelephone = JSONMappingUtil.json2RecognitionTelephone(arg0);
		}
		return mRecognitionTelephone;
	}
}
