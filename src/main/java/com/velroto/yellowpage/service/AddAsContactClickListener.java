package com.velroto.yellowpage.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 新建联系人 with the number.
 */
final class AddAsContactClickListener implements View.OnClickListener {
	final TelCheckService service;

	AddAsContactClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
		service.hidePopup();
		Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
		intent.putExtra("phone", service.incomingNumber);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}
