package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Removes the shop of CompanyFragment from the favourites.
 */
final class LoadShopTask implements Runnable {
	final CompanyFragment fragment;
	private final Context context;
	private final String shopId;

	LoadShopTask(CompanyFragment fragment, String shopId) {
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
