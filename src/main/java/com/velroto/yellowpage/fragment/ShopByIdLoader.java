package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Removes the shop of LocalServiceFragment from the favourites.
 */
final class ShopByIdLoader implements Runnable {
	final LocalServiceFragment fragment;
	private final Context context;
	private final String shopId;

	ShopByIdLoader(LocalServiceFragment fragment, String shopId) {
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
