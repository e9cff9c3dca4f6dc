package com.velroto.yellowpage;

import android.view.View;

/**
 * 取消: closes the window and the keyboard.
 */
final class CancelClickListener implements View.OnClickListener {
	final StrangeNumberActivity activity;

	CancelClickListener(StrangeNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.inputEdit != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
		}
		activity.popupWindow.dismiss();
	}
}
