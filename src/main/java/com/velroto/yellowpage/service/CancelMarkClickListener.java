package com.velroto.yellowpage.service;

import android.view.View;

/**
 * 取消: closes the mark window.
 */
final class CancelMarkClickListener implements View.OnClickListener {
	final TelCheckService service;

	CancelMarkClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
		service.hidePopup();
	}
}
