package com.velroto.yellowpage.task;

import android.content.Context;
import android.os.Handler;

import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;

/**
 * 号码标记的上报: runs the flag request and hands the parsed answer to the handler, with
 * HttpRequestTask's message codes.
 */
public class FlagQueryTask extends HttpRequestTask {

	public FlagQueryTask(Context context, HttpRequest request, Handler handler) {
		super(context, request, handler);
	}
}
