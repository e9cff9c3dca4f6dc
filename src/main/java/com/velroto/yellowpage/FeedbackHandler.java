package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The answer to the feedback: thanks and close the form, or ask to try again.
 */
final class FeedbackHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SubmitReply.show(activity, activity.progressDialog, msg, "提交成功，感谢您的反馈");
	}
}
