package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Makes the shop of LocalServiceFragment a favourite.
 */
final class ShopDetailLoader implements Runnable {
	final LocalServiceFragment fragment;
	private final Context context;
	private final String shopId;

	ShopDetailLoader(LocalServiceFragment fragment) {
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
