package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.entity.SearchItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.YellowPageServer;

/** The list of one category in a city: paged from the server, or from the city's offline files without a network. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    private static Intent category(String id, String city) {
        return new Intent().putExtra("categoryId", id).putExtra("categoryName", "美食").putExtra("currentCityId", city);
    }

    @Test
    public void listsTheCategoryOfTheCityAndOpensAShop() throws Exception {
        DirectoryTestSupport.device(true);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, category("101", "3")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        DirectoryTestSupport.waitUntil("the list", () -> list.getAdapter() != null);

        // 羊城茶楼 is in 广州 under 美食 and its sub-category 外卖
        assertEquals(1, activity.items.size());
        assertEquals("羊城茶楼", activity.items.get(0).getName());
        assertEquals(false, activity.hasMore);

        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("10005", shop.getStringExtra("shopId"));
    }

    @Test
    public void readsTheOfflineFilesWithoutANetwork() throws Exception {
        DirectoryTestSupport.device(false);
        DirectoryTestSupport.offlineCity("3");

        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, category("101", "3")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        DirectoryTestSupport.waitUntil("the offline list", () -> list.getAdapter() != null);

        assertEquals(1, activity.items.size());
        SearchItem item = activity.items.get(0);
        assertEquals("羊城茶楼", item.getName());
        assertEquals("02083330301", item.getTels()[0].getTel_num());
        list.performItemClick(null, 0, 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals("10005", shop.getStringExtra("shopId"));
        assertEquals(item.getOffset(), shop.getIntExtra("offset", -1));
    }
}
