/*
 * Turns a JSON array string into SmsInfo objects, one per array element. Each key is read only if
 * it is present. The type and date fields get fixed fallback values when their keys are missing.
 * The content array becomes the body list.
 */
package com.velroto.supersms.c;

import com.velroto.supersms.b.SmsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsInfoParser {
	
	//解析生成短信信息实体
	public List<SmsInfo> parseSmsInfos(String jsonString){
		// A null input gives null rather than an empty list.
		if(jsonString==null){
			return null;
		}
		List<SmsInfo> smsInfos= new ArrayList<SmsInfo>();
		try {
			JSONArray jsonbject= new JSONArray(jsonString);
			for(int i=0;i<jsonbject.length();i++){
				JSONObject jsonObject= jsonbject.getJSONObject(i);
				SmsInfo smsInfo= new SmsInfo();
				if(jsonObject.has("tel")){
					smsInfo.setPhoneNumber(jsonObject.getString("tel"));
				}
				if(jsonObject.has("name")){
					smsInfo.setName(jsonObject.getString("name"));
				}
				// When there is no date key, a fixed date string is used so the field is never
				// null.
				if(jsonObject.has("date")){
					smsInfo.setDate(jsonObject.getString("date"));
				} else {
					smsInfo.setDate("2014.09.08");
				}
				if(jsonObject.has("type_category")){
					// A non-numeric value throws NumberFormatException, which the JSONException
					// catch does not handle, so it escapes the method.
					smsInfo.setTypeCategory(Integer.parseInt(jsonObject.getString("type_category")));
				}
				if(jsonObject.has("type")){
					smsInfo.setType(jsonObject.getString("type"));
				} else {
					smsInfo.setType("1");
				}
				if(jsonObject.has("type_notice")){
					smsInfo.setTypeNotice(Integer.parseInt(jsonObject.getString("type_notice")));
				}
				if(jsonObject.has("content")){
					JSONArray contentJsonArray = jsonObject.getJSONArray("content");
					List<String> content = new ArrayList<String>();
					for(int j=0;j<contentJsonArray.length();j++){
						// Each element must be an object with the key spelled exactly "rawconent";
						// for two such elements, contentList gets two strings and smsBody gets the
						// first one.
						content.add( contentJsonArray.getJSONObject(j).getString("rawconent"));
					}
					smsInfo.setContentList(content);
					if(!content.isEmpty()){
						smsInfo.setSmsBody(content.get(0));
					}
				}
				smsInfos.add(smsInfo);
			}
		} catch (JSONException e) {
			// Malformed JSON stops the loop, and the SmsInfo objects built before the bad element
			// are still returned.
			e.printStackTrace();
		}
		return smsInfos;
	}
	

}
