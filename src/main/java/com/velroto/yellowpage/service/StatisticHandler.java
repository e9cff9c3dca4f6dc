package com.velroto.yellowpage.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The next upload: in 12 hours after one went up, in 2 hours after one failed.
 */
final class StatisticHandler extends Handler {
	static final int UPLOADED = 1;
	static final int FAILED = 2;

	final StatisticService service;

	StatisticHandler(StatisticService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == UPLOADED) {
			service.setAlarm(StatisticService.UPLOAD_INTERVAL);
		} else if (msg.what == FAILED) {
			service.setAlarm(StatisticService.RETRY_INTERVAL);
		}
	}
}
