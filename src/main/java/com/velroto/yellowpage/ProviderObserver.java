package com.velroto.yellowpage;

import com.velroto.yellowpage.util.ThreadPoolManager;

import android.database.ContentObserver;

/**
 * A change in YPProvider (a city downloaded or updated): OfflineDataActivity reads its cities
 * again.
 */
final class ProviderObserver extends ContentObserver {
	final OfflineDataActivity activity;

	ProviderObserver(OfflineDataActivity activity) {
		super(activity.handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		ThreadPoolManager.getInstance().execute(new LoadDbTask(activity));
	}
}
