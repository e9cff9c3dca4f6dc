package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.YellowPageServer;

/** The old home tab: the current city's categories from the server, located through the location stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void showsTheCityCategoriesAndOpensOne() throws Exception {
        DirectoryTestSupport.device(true);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        CommonUtil.getSharedPreferences(app).edit().putString("currentCityId", "1").putString("currentCityName", "北京").commit();

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final GridView grid = (GridView) home.findViewById(R.id.gridview);
        DirectoryTestSupport.waitUntil("the categories", () -> grid.getAdapter() != null);

        // hot categories in the grid, the others with their sub-categories in the list
        assertEquals(4, grid.getAdapter().getCount());
        ExpandableListView list = (ExpandableListView) home.findViewById(R.id.home_expandable_list);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        Category food = (Category) list.getExpandableListAdapter().getGroup(0);
        assertEquals("美食", food.getName());
        assertEquals("外卖", ((Category) food.getSubList().get(0)).getName());
        // the position was kept for the distance sort
        assertEquals(39.908722f, CommonUtil.getSharedPreferences(app).getFloat("lat", 0), 1e-4);

        grid.performItemClick(null, 2, 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("categoryId"));
        assertEquals("1", next.getStringExtra("currentCityId"));

        // hosted as a tab, it opens the search and the city choice through its host
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(home).setParent(host);
        home.findViewById(R.id.home_search_layout).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("currentCityId"));
        home.findViewById(R.id.home_select_city_layout).performClick();
        assertEquals(SelectCityActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // offline, the categories the server gave are read from the data folder
        DirectoryTestSupport.device(false);
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandableListView kept = (ExpandableListView) offline.findViewById(R.id.home_expandable_list);
        DirectoryTestSupport.waitUntil("the kept categories", () -> kept.getExpandableListAdapter() != null
                && kept.getExpandableListAdapter().getGroupCount() == 5);
    }

    @Test
    public void installsTheApkItsDownloadCompleted() {
        DirectoryTestSupport.device(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.downloadId = 7;
        home.apkPath = new File(home.getFilesDir(), "dhb_new.apk").getAbsolutePath();

        home.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", 6L));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", 7L));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(home.apkPath)), install.getData());
        assertTrue(install.getType().contains("package-archive"));
    }
}
