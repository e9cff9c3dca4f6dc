/*
 * Extracts offline.pkg_ver from a response as the offline package version, returning -1 for empty
 * input or a status other than "0".
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineVersionParser extends BaseParser<Integer> {

	private static final String TAG = null;

	@Override
	public Integer parseJSON(String json) throws JSONException {

		int flag = -1;

		if (TextUtils.isEmpty(json))
			return flag;

		JSONObject object = new JSONObject(json);

		String status = object.getString("status");

		if (!TextUtils.isEmpty(status) && "0".equals(status)) {
			JSONObject jsonObject = object.getJSONObject("offline");
			if (null != jsonObject) {
				// A missing "offline" object or "pkg_ver" key makes the getters throw
				// JSONException instead of returning -1.
				flag = jsonObject.getInt("pkg_ver");
				Logger.i(TAG, "version = " + flag);
			}
		}
		return flag;
	}

}
