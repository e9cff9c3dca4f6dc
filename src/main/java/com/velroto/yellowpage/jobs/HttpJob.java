/*
 * Follows the same request flow as BackHttpJob but is tied to an Activity. Connectivity is checked
 * with that Activity, and every callback first requires the Activity to still exist and not be
 * finishing, so nothing is posted once it is closing. Both the Activity and the Handler are held
 * weakly. A request whose timeout is 0 is given 3000 before it is sent, and a successful result
 * reaches the Handler 500 ms late instead of at once.
 */
package com.velroto.yellowpage.jobs;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.http.RequestVo;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

// Handler message codes: 1 success, 2 error, 3 timeout, 5 network not available
public class HttpJob extends BaseJob {

	private static final String TAG = "HttpJob";
	private WeakReference<Activity> weakActivity;
	private WeakReference<Handler> weakHandler;
	private RequestVo reqVo;

	public HttpJob(Activity context, RequestVo reqVo, Handler handler) {
		weakActivity = new WeakReference<Activity>(context);
		this.reqVo = reqVo;
		weakHandler = new WeakReference<Handler>(handler);
		// Zero counts as unset and becomes 3000. Since this writes into the caller's RequestVo,
		// that same object keeps 3000 afterwards. Any other value, including a negative one, is
		// left as it is.
		if (this.reqVo.timeout == 0) {
			this.reqVo.timeout = 3000;
		}
	}

	@Override
	protected void doInBackground() {
		Logger.i("client", "reqVo.requestUrl:" + reqVo.requestUrl);
		if (NetUtil.hasNetwork(weakActivity.get())) {
			Logger.d(TAG, "come in doinbackground");
			try {
				Object result = null;
				switch (reqVo.type) {
				case 0:
					result = NetUtil.get(reqVo);
					break;
				case 1:
					// For a POST, requestDataMap must be non-null, because toString is called on
					// it before the request is sent.
					Logger.d(TAG, "reqVo.map:" + reqVo.requestDataMap.toString());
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
			Logger.d(TAG, "not come in doinbackground");
			onNetworkNotAvailable();
		}
	}

	private void onNetworkNotAvailable() {
		if (canContinue() && canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(5);
		}
	}

	private void onRequestError() {
		if (canContinue() && canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(2);
		}
	}

	private void onRequestTimeOut() {
		if (canContinue() && canPostMsg() && weakHandler.get() != null) {
			weakHandler.get().sendEmptyMessage(3);
		}
	}

	private void onRequestSuccess(Object obj) {
		// If the Activity is gone or finishing, the result is dropped without sending any message,
		// not even the error code.
		if (canContinue()) {
			if (weakHandler.get() != null) {
				if (obj != null && canPostMsg()) {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = obj;
					Logger.d(TAG, obj.toString());
					// The Activity check ran before this 500 ms delay, so the message can still
					// arrive after the Activity has started finishing.
					weakHandler.get().sendMessageDelayed(msg,500);
				} else if (canPostMsg()) {
					weakHandler.get().sendEmptyMessage(2);
				}
			}

		}
	}

	/**
	 * Returns true only while the weakly held Activity is still reachable and isFinishing is
	 * false.
	 */
	private boolean canContinue() {
		Activity activity = weakActivity.get();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		return true;
	}

	private boolean canPostMsg() {
		return weakHandler.get() != null;
	}
}
