package com.velroto.yellowpage.fragment;

/**
 * Makes the shop of LocalServiceFragment a favourite.
 */
final class ShopDetailLoader extends AddFavoriteTask {

	ShopDetailLoader(LocalServiceFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler, fragment.host);
	}
}
