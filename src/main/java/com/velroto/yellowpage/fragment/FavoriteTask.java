package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Removes the shop of Service4LifeFragment from the favourites.
 */
final class FavoriteTask implements Runnable {
	final Service4LifeFragment fragment;
	private final Context context;
	private final String shopId;

	FavoriteTask(Service4LifeFragment fragment, String shopId) {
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
