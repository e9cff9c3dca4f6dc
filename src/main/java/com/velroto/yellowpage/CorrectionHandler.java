package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
		SubmitReply.show(activity, activity.progressDialog, msg, "提交成功，感谢您的纠错");
	}
}
