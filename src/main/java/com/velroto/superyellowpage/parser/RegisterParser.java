/*
 * Builds a RegisterBean from a registration response and returns it for any status. The status is
 * always stored as an int. The timestamp and sig are filled only for status "0", and only when
 * present.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.RegisterBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterParser extends BaseParser {

	@Override
	public Object parseJSON(String jsonStr) throws JSONException {
		return parseRegister(jsonStr);
	}
	
	public RegisterBean parseRegister(String jsonstring) throws JSONException {
		if (TextUtils.isEmpty(jsonstring)) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonstring);
		
		String status = json.getString("status");
		// Unlike the other parsers, a bean is returned even for a failure status, so callers read
		// the outcome from getStatus.
		RegisterBean registerBean = new RegisterBean();
		
		if(status != null){
			// The status text must be an integer, e.g. "3" is stored as 3; non-numeric text throws
			// NumberFormatException.
			registerBean.setStatus(Integer.parseInt(status));
		}
		
		if( "0".equals(status)){
			if(json.has("timestamp")){
				// getLong accepts a number or numeric text and throws JSONException otherwise.
				registerBean.setTimeStamp(json.getLong("timestamp"));
			}
			
			if(json.has("sig")){
				registerBean.setSig(json.getString("sig"));
			}
		}
		
		return registerBean;
	}
}
