/*
 * Pages through the call log from the local cache service, ten entries at a time, and turns each
 * number into a RecognitionTelephone. Each number is looked up first in the local recognition
 * table and, when it is missing, through a network lookup whose callback the calling thread waits
 * for by polling a shared flag. Each recognized shop becomes a ShopItem in mShopItems, skipped if
 * its id is already there, and opteratorForDB keeps the recognition and favorites tables in step.
 * The blocking query runs a full scan once, guarded by a preference flag, and afterwards checks
 * only the first entry. The callback variant keeps scanning on a pool thread until sum items are
 * found.
 */
package com.velroto.superyellowpage.biz.callLogInfoBatch;

import android.content.Context;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.LocalCacheServiceApi;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class CallLogInfoBatchImpl implements CallLogInfoBatchApi {
	private String TAG = CallLogInfoBatchImpl.class.getSimpleName();
	/**
	 * Result list returned directly by queryShopItem() and passed to the callback; every query
	 * clears this same instance first, so a list held from an earlier call is emptied by the next
	 * one.
	 */
	private ArrayList<ShopItem> mShopItems;
	private Context mContext;
	private RecognitionTagApi mTagApi;
	/**
	 * Created on first use in query().
	 */
	private LocalCacheServiceApi mLocalCacheServiceApi;
	private AuthenticationManager authenticationManager = LogicBizFactory.init().createAuthenticationManager();
	/**
	 * Set true before each network lookup and reset by either callback; the querying thread polls
	 * it every 100 ms, so at most one lookup is outstanding.
	 */
	boolean isQueryingNumber = false;
	private FavoritesShopDaoBiz mFavoritesShopDaoBiz;

	public CallLogInfoBatchImpl(Context context) {
		mContext = context;
		mShopItems = new ArrayList<ShopItem>();
		mTagApi = VelrotoApiFactory.createRecognitionTagApi(context);
		mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(mContext);
	}

	@Override
	public ArrayList<ShopItem> queryShopItem() {
		mShopItems.clear();
		SharedPreferencesUtility sharedPreferencesUtility = LogicBizFactory.init().createSharedPreferencesUtility(mContext);
		// Defaults to false, so the first call on a device takes the full-scan branch.
		boolean isFirst = sharedPreferencesUtility.getBoolean("firstcallinfobatch", false);
		List<CallLogItem> callLogItems = new ArrayList<CallLogItem>();
		final RecognizeDaoBiz recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(mContext);
		try {
			if (false == isFirst) {
				int position = 0;
				int count = 10;
				// Pages continue until a page yields at least one shop or the cache returns an
				// empty page; for example, if none of the first ten numbers is recognized,
				// position moves to 10 and the next page is read.
				while (mShopItems.size() < 1) {
					callLogItems.clear();
					callLogItems.addAll(query(position, count));
					if (0 == callLogItems.size()) {
						break;
					}
					// A single page adds at most ten shops, even though the outer loop only needs
					// one.
					for (int i = 0; i < callLogItems.size() && (mShopItems.size() < 10); i++) {
						RecognitionTelephone recognitionTelephone = recognizeDaoBiz.getRecognitionEntity(callLogItems.get(i).getNumber(), true);
						if (null == recognitionTelephone) 
						{
							// Offline numbers are skipped rather than retried, and this branch
							// does not check authentication.
							if (NetUtils.hasNetwork(mContext) && NetUtils.getNetworkAccess(mContext)) 
							{
								isQueryingNumber = true;
								mTagApi.queryNumberInfo(callLogItems.get(i), true,
												new RecognitionTagApi.RecognitionCallback() {

													@Override
													public void recognitionSuccess(
															RecognitionTelephone result) {
														// opteratorForDB runs before the flag is cleared, so
														// the shop is already in mShopItems when the waiting
														// loop resumes and the size checks are re-evaluated.
														opteratorForDB(recognizeDaoBiz, result);
														isQueryingNumber = false;
													}

													@Override
													public void recognitionFailed() {
														isQueryingNumber = false;
													}
									});
								// wait until the asynchronous lookup has finished
								while (isQueryingNumber) {
									Thread.sleep(100);
								}
							}
						} 
						else {
							opteratorForDB(recognizeDaoBiz, recognitionTelephone);
						}
					}
					// The page advances by count whether or not any shop was added.
					position += count;
				}
				// Reached even when the call log is empty, so the full scan runs once; an
				// exception thrown inside the try skips this line and the scan repeats on the next
				// call.
				LogicBizFactory.init().createSharedPreferencesUtility(mContext).putBoolean("firstcallinfobatch", true);
			}
			else 
			{
				// After the first scan, only the single entry at position 0 is examined.
				List<CallLogItem> callLogInfoList = query(0, 1);
				for (int i = 0; i < callLogInfoList.size(); i++) 
				{
					RecognitionTelephone recognitionTelephone = recognizeDaoBiz.getRecognitionEntity(callLogInfoList.get(i).getNumber(), true);
					if (null == recognitionTelephone) 
					{
						// Unlike the first-scan branch, a network lookup here also needs checkAuth
						// to pass.
						if (NetUtils.hasNetwork(mContext)&&NetUtils.getNetworkAccess(mContext)
								&& authenticationManager.checkAuth(mContext)) 
						{
							isQueryingNumber = true;
							mTagApi.queryNumberInfo(callLogInfoList.get(i), true, new RecognitionTagApi.RecognitionCallback() {

										@Override
										public void recognitionSuccess(
												RecognitionTelephone result) {
											opteratorForDB(recognizeDaoBiz, result);
											isQueryingNumber = false;
										}

										@Override
										public void recognitionFailed() {
											isQueryingNumber = false;

										}
									});
							// wait until the asynchronous lookup has finished
							while (isQueryingNumber) {
								Thread.sleep(100);
							}
						}
					}
					else 
					{
						opteratorForDB(recognizeDaoBiz, recognitionTelephone);
					}
				}
			}
		}
		catch (Exception e) {
			// Any failure, including an interrupted sleep, is only printed, and the shops gathered
			// so far are still returned.
			e.printStackTrace();
		}
		return mShopItems;
	}

	/**
	 * Only results with a non-null, non-empty id and a non-null name are used. The table sync
	 * below runs even when the shop was a duplicate and was not added to mShopItems.
	 */
	private void opteratorForDB(RecognizeDaoBiz recognizeDaoBiz, RecognitionTelephone recognitionTelephone) {
		if (null != recognitionTelephone 
				&& null != recognitionTelephone.getId() 
				&& recognitionTelephone.getId().length()>0
				&& null != recognitionTelephone.getName()) 
		{
			ShopItem shopItem = recognitionTelephone.toUnifyToShopItem();
			if (!filterShopItem(shopItem)) {
				mShopItems.add(shopItem);
			}
			FavoritesShop favoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
			RecognitionTelephone telephone = recognizeDaoBiz.queryTelephone(shopItem.getId());
			judgeForDBOpt(recognizeDaoBiz, recognitionTelephone, shopItem, favoritesShop, telephone);
		}
	}

	private List<CallLogItem> query(int position, int count) {

		if (null == mLocalCacheServiceApi) {
			mLocalCacheServiceApi = VelrotoApiFactory.createLocalCacheServiceApi(mContext);
		}
		List<CallLogItem> callLogItems = mLocalCacheServiceApi.getCallLogItems(position, count);
		// null when the cache service could not be bound
		return callLogItems != null ? callLogItems : new ArrayList<CallLogItem>();
	}

	/**
	 * Returns true when mShopItems already holds an item with the same id, by a linear scan; for
	 * example, with ids "a" and "b" stored, a new "b" returns true and is not added. Null input
	 * returns false.
	 */
	private boolean filterShopItem(ShopItem shopItem) {
		boolean isExist = false;
		if (null == shopItem) {
			return false;
		}
		ShopItem judgeShopItem = null;
		for(int i=0;i<mShopItems.size();i++)
		{
			if (mShopItems.get(i).getId().equals(shopItem.getId())) 
			{
				judgeShopItem = mShopItems.get(i);
				break;
			}
		}
		if (null != judgeShopItem) 
			isExist = true;
		return isExist;
	}

	/**
	 * mShopItems is cleared on the calling thread before the work is queued, and the lookup loop
	 * then runs on the long pool.
	 */
	@Override
	public void queryShopItem(final AsyncDataCallback callback, final int sum) {

		Logger.i(TAG, "开始请求数据queryShopItem(final AsyncDataCallback callback, final int sum)");
		mShopItems.clear();
		ThreadManager.getInstance().getLongPool()
				.execute(new Runnable() {

					@Override
					public void run() {
						final RecognizeDaoBiz recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(mContext);
						try {
							List<CallLogItem> callLogItems = new ArrayList<CallLogItem>();
							int position = 0;
							int count = 10;
							// With sum 3, a first page giving two shops and a second page giving
							// one ends the loop after that third shop; if sum is 0 or less, the
							// loop is skipped and the callback receives an empty list at once.
							while (mShopItems.size() < sum) {
								callLogItems.clear();
								callLogItems.addAll(query(position,
										count));
								if (0 == callLogItems.size()) {
									break;
								}
								for (int i = 0; i < callLogItems.size()
										&& (mShopItems.size() < sum); i++) 
								{
									RecognitionTelephone recognitionTelephone = recognizeDaoBiz.getRecognitionEntity(callLogItems.get(i).getNumber(),true);
									if (null == recognitionTelephone) 
									{
										// Here network lookups need a connection, network access
										// and a passing checkAuth.
										if (NetUtils.hasNetwork(mContext) && NetUtils.getNetworkAccess(mContext) && authenticationManager.checkAuth(mContext)) {
											isQueryingNumber = true;
											Logger.i(TAG, "开始发起单个号码反查");
											mTagApi.queryNumberInfo(callLogItems.get(i), true,
															new RecognitionTagApi.RecognitionCallback() {

																@Override
																public void recognitionSuccess(
																		RecognitionTelephone result) {
																	Logger.i(TAG, "单个号码反查成功");
																	opteratorForDB(recognizeDaoBiz, result);
																	isQueryingNumber = false;
																}

																@Override
																public void recognitionFailed() {
																	Logger.i(TAG, "单个号码反查失败");
																	isQueryingNumber = false;
																}
															});
											// wait until the asynchronous lookup has finished
											while (isQueryingNumber) {
												Logger.i(TAG, "一直在循环");
												Thread.sleep(100);
												
											}
										}
									}
									else 
									{
										opteratorForDB(recognizeDaoBiz, recognitionTelephone);
									}
								}
								position += count;
							}
							// Called on the pool thread with the shared list itself.
							callback.requestSuccess(mShopItems);
						}
						catch (Exception e) {
							// On failure the callback gets only the exception, not the shops
							// collected before it.
							callback.requestFailed(e);
							e.printStackTrace();
						}
					}
				});
	}

	// Syncs the recognition table and the favorites table depending on which of them already hold the shop
	private void judgeForDBOpt(RecognizeDaoBiz recognizeDaoBiz,
			RecognitionTelephone recognitionTelephone, ShopItem shopItem,
			FavoritesShop favoritesShop, RecognitionTelephone telephone) {
		// Neither table holds the shop, so both rows are written and the favorite gets
		// FAVORITES_SHOP_IS_RECOMMEND.
		if (null != shopItem && null == favoritesShop && null == telephone) {
			// When called from opteratorForDB, recognitionTelephone is non-null, so the shopItem
			// conversion is used only for null input.
			recognizeDaoBiz.insert(null == recognitionTelephone ? shopItem.toRecognitionTelephone(mContext) : recognitionTelephone);

			mFavoritesShopDaoBiz.saveShopItem(shopItem,Constant.FAVORITES_SHOP_IS_RECOMMEND);
		}
		else if (null != shopItem && null == favoritesShop && null != telephone) {
			// A favorites flag of 1 maps to FAVORITES_SHOP_UN_RECOMMEND, and any other value maps
			// to FAVORITES_SHOP_IS_RECOMMEND.
			int favorites = telephone.getFavorites();

			mFavoritesShopDaoBiz.saveShopItem(shopItem,favorites == 1 ? Constant.FAVORITES_SHOP_UN_RECOMMEND : Constant.FAVORITES_SHOP_IS_RECOMMEND);
		}
		else if (null != shopItem && null != favoritesShop && null == telephone) {
			// The reverse mapping: recommend FAVORITES_SHOP_IS_RECOMMEND becomes 0, and any other
			// value becomes 1.
			recognitionTelephone.setFavorites(favoritesShop.getRecommend() == Constant.FAVORITES_SHOP_IS_RECOMMEND ? 0 : 1);

			// Reached only when the recognition table has no row for this id, so this inserts
			// rather than overwrites.
			recognizeDaoBiz.insert(recognitionTelephone);
		}
		else if (null != shopItem && null != favoritesShop && null != telephone) {

			// When both tables hold the shop, the favorite is re-saved with its stored recommend value.
			mFavoritesShopDaoBiz.saveShopItem(shopItem,favoritesShop.getRecommend());
		}
	}
}
