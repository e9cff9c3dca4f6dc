/*
 * On each broadcast it receives, when Wi-Fi data is enabled and a network is present, uploads
 * locally stored favorite shops and records the IDs the server returns. submitMyFavorities checks
 * its guards in order and returns early on any of them: failed authentication, a favorites count
 * of -1 or 0, the isUserCancel preference being false, and no undeleted, unuploaded, unrecommended
 * items. The shops that pass are sent through FavoritiesNetworkBiz.pushAllFavorities. Its callback
 * matches the returned IDs to the shops by position and writes them back through
 * FavoritesShopDaoBiz.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.http.NetUtils;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.List;

public class TimeTickReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetUtils.isWifiDataEnable(context) && NetUtils.hasNetwork(context)) {
            submitMyFavorities(context);
        }
    }

    private void submitMyFavorities(Context context) {
        if(!LogicBizFactory.init().createAuthenticationManager().checkAuth(context)){
            return;//假如用户未授权，则返回，不消耗性能
        }
        final FavoritiesNetworkBiz biz = LogicBizFactory.init()
                .createFavoritiesNetworkBiz();
        final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory
                .init().createFavoritesShopDaoBiz(context);
        int favoritiesCount = mFavoritesShopDaoBiz.getFavoritiesCount();
        // Both -1 and 0 mean there is nothing to send. A positive count also serves as the row
        // limit for the query below.
        if (favoritiesCount == -1 ||favoritiesCount == 0) {
            return;
        }
        boolean isUserCancel = LogicBizFactory.init()
                .createSharedPreferencesUtility(context)
                .getBoolean("isUserCancel", false);
        // The upload continues only when isUserCancel is stored as true. A missing key defaults to
        // false and stops here.
        if (!isUserCancel) {
            return;
        }
        // Reads rows from offset 0 up to favoritiesCount that are undeleted, not uploaded and not
        // recommended. This list only decides whether an upload is needed and is never sent.
        List<ShopItem> needToBeUpdata = mFavoritesShopDaoBiz.getShopItem(
                Constant.FAVORITES_SHOP_UN_DELETE,
                Constant.FAVORITES_SHOP_UN_UPLOAD,
                Constant.FAVORITES_SHOP_UN_RECOMMEND, 0,
                favoritiesCount);
        if(Utils.isCollectionEmpty(needToBeUpdata)){
            return;
        }
        // The list that is sent is queried again with a fresh count, and FAVORITES_SHOP_NOT_CARE
        // takes the place of the upload-state filter.
        final List<FavoritesShop> mFavoritesShops = mFavoritesShopDaoBiz
                .getFavoritesShop(
                        mFavoritesShopDaoBiz.getFavoritiesCount(),
                        Constant.FAVORITES_SHOP_UN_DELETE,
                        Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND);
        biz.pushAllFavorities(context, mFavoritesShops,
                new AsyncDataCallback<List<String>>() {
                    @Override
                    public void requestSuccess(List<String> data) {
                        // Server IDs are paired with shops by index, so a reply of a different
                        // length is dropped whole. For example, if 3 shops are sent and 2 IDs come
                        // back, nothing is changed.
                        if (mFavoritesShops.size() != data.size()) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            FavoritesShop item = mFavoritesShops.get(i);
                            item.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
                            // Each returned string must parse as an int. A non-numeric ID throws
                            // NumberFormatException inside the callback, before anything is saved.
                            item.setMarkId(Integer.parseInt(data.get(i)));
                            item.setRecommend(Constant.FAVORITES_SHOP_UN_RECOMMEND);
                        }
                        // All marked shops are saved in one call after the loop.
                        mFavoritesShopDaoBiz.updateShopItemMarkId(mFavoritesShops);
                    }

                    // Failures are ignored. The shops stay unuploaded and are selected again by
                    // the next broadcast that passes the guards.
                    @Override
                    public void requestFailed(Exception e) {
                    }
                });
    }

}
