package com.velroto.yellowpage.service;

import android.content.Intent;
import android.view.View;

/**
 * 添加到现有联系人: the number goes to a contact the user picks.
 */
final class AddToContactClickListener implements View.OnClickListener {
	final TelCheckService service;

	AddToContactClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.timer.stop();
		service.hidePopup();
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		intent.setType("vnd.android.cursor.item/raw_contact");
		intent.putExtra("phone", service.incomingNumber);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}
