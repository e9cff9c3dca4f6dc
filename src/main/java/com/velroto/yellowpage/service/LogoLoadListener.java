package com.velroto.yellowpage.service;

import android.view.View;

/**
 * A tap on the mark window's panel (or on another window's) keeps the window open until the user is
 * done.
 */
class LogoLoadListener implements View.OnClickListener {
	final TelCheckService service;

	LogoLoadListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
	}
}
