package com.velroto.yellowpage;

import android.app.Activity;
import android.view.View;

/**
 * The back button of MoreTelsActivity (or of another page that slides out to the right).
 */
class TelsBackListener implements View.OnClickListener {
	final Activity activity;

	TelsBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
