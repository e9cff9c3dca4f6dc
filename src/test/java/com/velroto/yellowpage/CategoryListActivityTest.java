package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.velroto.yellowpage.entity.SearchItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import server.YellowPageServer;

/** The list of one category in a city: paged from the server, or from the city's offline files without a network. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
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
        File dir = new File(Environment.getExternalStorageDirectory(), "appdata01/9");
        DirectoryTestSupport.writeOfflineCity(dir, "9", DirectoryTestSupport.list(
                "{\"id\":\"1\",\"name\":\"老街面馆\",\"cat_id\":[\"101\"],\"tel\":[{\"tel_num\":\"01011112222\",\"tel_des\":\"订餐\",\"tel_type\":0}]}",
                "{\"id\":\"2\",\"name\":\"河畔酒店\",\"cat_id\":[\"102\"]}"),
                Collections.singletonMap("101", new int[] { 0 }));

        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, category("101", "9")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        DirectoryTestSupport.waitUntil("the offline list", () -> list.getAdapter() != null);

        assertEquals(1, activity.items.size());
        SearchItem item = activity.items.get(0);
        assertEquals("老街面馆", item.getName());
        assertEquals("01011112222", item.getTels()[0].getTel_num());
        list.performItemClick(null, 0, 0);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("offset", -1));
    }
}
