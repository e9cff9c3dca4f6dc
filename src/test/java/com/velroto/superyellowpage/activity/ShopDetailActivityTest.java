package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.ShopParam;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop page, opened from a shop or from a number: the favourite toggle, the shop of the number and the correction page. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void fromAShopKeepsItAsFavourite() throws Exception {
        TestSdk.signIn("13800001234");
        ShopItem shop = new ShopItem();
        shop.setId("10001");
        shop.setName("华信银行客服中心");
        shop.setTels(new TelephoneNum[] {number("95501"), number("4006095501")});
        Bundle extras = new Bundle();
        extras.putParcelable("shopItem", shop);
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();

        shadowOf(Looper.getMainLooper()).idle();
        actionBarItem(activity, "收藏").performClick();
        // the page's query of the number (posted 500 ms after opening) is saved after the favourite
        final RecognizeDaoBiz recognized = DAOBizFactory.createRecognizeDaoBiz(activity);
        for (int i = 0; i < 500 && !recognized.isFavorited("95501"); i++) {
            Thread.sleep(20);
        }
        final long saved = recognized.getRecognitionEntity("95501").getDateTime();
        ScreensTestSupport.waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(LogicBizFactory.init().createFavoritesShopDaoBiz(activity).queryFavoritesShop(shop));
        ScreensTestSupport.waitUntil("the query's record", () -> recognized.getRecognitionEntity("95501").getDateTime() != saved);
        List<ShopItem> favourites = LogicBizFactory.init().createFavoritesShopDaoBiz(activity).getShopItem(16386, -1, 16391, 0, 10);
        assertEquals("10001", favourites.get(0).getId());
    }

    @Test
    public void fromANumberShowsTheShopAndOpensTheCorrectionPage() throws Exception {
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("telNum", "95502")).setup().get();
        ScreensTestSupport.waitUntil("the shop of the number", () -> "迅达快递".equals(activity.getActionBar().getTitle()));

        actionBarItem(activity, "纠错").performClick();
        Intent correction = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), correction.getComponent().getClassName());
        assertTrue(correction.getStringExtra("link").contains("sid=10002"));
        assertTrue(ScreensTestSupport.page(correction.getStringExtra("link")).contains("迅达快递"));
    }

    @Test
    public void fromANumberLinkShowsTheShop() throws Exception {
        Intent link = new Intent("velroto.view.sdk").setDataAndType(Uri.parse("yulorepage://detail?tel=95502"), "velroto/detail");
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, link).setup().get();
        ScreensTestSupport.waitUntil("the shop of the number", () -> "迅达快递".equals(activity.getActionBar().getTitle()));
    }

    /** The action bar's button for the menu item with this title. */
    static View actionBarItem(android.app.Activity activity, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, found);
        return found;
    }

    private static View find(View view, String title) {
        if (view.getClass().getSimpleName().equals("ActionMenuItemView") && (title.equals(String.valueOf(view.getContentDescription()))
                || title.equals(((android.widget.TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static ExpandableListView list(ShopDetailActivity activity) {
        return (ExpandableListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_scorllview"));
    }

    private static TelephoneNum number(String tel) {
        TelephoneNum num = new TelephoneNum();
        num.setTelNum(tel);
        num.setTelDesc("客服");
        return num;
    }

    /** The group and child of the first shop parameter of this type, or null. */
    static int[] find(ExpandableListAdapter adapter, int type) {
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                Object child = adapter.getChild(g, c);
                if (child instanceof ShopParam && ((ShopParam) child).getType() == type) {
                    return new int[] {g, c};
                }
            }
        }
        return null;
    }
}
