package com.velroto.yellowpage.fragment;

/**
 * Makes the shop of CompanyFragment a favourite.
 */
final class ToggleFavoriteTask2 extends AddFavoriteTask {

	ToggleFavoriteTask2(CompanyFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler, fragment.shopProvider);
	}
}
