package com.velroto.yellowpage.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velroto.yellowpage.util.LogUtil;

/**
 * The window to call the number. Tags: 1 background and cancel, 2 call, 3 the panel.
 */
final class CallPopupClickListener implements View.OnClickListener {
	final DialDetailFragment fragment;
	final String number;
	final String resolveId;

	CallPopupClickListener(DialDetailFragment fragment, String number, String resolveId) {
		this.fragment = fragment;
		this.number = number;
		this.resolveId = resolveId;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 1:
			fragment.popupWindow.dismiss();
			break;
		case 2:
			fragment.popupWindow.dismiss();
			LogUtil.i(DialDetailFragment.TAG, "call " + number + " shop " + resolveId);
			fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
			break;
		default:
			break;
		}
	}
}
