package com.velroto.yellowpage.service;

import android.view.View;

/**
 * 取消: closes the window for the user's own tag.
 */
final class CancelSignClickListener implements View.OnClickListener {
	final TelCheckService service;

	CancelSignClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.hidePopup();
	}
}
