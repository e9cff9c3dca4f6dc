package com.velroto.yellowpage.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.util.LogUtil;

/**
 * After the city list is synced the kept packages are checked against it; then the service is done.
 */
final class CheckDataHandler extends Handler {
	static final int SYNCED = 1;
	static final int CHECKED = 2;

	final CheckDataService service;

	CheckDataHandler(CheckDataService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SYNCED:
			if (msg.obj == null) {
				service.stopSelf();
			} else {
				service.cityJson = (String) msg.obj;
				service.startCheckTask();
			}
			break;
		case CHECKED:
			LogUtil.i(CheckDataService.TAG, "packages to update: " + msg.arg1);
			service.stopSelf();
			break;
		default:
			break;
		}
	}
}
