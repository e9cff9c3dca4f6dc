package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.velroto.yellowpage.http.HttpRequestTask;

/**
 * The answer to a correction: thanks and close the form, or ask to try again.
 */
final class CorrectionHandler extends Handler {
	final OthersActivity activity;

	CorrectionHandler(OthersActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == HttpRequestTask.SUCCESS && msg.obj != null) {
			Toast.makeText(activity.getApplicationContext(), "提交成功，感谢您的纠错", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(), "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
