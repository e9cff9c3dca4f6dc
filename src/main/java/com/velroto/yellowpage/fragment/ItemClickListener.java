package com.velroto.yellowpage.fragment;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of GovernmentFragment opens its own page.
 */
final class ItemClickListener extends SearchItemClickListener {

	ItemClickListener(GovernmentFragment fragment, SearchItem item) {
		super(fragment, item);
	}
}
