package com.velroto.yellowpage.fragment;

import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of HotlineFragment opens its own page.
 */
final class SearchItemClickListener implements View.OnClickListener {
	final HotlineFragment fragment;
	final SearchItem item;

	SearchItemClickListener(HotlineFragment fragment, SearchItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ShopPages.openShop(fragment.getActivity(), item);
	}
}
