package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Removes the shop of HotlineFragment from the favourites.
 */
final class RemoveFavoriteTask implements Runnable {
	final HotlineFragment fragment;
	private final Context context;
	private final String shopId;

	RemoveFavoriteTask(HotlineFragment fragment, String shopId) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = shopId;
	}

	@Override
	public void run() {
		ShopPages.removeFavorite(context, shopId);
		ShopPages.sendFavorite(fragment.resultHandler, false);
	}
}
