package com.velroto.yellowpage.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Makes the shop of HotlineFragment (or of another shop page) a favourite.
 */
class AddFavoriteTask implements Runnable {
	private final Context context;
	private final String shopId;
	private final Handler handler;
	private final ShopProvider host;

	AddFavoriteTask(HotlineFragment fragment) {
		this(fragment, fragment.shopId, fragment.resultHandler, fragment.host);
	}

	AddFavoriteTask(Fragment fragment, String shopId, Handler handler, ShopProvider host) {
		this.context = fragment.getActivity().getApplicationContext();
		this.shopId = shopId;
		this.handler = handler;
		this.host = host;
	}

	@Override
	public void run() {
		ShopPages.addFavorite(context, shopId, host.getShop());
		ShopPages.sendFavorite(handler, true);
	}
}
