package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.CategoryWrapper;
import com.velroto.superyellowpage.modelbean.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category page from a "yulorepage-list:" link lists its shops in groups; a group's full list opens in MoreCatListActivity. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsTheCategoryAndOpensItsShops() throws Exception {
        TestSdk.signIn("13800001234");
        Intent link = new Intent().putExtra("link", "yulorepage-list:cat_id=103").putExtra("title", "快递");
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, link).setup().get();
        final ExpandableListView groups = (ExpandableListView) list.findViewById(
                VelrotoResourceMap.getViewId(list, "velroto_superyellowpage_mListView"));
        ScreensTestSupport.waitUntil("the category's shops", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() > 0
                && groups.getExpandableListAdapter().getChildrenCount(0) > 0);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        ShopItem shop = (ShopItem) adapter.getChild(0, 0);
        assertEquals("迅达快递", shop.getName());
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shop.getId(), ((ShopItem) detail.getParcelableExtra("shopItem")).getId());

        // the group's "more" row hands its category over through the data manager
        VelrotoDataManager.getInstance().category = ((CategoryWrapper) adapter.getGroup(0)).getCategory();
        MoreCatListActivity more = Robolectric.buildActivity(MoreCatListActivity.class,
                new Intent().putExtra("moduleTitle", "快递")).setup().get();
        ExpandableListView all = (ExpandableListView) more.findViewById(
                VelrotoResourceMap.getViewId(more, "velroto_superyellowpage_mListView"));
        assertEquals(shop.getName(), ((ShopItem) all.getExpandableListAdapter().getChild(0, 0)).getName());
        all.performItemClick(null, all.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent moreDetail = shadowOf(more).getNextStartedActivity();
        assertNotNull(moreDetail);
        assertEquals(ShopDetailActivity.class.getName(), moreDetail.getComponent().getClassName());
    }
}
