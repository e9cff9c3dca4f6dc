package com.velroto.yellowpage;

/**
 * Hands the kept usage data of HomeActivity to the application's upload.
 */
final class UsageUploadTask implements Runnable {
	final HomeActivity activity;

	UsageUploadTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.app.uploadUsageData();
	}
}
