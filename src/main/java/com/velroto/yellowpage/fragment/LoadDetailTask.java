package com.velroto.yellowpage.fragment;

import android.content.Context;

/**
 * Looks up whether the shop of CompanyFragment is a favourite.
 */
final class LoadDetailTask implements Runnable {
	final CompanyFragment fragment;
	private final Context context;
	private final String shopId;

	LoadDetailTask(CompanyFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = fragment.shopId;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(fragment.handler, ShopPages.isFavorite(context, shopId));
	}
}
