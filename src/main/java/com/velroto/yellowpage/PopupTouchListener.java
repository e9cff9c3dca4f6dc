package com.velroto.yellowpage;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the window's panel closes it.
 */
final class PopupTouchListener implements View.OnTouchListener {
	final StrangeNumberActivity activity;

	PopupTouchListener(StrangeNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.popupWindow.dismiss();
		}
		return true;
	}
}
