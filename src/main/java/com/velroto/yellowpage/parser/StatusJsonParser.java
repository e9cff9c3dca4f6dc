/*
 * Reads the top-level "status" value out of a JSON object string; parseJSON simply forwards to
 * parseStatus so callers holding a BaseParser get the same result.
 */
package com.velroto.yellowpage.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusJsonParser extends BaseParser {
    @Override
    public Object parseJSON(String jsonData) throws JSONException {
        return parseStatus(jsonData);
    }

    public String parseStatus(String jsonData) throws JSONException {
        final JSONObject JsonObject = new JSONObject(jsonData);
        final String status = JsonObject.getString("status");
        if (status != null)
            return status;
        else return null;
    }

}
