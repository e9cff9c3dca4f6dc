package com.velroto.yellowpage;

import android.view.View;

/**
 * The back button of MoreInfoActivity.
 */
final class MoreInfoBackListener implements View.OnClickListener {
	final MoreInfoActivity activity;

	MoreInfoBackListener(MoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
