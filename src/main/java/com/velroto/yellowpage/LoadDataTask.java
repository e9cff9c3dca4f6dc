package com.velroto.yellowpage;

/**
 * 读取陌生号码: contacts, recognized and marked numbers, the tags to choose from, then the call log.
 */
final class LoadDataTask implements Runnable {
	final StrangeNumberActivity activity;

	LoadDataTask(StrangeNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadContactsNumber();
		activity.loadRecognizeData();
		activity.signItems.clear();
		activity.signItems.addAll(activity.appContext.markStore.getSigns());
		activity.loadCalllog();
	}
}
