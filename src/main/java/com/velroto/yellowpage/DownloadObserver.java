package com.velroto.yellowpage;

import android.database.ContentObserver;

/**
 * A change in the download provider: OfflineDataActivity reads the progress again.
 */
final class DownloadObserver extends ContentObserver {
	final OfflineDataActivity activity;

	DownloadObserver(OfflineDataActivity activity) {
		super(activity.handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.refreshDownloadStatus();
	}
}
