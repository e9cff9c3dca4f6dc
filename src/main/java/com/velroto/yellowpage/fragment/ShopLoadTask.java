package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Looks up whether the shop of GovernmentFragment is a favourite.
 */
final class ShopLoadTask implements Runnable {
	final GovernmentFragment fragment;
	private final Context context;
	private final String shopId;

	ShopLoadTask(GovernmentFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(fragment.handler, ShopPages.isFavorite(context, shopId));
	}
}
