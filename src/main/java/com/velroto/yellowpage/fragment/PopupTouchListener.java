package com.velroto.yellowpage.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the window's panel closes it.
 */
final class PopupTouchListener implements View.OnTouchListener {
	final DialDetailFragment fragment;

	PopupTouchListener(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.popupWindow.dismiss();
		}
		return true;
	}
}
