package com.velroto.yellowpage.fragment;

/**
 * Looks up whether the shop of HotlineFragment is a favourite.
 */
final class ShopLoadTask2 extends ShopLoader {

	ShopLoadTask2(HotlineFragment fragment) {
		super(fragment, fragment.shopId, fragment.resultHandler);
	}
}
