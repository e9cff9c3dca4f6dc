package com.velroto.yellowpage.fragment;

/**
 * Removes the shop of Service4LifeFragment from the favourites.
 */
final class FavoriteTask extends RemoveFavoriteTask {

	FavoriteTask(Service4LifeFragment fragment, String shopId) {
		super(fragment, shopId, fragment.handler);
	}
}
