package com.velroto.yellowpage.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the panel of the window for the user's own tag closes it.
 */
final class RGCRequestOrBuilder implements View.OnTouchListener {
	final TelCheckService service;

	RGCRequestOrBuilder(TelCheckService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			service.hidePopup();
		}
		return true;
	}
}
