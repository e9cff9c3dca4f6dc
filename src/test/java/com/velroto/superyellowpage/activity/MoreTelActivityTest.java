package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** All numbers of a shop, from the row of its page opened from a category: a tap dials, a long press offers copying the number. */
@RunWith(RobolectricTestRunner.class)
public class MoreTelActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void opensFromTheShopPageThenDialsAndCopiesTheShopsNumbers() throws Exception {
        // a shop of three numbers in a category's list: its page offers them all
        TestSdk.signIn("13800001234");
        CategoryListActivity category = Robolectric.buildActivity(CategoryListActivity.class,
                new Intent().putExtra("link", "yulorepage-list:cat_id=101").putExtra("title", "美食")).setup().get();
        final ExpandableListView shops = (ExpandableListView) category.findViewById(
                VelrotoResourceMap.getViewId(category, "velroto_superyellowpage_mListView"));
        ScreensTestSupport.waitUntil("the category's shops", () -> shops.getExpandableListAdapter() != null
                && shops.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("京华酒店餐饮集团有限公司", ((ShopItem) shops.getExpandableListAdapter().getChild(0, 2)).getName());
        shops.performItemClick(null, shops.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2)), 0);
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        ExpandableListView rows = ShopDetailActivityTest.list(page);
        int[] all = ShopDetailActivityTest.find(rows.getExpandableListAdapter(), 2);
        rows.performItemClick(null, rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(all[0], all[1])), 0);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MoreTelActivity.class.getName(), open.getComponent().getClassName());

        MoreTelActivity activity = Robolectric.buildActivity(MoreTelActivity.class, open).setup().get();
        ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mListView"));
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01065550303", dial.getData().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01065550301", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
