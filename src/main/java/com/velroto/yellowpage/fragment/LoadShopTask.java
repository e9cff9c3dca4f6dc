package com.velroto.yellowpage.fragment;

/**
 * Removes the shop of CompanyFragment from the favourites.
 */
final class LoadShopTask extends RemoveFavoriteTask {

	LoadShopTask(CompanyFragment fragment, String shopId) {
		super(fragment, shopId, fragment.handler);
	}
}
