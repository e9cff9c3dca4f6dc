package com.velroto.yellowpage.fragment;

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
			fragment.pendingList.addAll(fragment.app.markStore.getSigns());
			fragment.handler.sendEmptyMessage(47);
		}
		fragment.loadCallLogs(fragment.callLog.getNumber());
	}
}
