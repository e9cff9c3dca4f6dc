package com.velroto.yellowpage.fragment;

/**
 * Removes the shop of GovernmentFragment from the favourites.
 */
final class TelTask extends RemoveFavoriteTask {

	TelTask(GovernmentFragment fragment, String shopId) {
		super(fragment, shopId, fragment.handler);
	}
}
