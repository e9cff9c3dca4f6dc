package com.velroto.yellowpage.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Removes the shop of HotlineFragment (or of another shop page) from the favourites.
 */
class RemoveFavoriteTask implements Runnable {
	private final Context context;
	private final String shopId;
	private final Handler handler;

	RemoveFavoriteTask(HotlineFragment fragment, String shopId) {
		this(fragment, shopId, fragment.resultHandler);
	}

	RemoveFavoriteTask(Fragment fragment, String shopId, Handler handler) {
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = shopId;
		this.handler = handler;
	}

	@Override
	public void run() {
		ShopPages.removeFavorite(context, shopId);
		ShopPages.sendFavorite(handler, false);
	}
}
