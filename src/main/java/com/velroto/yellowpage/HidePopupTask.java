package com.velroto.yellowpage;

/**
 * Closes CategoryListActivity's sort hint.
 */
final class HidePopupTask implements Runnable {
	final CategoryListActivity activity;

	HidePopupTask(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.sortPopup != null && activity.sortPopup.isShowing()) {
			activity.sortPopup.dismiss();
		}
	}
}
