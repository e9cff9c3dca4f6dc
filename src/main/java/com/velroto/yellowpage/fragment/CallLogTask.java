package com.velroto.yellowpage.fragment;

import com.velroto.yellowpage.app.MyApplication;

/**
 * 读取通话记录 of the number, and the tags it can be marked with.
 */
final class CallLogTask implements Runnable {
	final DialDetailFragment fragment;

	CallLogTask(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null || fragment.callLog == null) {
			return;
		}
		if (fragment.pendingList.isEmpty()) {
			// app is set only after onCreate has started this task
			fragment.pendingList.addAll(((MyApplication) fragment.getActivity().getApplication()).markStore.getSigns());
			fragment.handler.sendEmptyMessage(47);
		}
		fragment.loadCallLogs(fragment.callLog.getNumber());
	}
}
