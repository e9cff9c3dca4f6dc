package com.velroto.yellowpage;

import android.view.View;

/**
 * The dialog asking to delete the checked favourites. Tags: 1 background and cancel, 2 confirm,
 * 3 the dialog body.
 */
final class DeleteDialogClickListener implements View.OnClickListener {
	final FavoriteActivity activity;

	DeleteDialogClickListener(FavoriteActivity activity) {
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
			FavoriteActivity.removeCheckedItems(activity);
			break;
		default:
			break;
		}
	}
}
