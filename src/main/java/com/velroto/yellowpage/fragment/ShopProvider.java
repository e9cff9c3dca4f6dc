package com.velroto.yellowpage.fragment;

import com.velroto.yellowpage.entity.Shop;

/**
 * The activity that hosts a shop page: it holds the shop the page shows.
 */
public interface ShopProvider {

	Shop getShop();

	/**
	 * Loads the shop again, after a failed load.
	 */
	void reloadShop();
}
