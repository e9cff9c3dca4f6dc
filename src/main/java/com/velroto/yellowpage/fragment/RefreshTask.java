package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Makes the shop of GovernmentFragment a favourite.
 */
final class RefreshTask implements Runnable {
	final GovernmentFragment fragment;
	private final Context context;
	private final String shopId;

	RefreshTask(GovernmentFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.addFavorite(context, shopId, fragment.host.getShop());
		ShopPages.sendFavorite(fragment.handler, true);
	}
}
