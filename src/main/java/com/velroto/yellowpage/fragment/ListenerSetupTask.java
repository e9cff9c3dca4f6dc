package com.velroto.yellowpage.fragment;

/**
 * Runs once the intro of Service4LifeFragment is laid out: an intro cut short opens in full from its row.
 */
final class ListenerSetupTask implements Runnable {
	final Service4LifeFragment fragment;

	ListenerSetupTask(Service4LifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ShopPages.enableMoreInfo(fragment.introText, fragment.introLayout, fragment);
	}
}
