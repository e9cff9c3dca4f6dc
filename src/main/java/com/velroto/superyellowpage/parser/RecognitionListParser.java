/*
 * Turns a status-"0" response's "results" array into a list of RecognitionTelephone. Each
 * element's text goes to JsonMappingUtils.parseRecognitionTelephone. Empty input or another status
 * give null, while a missing "status" or "results" key throws JSONException.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognitionListParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseRecognitions(jsonStr);
	}
	
	
	public List<RecognitionTelephone> parseRecognitions(String jsonString) throws JSONException{
		List<RecognitionTelephone> shoplist = null;
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		JSONObject json = null;
			json = new JSONObject(jsonString);
		String status = json.getString("status");
		if (status != null && status.equals("0")) {
			// getString passes the array as its JSON text, which parseRecognitionArray parses
			// again.
			shoplist = parseRecognitionArray(json.getString("results"));
		}
		return shoplist;
	}
	
	/**
	 * 获取比对店铺列表
	 * @param jsonStr
	 * @return 店铺列表
	 */
	private List<RecognitionTelephone> parseRecognitionArray(String jsonStr) {
		// A null or empty string returns null, while a non-empty one always returns a list.
		if (jsonStr != null && !"".equals(jsonStr)) {
			List<RecognitionTelephone> shops = new ArrayList<RecognitionTelephone>();
			// A JSONException ends the loop and the shops added so far are still returned, e.g. a
			// failure on the third element leaves two; text that is not an array gives an empty
			// list.
			try {
				JSONArray jsonArray = new JSONArray(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					RecognitionTelephone shop = JsonMappingUtils.parseRecognitionTelephone(jsonArray.getString(i));
					shops.add(shop);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return shops;
		}

		return null;
	}


}
