package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Makes the shop of HotlineFragment a favourite.
 */
final class AddFavoriteTask implements Runnable {
	final HotlineFragment fragment;
	private final Context context;
	private final String shopId;

	AddFavoriteTask(HotlineFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.addFavorite(context, shopId, fragment.host.getShop());
		ShopPages.sendFavorite(fragment.resultHandler, true);
	}
}
