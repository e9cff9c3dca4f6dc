package com.velroto.yellowpage.fragment;

/**
 * Runs once the intro of GovernmentFragment is laid out: an intro cut short opens in full from its row.
 */
final class IntroLayoutTask implements Runnable {
	final GovernmentFragment fragment;

	IntroLayoutTask(GovernmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ShopPages.enableMoreInfo(fragment.introText, fragment.introLayout, fragment);
	}
}
