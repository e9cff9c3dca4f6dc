package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Looks up whether the shop of LocalServiceFragment is a favourite.
 */
final class ShopLoader implements Runnable {
	final LocalServiceFragment fragment;
	private final Context context;
	private final String shopId;

	ShopLoader(LocalServiceFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(fragment.handler, ShopPages.isFavorite(context, shopId));
	}
}
