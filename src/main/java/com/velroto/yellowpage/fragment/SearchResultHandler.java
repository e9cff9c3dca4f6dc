package com.velroto.yellowpage.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.http.HttpRequestTask;

import java.util.List;

/**
 * HotlineFragment的消息处理: the related shops (the shop itself left out), and whether the shop is a
 * favourite.
 */
final class SearchResultHandler extends Handler {
	final HotlineFragment fragment;

	SearchResultHandler(HotlineFragment fragment) {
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
				fragment.addSearchItems(related);
			}
			break;
		case ShopPages.FAVORITE_STATE:
			fragment.isFavorite = (Boolean) msg.obj;
			ShopPages.showFavorite(fragment.favButton, fragment.isFavorite);
			break;
		default:
			break;
		}
	}
}
