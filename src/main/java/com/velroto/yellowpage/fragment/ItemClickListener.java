package com.velroto.yellowpage.fragment;

import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of GovernmentFragment opens its own page.
 */
final class ItemClickListener implements View.OnClickListener {
	final GovernmentFragment fragment;
	final SearchItem item;

	ItemClickListener(GovernmentFragment fragment, SearchItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ShopPages.openShop(fragment.getActivity(), item);
	}
}
