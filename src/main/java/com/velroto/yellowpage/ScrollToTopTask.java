package com.velroto.yellowpage;

final class ScrollToTopTask implements Runnable {
	final SelectCityActivity activity;

	ScrollToTopTask(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cityListView.setSelection(0);
	}
}
