package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Makes the shop of Service4LifeFragment a favourite.
 */
final class ToggleFavoriteTask implements Runnable {
	final Service4LifeFragment fragment;
	private final Context context;
	private final String shopId;

	ToggleFavoriteTask(Service4LifeFragment fragment) {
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
