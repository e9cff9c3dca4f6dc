package com.velroto.yellowpage.fragment;

/**
 * Removes the shop of LocalServiceFragment from the favourites.
 */
final class ShopByIdLoader extends RemoveFavoriteTask {

	ShopByIdLoader(LocalServiceFragment fragment, String shopId) {
		super(fragment, shopId, fragment.handler);
	}
}
