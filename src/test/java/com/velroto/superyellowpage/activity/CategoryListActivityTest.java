package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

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

/** A category page from a "yulorepage-list:" link lists its shops in groups; a long group's "more" row opens its full list in MoreCatListActivity. */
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
        Intent link = new Intent().putExtra("link", "yulorepage-list:cat_id=101").putExtra("title", "美食");
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, link).setup().get();
        final ExpandableListView groups = (ExpandableListView) list.findViewById(
                VelrotoResourceMap.getViewId(list, "velroto_superyellowpage_mListView"));
        // the server's answer, after the shipped data's: the shops in three groups
        ScreensTestSupport.waitUntil("the category's shops", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 3);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        ShopItem shop = (ShopItem) adapter.getChild(0, 0);
        assertEquals("京味烤鸭店", shop.getName());
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shop.getId(), ((ShopItem) detail.getParcelableExtra("shopItem")).getId());

        // six shops in the first of three groups: four, then its "more" row, which opens them all
        assertEquals(5, adapter.getChildrenCount(0));
        assertEquals("更多美食", ((ShopItem) adapter.getChild(0, 4)).getName());
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 4)), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MoreCatListActivity.class.getName(), open.getComponent().getClassName());
        MoreCatListActivity more = Robolectric.buildActivity(MoreCatListActivity.class, open).setup().get();
        ExpandableListView all = (ExpandableListView) more.findViewById(
                VelrotoResourceMap.getViewId(more, "velroto_superyellowpage_mListView"));
        assertEquals(6, all.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("弄堂小笼馆", ((ShopItem) all.getExpandableListAdapter().getChild(0, 5)).getName());
        all.performItemClick(null, all.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent moreDetail = shadowOf(more).getNextStartedActivity();
        assertNotNull(moreDetail);
        assertEquals(ShopDetailActivity.class.getName(), moreDetail.getComponent().getClassName());
    }
}
