/*
 * Declares the asynchronous operations that sync favorite shops with a server. They cover pushing
 * or removing one shop, pulling or pushing the whole set, asking whether the user has collected
 * shops before, and paging top-100 data. Every method except one reports through an
 * AsyncDataCallback; the Handler overload of pullAllFavorities reports through Handler messages
 * instead.
 */
package com.velroto.superyellowpage.biz.favoritiesOpt;

import android.content.Context;
import android.os.Handler;

import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Top100Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface FavoritiesNetworkBiz {
	 void pushSingleFavorities(Context context, FavoritesShop favoritesShop, final AsyncDataCallback<String> callback) ;
	void removeSingleFavorities(Context context, FavoritesShop favoritesShop, final AsyncDataCallback<Integer> callback);
	void pullAllFavorities(Context context, AsyncDataCallback<Map<FavoritesShop, RecognitionTelephone>>  callback);
	void pullAllFavorities(final Context context, final Handler handler,
			final boolean pushAllData);
	void pushAllFavorities(Context context, List<FavoritesShop> favoritesShops, AsyncDataCallback<List<String>> callback);
	void usrCollectShopBefore(Context context, AsyncDataCallback<Boolean> callback);
	/**
	 * The implementation receives rownum as pageNo.
	 */
	void requestTop100Data(Context context, int rownum, int pageSize, final AsyncDataCallback<ArrayList<Top100Data>> callback);
}
