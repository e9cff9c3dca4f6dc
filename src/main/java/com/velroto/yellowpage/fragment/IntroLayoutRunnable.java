package com.velroto.yellowpage.fragment;

/**
 * Runs once the intro of HotlineFragment is laid out: an intro cut short opens in full from its row.
 */
final class IntroLayoutRunnable implements Runnable {
	final HotlineFragment fragment;

	IntroLayoutRunnable(HotlineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ShopPages.enableMoreInfo(fragment.introText, fragment.introLayout, fragment);
	}
}
