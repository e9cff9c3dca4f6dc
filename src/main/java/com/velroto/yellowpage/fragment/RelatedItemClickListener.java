package com.velroto.yellowpage.fragment;

import com.velroto.yellowpage.entity.SearchItem;

/**
 * A related shop below the details of Service4LifeFragment opens its own page.
 */
final class RelatedItemClickListener extends SearchItemClickListener {

	RelatedItemClickListener(Service4LifeFragment fragment, SearchItem item) {
		super(fragment, item);
	}
}
