package com.velroto.yellowpage;

import android.view.View;

/**
 * 删除电话: takes the row off the form.
 */
final class RemoveTelButtonClickListener implements View.OnClickListener {
	final KnowShopActivity activity;
	final View row;

	RemoveTelButtonClickListener(KnowShopActivity activity, View row) {
		this.activity = activity;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		activity.telContainer.removeView(row);
	}
}
