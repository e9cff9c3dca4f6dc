package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Looks up whether the shop of HotlineFragment is a favourite.
 */
final class ShopLoadTask2 implements Runnable {
	final HotlineFragment fragment;
	private final Context context;
	private final String shopId;

	ShopLoadTask2(HotlineFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(fragment.resultHandler, ShopPages.isFavorite(context, shopId));
	}
}
