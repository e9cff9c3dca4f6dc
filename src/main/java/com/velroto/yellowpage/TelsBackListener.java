package com.velroto.yellowpage;

import android.view.View;

/**
 * The back button of MoreTelsActivity.
 */
final class TelsBackListener implements View.OnClickListener {
	final MoreTelsActivity activity;

	TelsBackListener(MoreTelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
