package com.velroto.yellowpage.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velroto.yellowpage.parser.ResultParser;
import com.velroto.yellowpage.util.LogUtil;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Runs an HttpRequest on a pool thread and hands the parsed answer to the handler. Message codes,
 * as HttpJob's: 1 success (obj the parsed answer), 2 error, 3 timeout, 5 network not available.
 */
public class HttpRequestTask implements Runnable {

	private static final String TAG = HttpRequestTask.class.getSimpleName();
	public static final int SUCCESS = 1;
	public static final int ERROR = 2;
	public static final int TIMEOUT = 3;
	public static final int NO_NETWORK = 5;

	private Context context;
	private HttpRequest request;
	private Handler handler;

	public HttpRequestTask(Context context, HttpRequest request, Handler handler) {
		this.context = context;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (!NetUtil.hasNetwork(context)) {
			send(NO_NETWORK, null);
			return;
		}
		RequestVo vo = new RequestVo();
		vo.context = context;
		vo.requestUrl = request.url;
		vo.requestDataMap = request.params;
		vo.timeout = request.timeout;
		vo.callback = request.callback;
		// without a parser the answer's status is handed on
		if (request.parser != null) {
			vo.jsonParser = request.parser;
		} else if (request.resultHolder != null) {
			vo.jsonParser = request.resultHolder;
		} else {
			vo.jsonParser = new ResultParser();
		}
		try {
			Object result;
			if (request.method == 1 || request.type == 1) {
				result = NetUtil.post(vo);
			} else {
				result = NetUtil.get(vo);
			}
			send(result != null ? SUCCESS : ERROR, result);
		} catch (SocketTimeoutException e) {
			LogUtil.e(TAG, "timeout " + request.url);
			send(TIMEOUT, null);
		} catch (ConnectTimeoutException e) {
			LogUtil.e(TAG, "timeout " + request.url);
			send(TIMEOUT, null);
		} catch (Exception e) {
			LogUtil.e(TAG, "error " + request.url + ": " + e);
			send(ERROR, null);
		}
	}

	private void send(int what, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what, obj);
			handler.sendMessage(msg);
		}
	}
}
