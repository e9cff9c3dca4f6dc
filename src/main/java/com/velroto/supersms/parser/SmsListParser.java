/*
 * Turns a JSON array of message objects into SmsInfo records: each object's optional keys are
 * copied onto a new SmsInfo, with fixed fallbacks for date and type. Its content array becomes a
 * list of raw strings, and the first entry also serves as the message body.
 */
package com.velroto.supersms.parser;

import com.velroto.yellowpage.entity.SmsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsListParser {
	
	public List<SmsInfo> parseJSON(String datajson) throws JSONException {
		// A null input yields null, not an empty list.
		if(datajson == null){
			return null;
		}
		List<SmsInfo> list_data = new ArrayList<SmsInfo>();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(datajson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dialog = jsonArray.getJSONObject(i);
				SmsInfo smsinfo = new SmsInfo();
				if(dialog.has("tel")){
					smsinfo.setPhoneNumber(dialog.getString("tel"));
				}
				if(dialog.has("name")){
					smsinfo.setName(dialog.getString("name"));
				}
				// A missing date or type gets a fixed default rather than staying unset.
				if (dialog.has("date")) {
					smsinfo.setDate(dialog.getString("date"));
				} else {
					smsinfo.setDate("2014.09.08");
				}
				if (dialog.has("type_category")) {
					// The value is read as a string and then parsed, so a non-numeric value throws
					// NumberFormatException, which the JSONException catch below does not handle.
					smsinfo.setType_category(Integer.parseInt(dialog.getString("type_category")));
				}
				if (dialog.has("type")) {
					smsinfo.setType(dialog.getString("type"));
				} else {
					smsinfo.setType("1");
				}
				if (dialog.has("type_notice")) {
					smsinfo.setType_notice(Integer.parseInt(dialog.getString("type_notice")));
				}
				
				
				if (dialog.has("content")) {
					JSONArray contentArray = dialog.getJSONArray("content");
					List<String> list_content = new ArrayList<String>();
					for (int m = 0; m < contentArray.length(); m++) {
						JSONObject Msgdata = contentArray.getJSONObject(m);
						// Each content entry must be an object with a rawconent key; otherwise a
						// JSONException ends parsing.
						list_content.add(Msgdata.getString("rawconent"));
					}
					smsinfo.setContentList(list_content);	
					if (!list_content.isEmpty()) {
						smsinfo.setSmsbody(list_content.get(0));
					}
				}
				
				list_data.add(smsinfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list_data;

	}

}
