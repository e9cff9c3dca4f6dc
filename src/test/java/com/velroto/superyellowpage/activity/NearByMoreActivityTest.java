package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.NearBy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** All nearby tiles, opened from the home page's "more"; a tile opens its list and leaves a footmark. */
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
        FootMark[] marks = VelrotoApiFactory.createFootMarkManager(more).getFootMark(1, OrderType.DESCENDING_ORDER);
        assertEquals(tiles.get(0).getTitle(), marks[0].getMarName());
    }
}
