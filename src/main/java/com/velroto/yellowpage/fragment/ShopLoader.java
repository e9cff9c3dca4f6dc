package com.velroto.yellowpage.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Looks up whether the shop of LocalServiceFragment (or of another shop page) is a favourite.
 */
class ShopLoader implements Runnable {
	private final Context context;
	private final String shopId;
	private final Handler handler;

	ShopLoader(LocalServiceFragment fragment) {
		this(fragment, fragment.shopId, fragment.handler);
	}

	ShopLoader(Fragment fragment, String shopId, Handler handler) {
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = shopId;
		this.handler = handler;
	}

	@Override
	public void run() {
		ShopPages.sendFavorite(handler, ShopPages.isFavorite(context, shopId));
	}
}
