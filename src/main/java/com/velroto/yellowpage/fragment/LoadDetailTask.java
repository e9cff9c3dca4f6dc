package com.velroto.yellowpage.fragment;

/**
 * Looks up whether the shop of CompanyFragment is a favourite.
 */
final class LoadDetailTask extends ShopLoader {

	LoadDetailTask(CompanyFragment fragment) {
		super(fragment, fragment.shopId, fragment.handler);
	}
}
