/*
 * Parses a search-suggestion response into a Suggestion holding the echoed keyword and the
 * suggestion strings in array order. Any status other than "0", or empty input, gives null.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.Suggestion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionParser extends BaseParser {
	@Override
	public Object parseJSON(String json) throws JSONException {
		return parseSuggestion(json);
	}
	
	public Suggestion parseSuggestion(String json) throws JSONException{
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(json);
		String statusStr = jsonObject.getString("status");
		if (null != statusStr && statusStr.equals("0")) {
			Suggestion suggestion = new Suggestion();
			// Both keyword and suggestions are required when status is "0"; if either is missing,
			// JSONException is thrown.
			suggestion.setKeyword(jsonObject.getString("keyword"));
			JSONArray suggestionsJsonArray = jsonObject.getJSONArray("suggestions");
			List<String> suggestions = new ArrayList<String>();
			for (int i = 0; i < suggestionsJsonArray.length(); i++) {
				// Each element goes through getString, so a number like 5 becomes "5".
				String suggestionStr = suggestionsJsonArray.getString(i);
				suggestions.add(suggestionStr);
			}
			suggestion.setSuggestionList(suggestions);
			return suggestion;
		}
		
		return null;
	}
}
