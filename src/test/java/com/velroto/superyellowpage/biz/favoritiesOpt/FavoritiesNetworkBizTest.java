package com.velroto.superyellowpage.biz.favoritiesOpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.receiver.FavoritesSyncReceiver;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritiesNetworkBizTest {

    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
    private Application app;
    private FavoritiesNetworkBiz biz;
    private FavoritesShopDaoBiz favorites;

    private <T> AsyncDataCallback<T> callback() {
        return new AsyncDataCallback<T>() {
            @Override
            public void requestSuccess(T t) {
                results.add(t);
            }

            @Override
            public void requestFailed(Exception e) {
                results.add(e);
            }
        };
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        TestSdk.signIn("13700003333");
        app = RuntimeEnvironment.getApplication();
        biz = LogicBizFactory.init().createFavoritiesNetworkBiz();
        favorites = LogicBizFactory.init().createFavoritesShopDaoBiz(app);
        favorites.clearAllFavorities();
    }

    /** A shop the user marks as a favourite, stored as the shop screen does. */
    private ShopItem markFavourite(String number) {
        RecognitionTelephone rt = VelrotoApiFactory.createRecognitionTagApi(app)
                .queryNumberInfoFromDetail(number, RecognitionTagApi.LimitType.MOBILELIMIT);
        RecognizeDaoBiz recognize = DAOBizFactory.createRecognizeDaoBiz(app);
        recognize.insert(rt);
        recognize.addFavoriteTelephone(number);
        ShopItem shop = rt.toUnifyToShopItem();
        favorites.saveShopItem(shop, 16391);
        return shop;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouritesArePushedPulledListedAndRemoved() throws Exception {
        FavoritesShop shop = favorites.queryFavoritesShop(markFavourite("01065550101"));
        biz.pushSingleFavorities(app, shop, this.<String>callback());
        String markId = (String) results.poll(20, TimeUnit.SECONDS);
        shop.setMarkId(Integer.parseInt(markId));

        biz.usrCollectShopBefore(app, this.<Boolean>callback());
        assertEquals(Boolean.TRUE, results.poll(20, TimeUnit.SECONDS));
        biz.pullAllFavorities(app, this.<Map<FavoritesShop, RecognitionTelephone>>callback());
        Map<FavoritesShop, RecognitionTelephone> all = (Map<FavoritesShop, RecognitionTelephone>) results.poll(20, TimeUnit.SECONDS);
        assertTrue(shopIds(all).contains("10003"));
        biz.requestTop100Data(app, 0, 20, this.<ArrayList<Top100Data>>callback());
        assertFalse(((List<Top100Data>) results.poll(20, TimeUnit.SECONDS)).isEmpty());

        biz.removeSingleFavorities(app, shop, this.<Integer>callback());
        assertEquals(0, results.poll(20, TimeUnit.SECONDS));
        biz.pullAllFavorities(app, this.<Map<FavoritesShop, RecognitionTelephone>>callback());
        Object after = results.poll(20, TimeUnit.SECONDS);
        assertFalse(after instanceof Map && shopIds((Map<FavoritesShop, RecognitionTelephone>) after).contains("10003"));
    }

    @Test
    public void theClockTickOnWifiUploadsFavouritesNotYetSent() throws Exception {
        ShopItem shop = markFavourite("02083330301");
        assertEquals(16388, favorites.queryFavoritesShop(shop).getIsUpload());
        LogicBizFactory.init().createSharedPreferencesUtility(app).putBoolean("isUserCancel", true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);

        new FavoritesSyncReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));

        long deadline = System.currentTimeMillis() + 20000;
        while (favorites.queryFavoritesShop(shop).getIsUpload() != 16387
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        FavoritesShop sent = favorites.queryFavoritesShop(shop);
        assertEquals(16387, sent.getIsUpload());
        assertTrue(sent.getMarkId() > 0);
    }

    @Test
    public void aPulledFavouriteIsStoredOnceAndKeptAfterALocalDelete() {
        ShopItem shop = markFavourite("01065550101");
        FavoritesShop pulled = favorites.queryFavoritesShop(shop);
        favorites.saveFavoritesShop(pulled, false);
        assertEquals(1, favorites.getFavoritiesCount());
        favorites.deleteShopItem(shop);
        favorites.saveFavoritesShop(pulled, false);
        assertEquals(1, favorites.getFavoritiesCount());
    }

    private static List<String> shopIds(Map<FavoritesShop, RecognitionTelephone> map) {
        List<String> ids = new ArrayList<String>();
        for (FavoritesShop f : map.keySet()) {
            ids.add(f.getShopId());
        }
        return ids;
    }
}
