package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourite shops: listed, opened, and taken off the list with a long press. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsOpensAndRemovesFavourites() throws Exception {
        // kept from its shop page
        final ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("telNum", "95502")).setup().get();
        ScreensTestSupport.waitUntil("the shop of the number", () -> "迅达快递".equals(page.getActionBar().getTitle()));
        ShopDetailActivityTest.actionBarItem(page, "收藏").performClick();
        ScreensTestSupport.waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        final FavoritesShopDaoBiz favourites = LogicBizFactory.init().createFavoritesShopDaoBiz(RuntimeEnvironment.getApplication());

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_lv_favorites"));
        ScreensTestSupport.waitUntil("the favourites", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("迅达快递", ((ShopItem) list.getAdapter().getItem(0)).getName());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreensTestSupport.waitUntil("the removal", () -> favourites.getShopItem(16386, -1, 16391, 0, 10).isEmpty());
    }
}
