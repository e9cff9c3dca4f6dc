package com.velroto.yellowpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * com.velroto.yellowpage.tabGone: hides the tab bar while isGone is true (a tab page in edit mode)
 * and shows it again when it is false.
 */
final class TabGoneReceiver extends BroadcastReceiver {
	final MainTabActivity activity;

	TabGoneReceiver(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean gone = intent.getBooleanExtra("isGone", false);
		activity.tabContainer.setVisibility(gone ? View.GONE : View.VISIBLE);
	}
}
