package com.velroto.yellowpage;

import java.util.List;

/**
 * Searches the keyword in the city's offline files for SearchListActivity.
 */
final class LocalDataTask implements Runnable {
	final SearchListActivity activity;
	final boolean init;

	LocalDataTask(SearchListActivity activity, boolean init) {
		this.activity = activity;
		this.init = init;
	}

	@Override
	public void run() {
		String keyword = activity.keyword == null ? "" : activity.keyword;
		List items = activity.offlineDecoder.search(keyword, true);
		activity.handler.obtainMessage(MessageHandler.LOCAL_DATA_LOADED, items).sendToTarget();
	}
}
