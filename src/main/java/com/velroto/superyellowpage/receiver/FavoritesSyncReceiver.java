/*
 * On a broadcast, uploads local favorite shops to the server and writes the returned mark ids back
 * into the database. Work goes ahead only when both network checks pass, authentication succeeds,
 * the favorites table has rows, the "isUserCancel" preference is true and at least one shop
 * matches the un-deleted, un-uploaded, un-recommended query. The shops sent and the id list
 * returned are paired by index, so their order must match.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.http.NetUtils;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.List;

/**
 * 常用联系人同步
 */
public class FavoritesSyncReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (NetUtils.isWifiDataEnable(context) && NetUtils.hasNetwork(context)) {
            syncFavorites(context);
        }
    }

    private void syncFavorites(final Context context) {
        // A failed auth check ends the sync before any database or network work.
        if(!LogicBizFactory.init().createAuthenticationManager().checkAuth(context)){
            return;
        }

        final FavoritiesNetworkBiz biz = LogicBizFactory.init().createFavoritiesNetworkBiz();
        final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
        int favCount = mFavoritesShopDaoBiz.getFavoritiesCount();
        // A count of -1 or 0 ends the sync.
        if(favCount != -1 && favCount != 0) {
            // Defaults to false when the preference was never written, so the upload runs only
            // once it has been set to true.
            if(LogicBizFactory.init().createSharedPreferencesUtility(context).getBoolean("isUserCancel",false)){
                // Only a gate: the shops found here are not the ones sent.
                if (VelrotoUtils.isCollectionEmpty(mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_UN_UPLOAD, Constant.FAVORITES_SHOP_UN_RECOMMEND, 0, favCount))) {
                    return;
                }
                // Unlike the gate above, this query passes FAVORITES_SHOP_NOT_CARE for the upload
                // field and re-reads the count, so its result can differ from the gate's.
                final List<FavoritesShop> pendingShops = mFavoritesShopDaoBiz.getFavoritesShop(mFavoritesShopDaoBiz.getFavoritiesCount(), Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND);
                biz.pushAllFavorities(context, pendingShops, new RequestCallback<List<String>>() {
                    @Override
                    public void requestSuccess(List<String> markId) {
                        // Any size mismatch drops the whole reply without writing anything, e.g. 5
                        // shops sent and 4 ids returned.
                        if (pendingShops.size() != markId.size()) {
                            return;
                        }
                        for (int i = 0; i < markId.size(); i++) {
                            FavoritesShop mFavoritesShop = pendingShops.get(i);
                            mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
                            // Ids go through Integer.parseInt, so each must be a decimal integer.
                            mFavoritesShop.setMarkId(Integer.parseInt(markId.get(i)));
                            mFavoritesShop.setRecommend(Constant.FAVORITES_SHOP_UN_RECOMMEND);
                        }
                        // All shops are written in one call after the loop has updated them in
                        // memory.
                        mFavoritesShopDaoBiz.updateShopItemMarkId(pendingShops);
                    }

                    // A failed push leaves the local rows as they were.
                    @Override
                    public void requestFailed(Exception e) {

                    }
                });
            }
        }
    }

}
