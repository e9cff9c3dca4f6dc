package com.velroto.yellowpage;

import java.util.List;

/**
 * Reads the category's items from the city's offline files for CategoryListActivity.
 */
final class LocalDataLoadTask implements Runnable {
	final CategoryListActivity activity;

	LocalDataLoadTask(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List items = activity.offlineDecoder.queryCategory(activity.categoryId);
		activity.handler.obtainMessage(CategoryHandler.LOCAL_DATA_LOADED, items).sendToTarget();
	}
}
