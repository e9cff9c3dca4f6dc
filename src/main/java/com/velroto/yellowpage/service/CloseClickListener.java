package com.velroto.yellowpage.service;

import android.view.View;

/**
 * Closes the caller window (or the mark window).
 */
class CloseClickListener implements View.OnClickListener {
	final TelCheckService service;

	CloseClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
		service.hidePopup();
	}
}
