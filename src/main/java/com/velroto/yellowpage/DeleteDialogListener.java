package com.velroto.yellowpage;

import android.view.View;

/**
 * OfflineDataActivity's delete confirmation. Tags: 1 background and cancel, 2 delete, 3 the dialog
 * body.
 */
final class DeleteDialogListener implements View.OnClickListener {
	final OfflineDataActivity activity;

	DeleteDialogListener(OfflineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			activity.confirmPopup.dismiss();
			break;
		case 2:
			activity.confirmPopup.dismiss();
			activity.deleteChecked();
			break;
		default:
			break;
		}
	}
}
