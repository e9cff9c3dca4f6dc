package com.velroto.yellowpage.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch beside the mark window's panel closes it.
 */
final class IncomingLookupTask implements View.OnTouchListener {
	final TelCheckService service;

	IncomingLookupTask(TelCheckService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			service.timer.stop();
			service.hidePopup();
		}
		return true;
	}
}
