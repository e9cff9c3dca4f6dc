package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Makes the shop of CompanyFragment a favourite.
 */
final class ToggleFavoriteTask2 implements Runnable {
	final CompanyFragment fragment;
	private final Context context;
	private final String shopId;

	ToggleFavoriteTask2(CompanyFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.addFavorite(context, shopId, fragment.shopProvider.getShop());
		ShopPages.sendFavorite(fragment.handler, true);
	}
}
