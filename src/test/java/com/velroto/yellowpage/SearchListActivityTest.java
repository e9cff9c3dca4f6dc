package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.cache.DiskImageCache;
import com.velroto.yellowpage.entity.SearchItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import server.YellowPageServer;

/** Keyword search: results from the server, or from the offline files without a network; the keyword goes to the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void searchesTheServerAndKeepsTheKeyword() throws Exception {
        DirectoryTestSupport.device(true);
        final SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("currentCityId", "1")).setup().get();
        ((EditText) activity.findViewById(R.id.searchInput)).setText("烤鸭");
        activity.findViewById(R.id.searchButton).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.listView_1);
        DirectoryTestSupport.waitUntil("the results", () -> list.getAdapter() != null);

        assertEquals(1, activity.primaryItems.size());
        assertEquals("京味烤鸭店", ((SearchItem) activity.primaryItems.get(0)).getName());

        list.performItemClick(null, 0, 0);
        assertEquals("10003", shadowOf(activity).getNextStartedActivity().getStringExtra("shopId"));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.searchHistory.containsKey("烤鸭"));
    }

    @Test
    public void aThumbnailFromTheDiskCacheIsScaled() throws Exception {
        DirectoryTestSupport.device(true);
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("currentCityId", "1")).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        String logo = "http://www.directory.example/logo/10003.png";
        DiskImageCache disk = new DiskImageCache(activity, "thumbs");
        disk.init();
        disk.put(logo, png.toByteArray());
        disk.flush();
        final ImageView logoView = new ImageView(activity);
        activity.imageFetcher.loadImage(logo, logoView);
        DirectoryTestSupport.waitUntil("the thumbnail", () -> logoView.getDrawable() != null);
        // 48 px thumbnails: a 400 px image is read at an eighth
        assertEquals(50, ((BitmapDrawable) logoView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTappedFrequentKeywordIsSearched() throws Exception {
        DirectoryTestSupport.device(true);
        ((MyApplication) RuntimeEnvironment.getApplication()).frequentKeywords = new String[]{"快递", "烤鸭"};
        final SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("currentCityId", "1")).setup().get();
        GridView frequent = (GridView) activity.findViewById(R.id.frequent_list);
        assertEquals(2, frequent.getAdapter().getCount());
        frequent.performItemClick(null, 1, 1);
        assertEquals("烤鸭", ((EditText) activity.findViewById(R.id.searchInput)).getText().toString());
        DirectoryTestSupport.waitUntil("the results", () -> activity.primaryItems.size() == 1);
        assertEquals("京味烤鸭店", ((SearchItem) activity.primaryItems.get(0)).getName());
    }

    @Test
    public void searchesTheOfflineFilesWithoutANetwork() throws Exception {
        DirectoryTestSupport.device(false);
        DirectoryTestSupport.offlineCity("1");

        final SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("currentCityId", "1")).setup().get();
        ((EditText) activity.findViewById(R.id.searchInput)).setText("烤鸭");
        activity.findViewById(R.id.searchButton).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.listView_1);
        DirectoryTestSupport.waitUntil("the offline results", () -> list.getAdapter() != null);

        assertEquals(1, activity.primaryItems.size());
        assertEquals("01065550101", ((SearchItem) activity.primaryItems.get(0)).getTels()[0].getTel_num());
    }
}
