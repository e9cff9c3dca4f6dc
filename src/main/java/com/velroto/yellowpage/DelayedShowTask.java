package com.velroto.yellowpage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for AddOfflineDataActivity's search box once its popup is up.
 */
final class DelayedShowTask implements Runnable {
	final AddOfflineDataActivity activity;

	DelayedShowTask(AddOfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.searchEdit == null) {
			return;
		}
		activity.searchEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
