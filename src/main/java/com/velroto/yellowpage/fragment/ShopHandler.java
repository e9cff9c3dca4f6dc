package com.velroto.yellowpage.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * LocalServiceFragment的消息处理: whether the shop is a favourite.
 */
final class ShopHandler extends Handler {
	final LocalServiceFragment fragment;

	ShopHandler(LocalServiceFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ShopPages.FAVORITE_STATE) {
			fragment.loadById = (Boolean) msg.obj;
			ShopPages.showFavorite(fragment.favoriteButton, fragment.loadById);
		}
	}
}
