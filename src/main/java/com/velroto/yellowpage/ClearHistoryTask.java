package com.velroto.yellowpage;

import com.velroto.yellowpage.provider.YPProvider;

/**
 * 清空浏览记录.
 */
final class ClearHistoryTask implements Runnable {
	final HistoryActivity activity;

	ClearHistoryTask(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getContentResolver().delete(YPProvider.HISTORY_URI, null, null);
		activity.handler.sendEmptyMessage(HistoryHandler.CLEARED);
	}
}
