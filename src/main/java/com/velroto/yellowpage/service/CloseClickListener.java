package com.velroto.yellowpage.service;

import android.view.View;

/**
 * Closes the caller window.
 */
final class CloseClickListener implements View.OnClickListener {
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
