package com.velroto.yellowpage.fragment;

/**
 * Looks up whether the shop of GovernmentFragment is a favourite.
 */
final class ShopLoadTask extends ShopLoader {

	ShopLoadTask(GovernmentFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler);
	}
}
