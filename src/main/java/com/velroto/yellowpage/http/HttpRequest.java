package com.velroto.yellowpage.http;

import android.content.Context;

import com.velroto.yellowpage.parser.BaseParser;
import com.velroto.yellowpage.result.CategoryResultHolder;

import java.util.HashMap;

/**
 * One request of the older screens, run by HttpRequestTask.
 */
public class HttpRequest {

	public Context context;
	public String url;
	// form fields of a POST
	public HashMap params;
	// parses the answer; resultHolder serves list answers
	public BaseParser<?> parser;
	public CategoryResultHolder resultHolder;
	// gets the raw answer when its status is "0"
	public NetUtil.ResponseStrCallback callback;
	// 0 GET, 1 POST; type 1 also asks for a POST, as RequestVo's type does
	public int method;
	public int type;
	// milliseconds; 0 keeps the client's own
	public int timeout;
}
