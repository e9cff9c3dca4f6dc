package com.velroto.yellowpage;

import android.view.View;

/**
 * The back button of RegistInfoActivity.
 */
final class ReturnClickListener implements View.OnClickListener {
	final RegistInfoActivity activity;

	ReturnClickListener(RegistInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
