package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Looks up whether the shop of Service4LifeFragment is a favourite.
 */
final class ShopLoader2 implements Runnable {
	final Service4LifeFragment fragment;
	private final Context context;
	private final String shopId;

	ShopLoader2(Service4LifeFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(fragment.handler, ShopPages.isFavorite(context, shopId));
	}
}
