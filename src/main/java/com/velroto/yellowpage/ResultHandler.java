package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.http.HttpRequestTask;

/**
 * SelectLocationActivity的消息处理: the address of the position shown, and the answer to a
 * submitted correction.
 */
final class ResultHandler extends Handler {
	static final int ADDRESS_FOUND = 40;

	final SelectLocationActivity activity;

	ResultHandler(SelectLocationActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ADDRESS_FOUND:
			activity.address = (String) msg.obj;
			activity.addressView.setText(activity.address);
			break;
		case HttpRequestTask.SUCCESS:
		case HttpRequestTask.ERROR:
		case HttpRequestTask.TIMEOUT:
		case HttpRequestTask.NO_NETWORK:
			if (SubmitReply.show(activity, activity.progressDialog, msg, "您的更改已经提交成功")) {
				activity.overridePendingTransition(R.anim.activity_top_in, R.anim.activity_bottom_out);
			}
			break;
		default:
			break;
		}
	}
}
