package com.velroto.yellowpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * com.velroto.yellowpage.tabNew: the setting tab has something new, so its badge shows.
 */
final class TabNewReceiver extends BroadcastReceiver {
	final MainTabActivity activity;

	TabNewReceiver(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.settingBadge.setVisibility(View.VISIBLE);
	}
}
