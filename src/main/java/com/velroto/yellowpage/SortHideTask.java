package com.velroto.yellowpage;

/**
 * Closes SearchListActivity's sort hint.
 */
final class SortHideTask implements Runnable {
	final SearchListActivity activity;

	SortHideTask(SearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.sortPopup != null && activity.sortPopup.isShowing()) {
			activity.sortPopup.dismiss();
		}
	}
}
