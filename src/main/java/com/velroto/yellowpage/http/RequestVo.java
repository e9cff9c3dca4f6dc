/*
 * Holds one request's URL, optional form fields, timeout in milliseconds (0 keeps client
 * defaults), parser and callback for NetUtil.
 */
package com.velroto.yellowpage.http;

import android.content.Context;

import com.velroto.yellowpage.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {

	public BaseParser<?> jsonParser;
	public String requestUrl;
	public HashMap<String, String> requestDataMap;
	public Context context;
	public int timeout;
	public int type;
	public NetUtil.ResponseStrCallback callback;

}
