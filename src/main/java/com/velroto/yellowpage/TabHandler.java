package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0, sent 2 s after the first Back press, ends the wait for the second one.
 */
final class TabHandler extends Handler {

	TabHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			MainTabActivity.exitPending = false;
		}
	}
}
