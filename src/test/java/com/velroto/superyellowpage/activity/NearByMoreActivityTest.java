package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** All nearby tiles, opened from the home page's "more"; a tile opens the nearby list of its shops and leaves a footmark. */
@RunWith(RobolectricTestRunner.class)
public class NearByMoreActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void opensTheTappedTileAndRemembersIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.REQUIRED_PERMISSIONS);
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9042);
        beijing.setLongitude(116.4074);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, beijing);
        TestSdk.signIn("13800001234");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final GridView nearby = (GridView) home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_myNearBy"));
        ScreensTestSupport.waitUntil("the home's nearby tiles", () -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_hd_nearByMore")).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NearByMoreActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<NearBy> tiles = open.getParcelableArrayListExtra("mNearBy");

        NearByMoreActivity more = Robolectric.buildActivity(NearByMoreActivity.class, open).setup().get();
        GridView grid = (GridView) more.findViewById(VelrotoResourceMap.getViewId(more, "velroto_superyellowpage_gv_moreItems"));
        assertEquals(tiles.get(0).getTitle(), ((NearBy) grid.getAdapter().getItem(0)).getTitle());
        grid.performItemClick(null, 0, 0);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(tiles.get(0).getLink(), list.getStringExtra("link"));
        assertEquals(NearlyListActivity.class.getName(), app.getPackageManager().resolveActivity(list, 0).activityInfo.name);
        NearlyListActivity nearly = Robolectric.buildActivity(NearlyListActivity.class, list).setup().get();
        final ListView shops = (ListView) nearly.findViewById(VelrotoResourceMap.getViewId(nearly, "velroto_superyellowpage_mListView"));
        ScreensTestSupport.waitUntil("the shops nearby", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0
                && shops.getAdapter().getItem(0) instanceof ShopItem);
        assertEquals("京味烤鸭店", ((ShopItem) shops.getAdapter().getItem(0)).getName());
        FootMark[] marks = VelrotoApiFactory.createFootMarkManager(more).getFootMark(1, OrderType.DESCENDING_ORDER);
        assertEquals(tiles.get(0).getTitle(), marks[0].getMarName());
    }

    @Test
    public void aTileWithNoActionIgnoresTheTap() throws Exception {
        TestSdk.signIn("13800001234");
        NearBy tile = new NearBy();
        tile.setTitle("附近美食");
        ArrayList<NearBy> tiles = new ArrayList<>();
        tiles.add(tile);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NearByMoreActivity.class).putParcelableArrayListExtra("mNearBy", tiles);
        NearByMoreActivity more = Robolectric.buildActivity(NearByMoreActivity.class, open).setup().get();
        GridView grid = (GridView) more.findViewById(VelrotoResourceMap.getViewId(more, "velroto_superyellowpage_gv_moreItems"));
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
