package com.velroto.yellowpage;

import android.view.View;
import android.widget.Toast;

/**
 * 提交说明.
 */
final class SubmitHintClickListener implements View.OnClickListener {
	final KnowShopActivity activity;

	SubmitHintClickListener(KnowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), R.string.know_shop_submit_hint, Toast.LENGTH_LONG).show();
	}
}
