package com.velroto.yellowpage.fragment;

/**
 * Runs once the intro of LocalServiceFragment is laid out: an intro cut short opens in full from its row.
 */
final class IntroLayoutTask2 implements Runnable {
	final LocalServiceFragment fragment;

	IntroLayoutTask2(LocalServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ShopPages.enableMoreInfo(fragment.introText, fragment.introLayout, fragment);
	}
}
