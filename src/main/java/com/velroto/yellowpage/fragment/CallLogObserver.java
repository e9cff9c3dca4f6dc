package com.velroto.yellowpage.fragment;

import android.database.ContentObserver;

import com.velroto.yellowpage.util.ThreadPoolManager;

/**
 * A change of the call log reloads the number's calls.
 */
final class CallLogObserver extends ContentObserver {
	final DialDetailFragment fragment;

	CallLogObserver(DialDetailFragment fragment) {
		super(fragment.handler);
		this.fragment = fragment;
	}

	@Override
	public void onChange(boolean selfChange) {
		ThreadPoolManager.getInstance().execute(new CallLogTask(fragment));
	}
}
