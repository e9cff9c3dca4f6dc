package com.velroto.yellowpage;

import android.view.View;

/**
 * The about screen's back button.
 */
final class BackClickListener2 implements View.OnClickListener {
	final AboutUsActivity activity;

	BackClickListener2(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
