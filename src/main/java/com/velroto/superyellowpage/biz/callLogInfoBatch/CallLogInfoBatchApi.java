/*
 * Declares two ways to collect ShopItems from recognized call log numbers: blocking, or through a
 * callback.
 */
package com.velroto.superyellowpage.biz.callLogInfoBatch;

import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.ArrayList;

public interface CallLogInfoBatchApi {
	
	ArrayList<ShopItem> queryShopItem();
	
	void queryShopItem(AsyncDataCallback callback, int sum);

}
