/*
 * Collects the mark_id strings from a status-"0" response's "data" array, keeping array order.
 * Empty input, another status or no "data" key give null. A "data" array whose objects lack
 * mark_id gives an empty list.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkIdListParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseMarkIds(jsonStr);
	}
	
	public List<String> parseMarkIds(String jsonStr) throws JSONException{
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
			JSONObject json = new JSONObject(jsonStr);
			String response = json.getString("status");
			List<String> markIdList = new ArrayList<String>();
			if("0".equals(response) && json.has("data")){
				JSONArray dataArray = json.getJSONArray("data");
				if(dataArray != null){
					for(int index = 0; index < dataArray.length(); index += 1){
						// Each array element must be a JSON object; any other value makes the cast
						// throw ClassCastException.
						JSONObject object = (JSONObject) dataArray.get(index);
						if(object.has("mark_id")){
							// optString keeps numeric ids as text, e.g. 42 becomes "42".
							markIdList.add(object.optString("mark_id"));
						}
					}
					return markIdList;
				}
			}
			return null;
	}
	
	

}
