/*
 * Turns an address lookup response into a VelrotoLocation, but only when its status is "0"; empty
 * input or any other status yields null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.JSONMappingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址解析Parser
 */
public class AddressParser extends BaseParser<VelrotoLocation> {

	@Override
	public VelrotoLocation parseJSON(String json) throws JSONException {

		if (TextUtils.isEmpty(json))
			return null;

		JSONObject object = new JSONObject(json);

		String status = object.getString("status");

		VelrotoLocation location = null;

		if (status != null && status.equals("0")) {

			// The mapper gets the raw JSON string, not the parsed object, and the raw response is
			// then kept on the result.
			location = JSONMappingUtil.json2Address(json);

			location.setResponseJson(json);

		}

		return location;
	}

}
