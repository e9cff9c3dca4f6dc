package com.velroto.yellowpage.util;

import android.content.DialogInterface;

public class ChoiceClickListener implements DialogInterface.OnClickListener {
	private ChoiceCallback callback;

	public ChoiceClickListener(ChoiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onChoice(which);
		}
	}
}
