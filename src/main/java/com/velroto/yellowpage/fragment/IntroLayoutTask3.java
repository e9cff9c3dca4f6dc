package com.velroto.yellowpage.fragment;

/**
 * Runs once the intro of CompanyFragment is laid out: an intro cut short opens in full from its row.
 */
final class IntroLayoutTask3 implements Runnable {
	final CompanyFragment fragment;

	IntroLayoutTask3(CompanyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ShopPages.enableMoreInfo(fragment.introText, fragment.introLayout, fragment);
	}
}
