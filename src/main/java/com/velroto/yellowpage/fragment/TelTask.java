package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Removes the shop of GovernmentFragment from the favourites.
 */
final class TelTask implements Runnable {
	final GovernmentFragment fragment;
	private final Context context;
	private final String shopId;

	TelTask(GovernmentFragment fragment, String shopId) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = shopId;
	}

	@Override
	public void run() {
		ShopPages.removeFavorite(context, shopId);
		ShopPages.sendFavorite(fragment.handler, false);
	}
}
