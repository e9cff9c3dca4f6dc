package com.velroto.yellowpage.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CompanyFragment的消息处理: whether the shop is a favourite.
 */
final class DetailHandler extends Handler {
	final CompanyFragment fragment;

	DetailHandler(CompanyFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ShopPages.FAVORITE_STATE) {
			fragment.isCollected = (Boolean) msg.obj;
			ShopPages.showFavorite(fragment.favoriteButton, fragment.isCollected);
		}
	}
}
