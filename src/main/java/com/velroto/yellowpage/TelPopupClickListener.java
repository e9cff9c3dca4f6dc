package com.velroto.yellowpage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velroto.yellowpage.util.LogUtil;

/**
 * MoreTelsActivity's call popup. The call button dials the number; the cancel button (tag 2) and
 * the background close it; the dialog body (tag 3) does nothing.
 */
final class TelPopupClickListener implements View.OnClickListener {
	final MoreTelsActivity activity;
	final String number;
	final String desc;

	TelPopupClickListener(MoreTelsActivity activity, String number, String desc) {
		this.activity = activity;
		this.number = number;
		this.desc = desc;
	}

	@Override
	public void onClick(View v) {
		// the background shares tag 1 with the call button
		if (v.getId() == R.id.contact_service_call) {
			activity.telPopup.dismiss();
			LogUtil.i("MoreTelsActivity", "call " + desc + " " + number);
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		} else if ((Integer) v.getTag() != 3) {
			activity.telPopup.dismiss();
		}
	}
}
