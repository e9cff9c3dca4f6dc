package com.velroto.yellowpage;

import android.view.View;

/**
 * The title bar of the numbers correction: back to the shop.
 */
final class ViewClickListener implements View.OnClickListener {
	final AlterTelNumActivity activity;

	ViewClickListener(AlterTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.scale_min_to_max, R.anim.scale_min_to_gone);
	}
}
