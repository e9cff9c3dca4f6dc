package com.velroto.yellowpage;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * A screen's back button: does what the screen does for the back key.
 */
final class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
