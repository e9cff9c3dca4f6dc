package com.velroto.yellowpage;

import android.view.View;

/**
 * The popup asking to clear the history. Tags: 1 background and cancel, 2 confirm, 3 the panel.
 */
final class ClearDialogListener implements View.OnClickListener {
	final HistoryActivity activity;

	ClearDialogListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			activity.popupWindow.dismiss();
			break;
		case 2:
			activity.popupWindow.dismiss();
			activity.clearHistory();
			break;
		default:
			break;
		}
	}
}
