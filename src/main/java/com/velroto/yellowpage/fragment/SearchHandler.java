package com.velroto.yellowpage.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.http.HttpRequestTask;

import java.util.List;

/**
 * GovernmentFragment的消息处理: the related shops (the shop itself left out), and whether the shop is a
 * favourite.
 */
final class SearchHandler extends Handler {
	final GovernmentFragment fragment;

	SearchHandler(GovernmentFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HttpRequestTask.SUCCESS:
			List<SearchItem> related = ShopPages.relatedShops((List) msg.obj, fragment.shopId);
			if (related.size() > 0 && fragment.getActivity() != null) {
				fragment.extraLayout.setVisibility(View.VISIBLE);
				fragment.divider.setVisibility(View.VISIBLE);
				fragment.showSearchResults(related);
			}
			break;
		case ShopPages.FAVORITE_STATE:
			fragment.fromCache = (Boolean) msg.obj;
			ShopPages.showFavorite(fragment.favoriteButton, fragment.fromCache);
			break;
		default:
			break;
		}
	}
}
