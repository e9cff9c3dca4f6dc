package com.velroto.yellowpage.fragment;

/**
 * Makes the shop of Service4LifeFragment a favourite.
 */
final class ToggleFavoriteTask extends AddFavoriteTask {

	ToggleFavoriteTask(Service4LifeFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler, fragment.shopProvider);
	}
}
