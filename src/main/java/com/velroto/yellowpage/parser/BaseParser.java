/*
 * Base for JSON response parsers. checkResponse returns the status string only when it equals "0",
 * and returns null for null input or any other status.
 */
package com.velroto.yellowpage.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回实体类的基类，处理status的值是否正确
 */
public abstract class BaseParser<T> {
	/**
	 * 子类必须实现此方法
	 */
	public abstract T parseJSON(String result) throws JSONException;

	public String checkResponse(String result) throws JSONException {
		if (result == null)
			return null;
		String status = new JSONObject(result).getString("status");
		if (null != status
				&& status.equals("0"))
			return status;
		else
			return null;
	}

}
