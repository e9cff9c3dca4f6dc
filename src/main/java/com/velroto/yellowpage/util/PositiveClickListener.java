package com.velroto.yellowpage.util;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {
	private ConfirmCallback callback;

	public PositiveClickListener(ConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
