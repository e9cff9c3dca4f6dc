package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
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

/** The shops seen before: a shop page opened by number lands in the history, which opens it again and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsSeenShopsAndClearsThem() throws Exception {
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("telNum", "95502")).setup().get();
        ScreensTestSupport.waitUntil("the shop of the number", () -> "迅达快递".equals(detail.getActionBar().getTitle()));

        final HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(VelrotoResourceMap.getViewId(history, "velroto_superyellowpage_lv_history"));
        ScreensTestSupport.waitUntil("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ShopItem seen = (ShopItem) list.getAdapter().getItem(0);
        assertEquals("迅达快递", seen.getName());
        list.performItemClick(null, 0, 0);
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), again.getComponent().getClassName());

        ShopDetailActivityTest.actionBarItem(history, "清空").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreensTestSupport.waitUntil("the empty history", () -> history.findViewById(
                VelrotoResourceMap.getViewId(history, "velroto_superyellowpage_no_any_record")).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsTheLastSeenShopFirst() throws Exception {
        for (String number : new String[] {"95502", "95503"}) {
            Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("telNum", number)).setup();
            final int seen = number.equals("95502") ? 1 : 2;
            ScreensTestSupport.waitUntil("the history of " + number, () -> DAOBizFactory.createRecognizeDaoBiz(
                    RuntimeEnvironment.getApplication()).queryHistoryList().size() == seen);
        }
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(VelrotoResourceMap.getViewId(history, "velroto_superyellowpage_lv_history"));
        ScreensTestSupport.waitUntil("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("蓝天航空服务热线", ((ShopItem) list.getAdapter().getItem(0)).getName());
        assertEquals("迅达快递", ((ShopItem) list.getAdapter().getItem(1)).getName());
    }
}
