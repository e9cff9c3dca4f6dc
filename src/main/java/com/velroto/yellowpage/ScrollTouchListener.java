package com.velroto.yellowpage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolling the form puts the keyboard away.
 */
final class ScrollTouchListener implements View.OnTouchListener {
	final KnowShopActivity activity;

	ScrollTouchListener(KnowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}
}
