package com.velroto.yellowpage.service;

import android.view.View;

/**
 * A tap on the panel of the window for the user's own tag keeps the window open.
 */
final class AddSignPopupClickListener implements View.OnClickListener {
	final TelCheckService service;

	AddSignPopupClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
	}
}
