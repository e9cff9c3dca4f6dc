package com.velroto.yellowpage.util;

import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener {
	private ConfirmCallback callback;

	public NegativeClickListener(ConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onCancel();
		}
	}
}
