package com.velroto.yellowpage.fragment;

/**
 * Looks up whether the shop of Service4LifeFragment is a favourite.
 */
final class ShopLoader2 extends ShopLoader {

	ShopLoader2(Service4LifeFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler);
	}
}
