/*
 * Runs one HTTP request on the calling worker thread and reports the outcome to a Handler as a
 * message code. doInBackground checks connectivity with the held Context, then sends a GET for
 * request type 0 or a POST for type 1. It maps the result, or the exception thrown, onto one
 * callback, which posts only while the Handler is still reachable. The Handler is held weakly so
 * that the job does not keep it alive, while the Context is held strongly for the job's life.
 */
package com.velroto.yellowpage.jobs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.http.RequestVo;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

// Handler message codes: 1 success, 2 error, 3 timeout, 5 network not available
public class BackHttpJob extends BaseJob {
	private WeakReference<Handler> weakHandler;
	private RequestVo reqVo;
	private Context context;

	public BackHttpJob(Context context, RequestVo reqVo, Handler handler) {
		this.context = context;
		this.reqVo = reqVo;
		weakHandler = new WeakReference<Handler>(handler);

	}

	@Override
	protected void doInBackground() {
		if (NetUtil.hasNetwork(context)) {
			try {

				Object result = null;
				// A type other than 0 or 1 sends nothing and leaves result null, which
				// onRequestSuccess reports as an error.
				switch (reqVo.type) {
				case 0:
					result = NetUtil.get(reqVo);
					break;
				case 1:
					result = NetUtil.post(reqVo);
					break;
				}
				onRequestSuccess(result);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				onRequestTimeOut();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				onRequestTimeOut();
			} catch (Exception e) {
				e.printStackTrace();
				onRequestError();
			}
		} else {
			onNetworkNotAvailable();
		}
	}

	private void onNetworkNotAvailable() {
		if (canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(5);
		}
	}

	private void onRequestError() {
		if (canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(2);
		}
	}

	private void onRequestTimeOut() {
		if (canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(3);
		}
	}

	/**
	 * A null result is sent as the error code rather than as a success with no payload. A non-null
	 * result travels in msg.obj at once.
	 */
	private void onRequestSuccess(Object obj) {
		if (weakHandler.get() != null) {
			if (obj != null && canPostMsg()) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = obj;
				weakHandler.get().sendMessage(msg);

			} else if (canPostMsg()) {
				weakHandler.get().sendEmptyMessage(2);
			}
		}
	}

	private boolean canPostMsg() {
		return weakHandler.get() != null;
	}
}
