package com.velroto.yellowpage.fragment;

import android.view.View;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of Service4LifeFragment opens its own page.
 */
final class RelatedItemClickListener implements View.OnClickListener {
	final Service4LifeFragment fragment;
	final SearchItem item;

	RelatedItemClickListener(Service4LifeFragment fragment, SearchItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ShopPages.openShop(fragment.getActivity(), item);
	}
}
