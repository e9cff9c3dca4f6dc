package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The answer to a shop report: thanks and close the form, or ask to try again.
 */
final class ShopHandler extends Handler {
	final KnowShopActivity activity;

	ShopHandler(KnowShopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SubmitReply.show(activity, activity.progressDialog, msg, "提交成功，感谢您的参与");
	}
}
