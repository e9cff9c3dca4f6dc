package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The answer to a numbers correction: thanks and close the form, or ask to try again.
 */
final class ActivityHandler extends Handler {
	final AlterTelNumActivity activity;

	ActivityHandler(AlterTelNumActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SubmitReply.show(activity, activity.progressDialog, msg, "提交成功，感谢您的纠错");
	}
}
