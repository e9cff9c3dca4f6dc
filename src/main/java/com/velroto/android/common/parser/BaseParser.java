/*
 * Abstract base for parsers that turn a JSON string into a Bean; subclasses supply parseJSON, and
 * checkResponse offers a shared test of the top-level "status" field.
 */
package com.velroto.android.common.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析Json，给<Bean>类型的对象赋值。
 */
public abstract class BaseParser<Bean> {

    public BaseParser() {
    }

    /**
     * @param jsonData jsonData
     * @return Bean
     */
    public abstract Bean parseJSON(String jsonData) throws JSONException;

    /**
     * status为"0"时返回该status，否则返回null
     *
     * @param jsonData jsonData
     * @return String
     */
    public String checkResponse(String jsonData) throws JSONException {
        if (jsonData == null) {
            return null;
        }
        JSONObject jObj = new JSONObject(jsonData);
        // org.json getString throws JSONException when "status" is absent, so only a present value
        // other than "0" yields null here.
        String result = jObj.getString("status");
        if (result == null || !result.equals("0")) {
            return null;
        }
        return result;
    }
}
