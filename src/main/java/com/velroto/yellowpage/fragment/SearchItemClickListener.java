package com.velroto.yellowpage.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of HotlineFragment (or of another shop page) opens its own page.
 */
class SearchItemClickListener implements View.OnClickListener {
	final Fragment fragment;
	final SearchItem item;

	SearchItemClickListener(Fragment fragment, SearchItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ShopPages.openShop(fragment.getActivity(), item);
	}
}
