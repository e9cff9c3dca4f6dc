/*
 * Extracts only the status value of a response as a string, or null for empty input.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态Parser
 * 
 */
public class StatusParser extends BaseParser {
    
    @Override
    public Object parseJSON(String json) throws JSONException {
        return parseStatus(json);
    }
    
    public String parseStatus(String json) throws JSONException{
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(json);
        // getString coerces a number, so {"status":3} returns "3"; a missing key throws
        // JSONException instead of returning null.
        String statusStr = jsonObject.getString("status");
        if (statusStr != null) {
            return statusStr;
        }
        return null;
    }
}
