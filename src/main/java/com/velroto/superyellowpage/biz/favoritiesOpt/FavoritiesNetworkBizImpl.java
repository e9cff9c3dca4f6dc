/*
 * Runs favorite-shop sync requests by wrapping each one with its callback and executing it on the
 * shared long thread pool. The Handler overload of pullAllFavorities chains these calls. It pulls
 * every favorite, stores each shop and its telephone record locally, and may delete a class of
 * shops depending on a preference flag. It then posts status messages, or, when nothing came back,
 * asks the server whether the user collected shops before. Optionally it finally pushes all local
 * undeleted favorites and writes the returned mark ids back.
 */
package com.velroto.superyellowpage.biz.favoritiesOpt;

import android.content.Context;
import android.os.Handler;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.req.favoritiesNetwork.PullAllFavoritiesReq;
import com.velroto.superyellowpage.req.favoritiesNetwork.PushAllFavoritiesReq;
import com.velroto.superyellowpage.req.favoritiesNetwork.PushSingleFavoritiesReq;
import com.velroto.superyellowpage.req.favoritiesNetwork.RemoveSingleFavoritiesReq;
import com.velroto.superyellowpage.req.favoritiesNetwork.Top100DataReq;
import com.velroto.superyellowpage.req.favoritiesNetwork.UserCollectOptAdjudge;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritiesNetworkBizImpl implements FavoritiesNetworkBiz{
	
	/**
	 * Log tag built from the simple class name.
	 */
	private String TAG=FavoritiesNetworkBizImpl.class.getSimpleName();


	@Override
	public void pushSingleFavorities(Context context,
			FavoritesShop favoritesShop,
			final AsyncDataCallback<String> callback) {
		
		PushSingleFavoritiesReq mPushSingleFavoritiesReq=new PushSingleFavoritiesReq(context,favoritesShop,callback);
		ThreadManager.getInstance().getLongPool().execute(mPushSingleFavoritiesReq);
	}

	@Override
	public void removeSingleFavorities(Context context,
			FavoritesShop favoritesShop, final AsyncDataCallback<Integer> callback) {
		
		RemoveSingleFavoritiesReq mRemoveSingleFavoritiesReq=new RemoveSingleFavoritiesReq(context,favoritesShop,callback);
		ThreadManager.getInstance().getLongPool().execute(mRemoveSingleFavoritiesReq);
	}

	@Override
	public void pullAllFavorities(Context context, AsyncDataCallback<Map<FavoritesShop, RecognitionTelephone>> callback) {
		PullAllFavoritiesReq mPullAllFavoritiesReq = new PullAllFavoritiesReq(context, callback);
		ThreadManager.getInstance().getLongPool().execute(mPullAllFavoritiesReq);

	}

	@Override
	public void pullAllFavorities(final Context context,
			final Handler handler, final boolean pushAllData) {
		// Both values are checked up front because they are used later inside asynchronous
		// callbacks, where a null would fail far from the caller.
		if (context==null||handler==null) {
			throw new IllegalArgumentException("context or handler is null,please check your code");
		}
		// These DAOs are created once and captured by the callbacks, so every later step uses the
		// same instances.
		final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init()
				.createFavoritesShopDaoBiz(context);
		final RecognizeDaoBiz recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
		Logger.i(TAG, "开始pullAllFavorities");
		pullAllFavorities(context, new AsyncDataCallback<Map<FavoritesShop, RecognitionTelephone>>() {


			@Override
			public void requestSuccess(  Map<FavoritesShop, RecognitionTelephone> map) {
				// A result that Utils.isMapEmpty treats as empty takes the else branch instead.
				if (!Utils.isMapEmpty(map)) {
					Logger.i(TAG, "请求到数据反馈");
					Set<FavoritesShop> favoritesShops = map.keySet();
					for (FavoritesShop favoritesShop:favoritesShops){
						 mFavoritesShopDaoBiz.saveFavoritesShop(favoritesShop, true);
						 RecognitionTelephone telephone = map.get(favoritesShop);
						// The telephone record is stored only when it converts to a ShopItem, and
						// it is marked as a favorite (1) before the insert.
						if(telephone.toUnifyToShopItem()!=null){
							telephone.setFavorites(1);
							recognizeDaoBiz.insert(telephone);
						}
					}
					SharedPreferencesUtility sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
					// The "shunFengDelete" preference defaults to false, and the deletion runs
					// while it is false; this code only reads the flag.
					boolean shunFengDelete = sp.getBoolean("shunFengDelete", false);
					if (!shunFengDelete) {
						mFavoritesShopDaoBiz.deleteShunFengShop();
					}
					Logger.i(TAG, "发送界面更新广播handler.sendEmptyMessage(Constant.HAS_DATA)");
					// HAS_DATA and then FLUSH_HOME_FRAGMENT_VIEW are sent only when the pull
					// returned entries.
					handler.sendEmptyMessage(Constant.HAS_DATA);
					handler.sendEmptyMessage(Constant.FLUSH_HOME_FRAGMENT_VIEW);
				}else {
					// This starts another asynchronous request and does not wait for it, so the
					// push below may begin first.
					adjudgeUsrCollectBehavior(context, mFavoritesShopDaoBiz);
				}
				// The push runs after either branch, so local favorites are uploaded even when the
				// server returned nothing.
				if (pushAllData) {
					// Rows are read from offset 0 up to the current favorites count, filtered by
					// the three constants.
					List<ShopItem> mServerFavorites = mFavoritesShopDaoBiz.getShopItem(
							Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND,
							0, mFavoritesShopDaoBiz.getFavoritiesCount());
					ArrayList<FavoritesShop> favoritesShops = new ArrayList<FavoritesShop>();
					for (ShopItem shopItem : mServerFavorites) {
						favoritesShops.add(shopItem.toFavoritesShop());
					}

					pushAllFavorities(context, handler, mFavoritesShopDaoBiz, favoritesShops);
				}

			}

			@Override
			public void requestFailed(Exception e) {
				// On failure only NO_DATA is sent, and no push happens even when pushAllData is
				// true.
				handler.sendEmptyMessage(Constant.NO_DATA);
			}
		});
	}

	/**
	 * When the server reports that the user collected shops before, the same preference-gated
	 * deletion runs. A failed request is ignored.
	 */
	private void adjudgeUsrCollectBehavior(final Context context, final FavoritesShopDaoBiz mFavoritesShopDaoBiz) {
		usrCollectShopBefore(context, new AsyncDataCallback<Boolean>() {
			@Override
			public void requestSuccess(Boolean aBoolean) {
				if (aBoolean) {
					SharedPreferencesUtility sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
					boolean shunFengDelete = sp.getBoolean("shunFengDelete", false);
					if (!shunFengDelete) {
						mFavoritesShopDaoBiz.deleteShunFengShop();
					}
				}
			}

			@Override
			public void requestFailed(Exception e) {

			}
		});
	}


	/**
	 * The returned strings are matched to favoritesShops by index, so the i-th string becomes the
	 * i-th shop's mark id. For example, ["17","42"] gives the first shop markId 17 and the second
	 * 42, and both are flagged as uploaded. A non-numeric id throws NumberFormatException.
	 */
	private void pushAllFavorities(Context context, final Handler handler, final FavoritesShopDaoBiz mFavoritesShopDaoBiz, final ArrayList<FavoritesShop> favoritesShops) {
		pushAllFavorities(context, favoritesShops, new AsyncDataCallback<List<String>>() {
			@Override
			public void requestSuccess(  List<String> resultMap) {
				for (int i=0;i<resultMap.size();i++){
					FavoritesShop shopItem = favoritesShops.get(i);
					shopItem.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
					shopItem.setMarkId(Integer.parseInt(resultMap.get(i)));
				}
				// The whole list is written, including any shops beyond the length of the result,
				// which keep their old values.
				mFavoritesShopDaoBiz.updateShopItemMarkId(favoritesShops);
				// The caller learns the outcome only through ASYNC_SUCESS or ASYNC_FAILED.
				handler.sendEmptyMessage(Constant.ASYNC_SUCESS);
			}

			@Override
			public void requestFailed(Exception e) {
				handler.sendEmptyMessage(Constant.ASYNC_FAILED);
			}
		});
	}


	/**
	 * The public overload only submits the request; all result handling belongs to the callback.
	 */
	@Override
	public void pushAllFavorities(Context context, List<FavoritesShop> favoritesShops,final AsyncDataCallback<List<String>> callback) {
		PushAllFavoritiesReq mPushAllFavoritiesReq=new PushAllFavoritiesReq(context, favoritesShops ,callback);
		ThreadManager.getInstance().getLongPool().execute(mPushAllFavoritiesReq);
	}

	@Override
	public void usrCollectShopBefore(Context context, AsyncDataCallback<Boolean> callback) {
		UserCollectOptAdjudge mUserCollectOptAdjudge=new UserCollectOptAdjudge(context, callback);
		ThreadManager.getInstance().getLongPool().execute(mUserCollectOptAdjudge);
	}

	/**
	 * pageNo and pageSize are passed unchanged to Top100DataReq.
	 */
	@Override
	public void requestTop100Data(Context context, int pageNo, int pageSize,
			AsyncDataCallback<ArrayList<Top100Data>> callback) {
		Top100DataReq top100DataReq=new Top100DataReq(context,pageNo,pageSize,callback);
		ThreadManager.getInstance().getLongPool().execute(top100DataReq);
	}
}
