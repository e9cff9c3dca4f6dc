/*
 * Builds a CustomService from a response whose JSON part may be followed by a second part after a
 * triple-pipe separator; that second part is handed unchanged to every JsonMappingUtils call. The
 * main service data comes from the first of four keys found. Banner and group-buy lists come from
 * their own keys and are merged onto the same object. Empty input gives null; otherwise an object
 * is returned unless parsing throws.
 */
package com.velroto.superyellowpage.parser;

import android.text.TextUtils;

import com.velroto.android.common.parser.BaseParser;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服Parser
 * 
 */
public class CustomServiceParser extends BaseParser {

    @Override
    public Object parseJSON(String json) throws JSONException {
        return parseCustomService(json);
    }

    public CustomService parseCustomService(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The pipes are escaped because split takes a regex. Trailing empty parts are removed, so
        // "{...}|||" gives one element. A missing second part is then taken as empty.
        String[] jsons = json.split("\\|\\|\\|");
        if (jsons.length < 2) {
            jsons = new String[] { jsons[0], "" };
        }
        JSONObject jsonObject = new JSONObject(jsons[0]);
        // A missing status throws JSONException to the caller, and any status other than "0" skips
        // every branch below, yielding an empty CustomService.
        String statusStr = jsonObject.getString("status");
        CustomService customService = null;
        // Priority order is customs, then serviceNum, cmenu and officialNum. Only the first key
        // found is parsed, so a response holding both customs and cmenu uses customs.
        if (statusStr != null && statusStr.equals("0") 
                    && jsonObject.has("customs")) {
            customService = JsonMappingUtils.parseCustomService(jsonObject.getString("customs"), jsons[1]);
        } else if (statusStr != null && statusStr.equals("0") 
                && jsonObject.has("serviceNum")) {
            customService = JsonMappingUtils.parseCustomService(jsonObject.getString("serviceNum"), jsons[1]);
        } else if (statusStr != null && statusStr.equals("0")
                && jsonObject.has("cmenu")) {
            customService = JsonMappingUtils.parseCustomService(jsonObject.getString("cmenu"), jsons[1]);
        } else if (statusStr != null && statusStr.equals("0")
                && jsonObject.has("officialNum")) {
            customService = JsonMappingUtils.parseCustomService(jsonObject.getString("officialNum"), jsons[1]);
        }
        // Makes sure banner and tuan data can be attached even when no main key matched.
        if (customService == null) {
            customService = new CustomService();
        }
        if (statusStr != null && statusStr.equals("0")
                && jsonObject.has("banner")) {
            // The banner payload is parsed into a whole CustomService, but only its banners are
            // kept, replacing any banners set by the main branch.
            customService.setBanners(
                    JsonMappingUtils.parseCustomService(jsonObject.getString("banner"), jsons[1]).getBanners());
        }
        if (statusStr != null && statusStr.equals("0")
                && jsonObject.has("tuan")) {
            // Likewise, only the group-buy list of the parsed tuan payload is kept.
            customService.setGrouponList(
                    JsonMappingUtils.parseCustomService(jsonObject.getString("tuan"), jsons[1]).getGrouponList());
        }
        return customService;
    }

}
