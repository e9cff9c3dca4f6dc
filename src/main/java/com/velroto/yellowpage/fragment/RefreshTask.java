package com.velroto.yellowpage.fragment;

/**
 * Makes the shop of GovernmentFragment a favourite.
 */
final class RefreshTask extends AddFavoriteTask {

	RefreshTask(GovernmentFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler, fragment.host);
	}
}
