package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.adapter.SimplePinnedHeaderGridAdapter;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.City;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.YellowPageServer;

/** The city picker lists the cities under letter headers and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @Test
    public void returnsTheTappedCity() throws Exception {
        final SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_phgv"));
        ScreensTestSupport.waitUntil("the city list", () -> grid.getAdapter() != null);

        SimplePinnedHeaderGridAdapter adapter = (SimplePinnedHeaderGridAdapter) grid.getAdapter();
        // the first city under the last letter header
        int position = adapter.getSectionHeaderPosition(sectionCount(adapter) - 1) + 1;
        assertTrue(adapter.getItem(position - 1) instanceof SimplePinnedHeaderGridAdapter.Section);
        City city = (City) adapter.getItem(position);
        grid.performItemClick(null, position, position);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(city.getName(), result.getStringExtra("currentCityName"));
        assertEquals(city.getId(), result.getIntExtra("currentCityId", 0));
    }

    private static int sectionCount(SimplePinnedHeaderGridAdapter adapter) {
        int count = 0;
        while (adapter.getSectionHeaderPosition(count) != -1) {
            count++;
        }
        return count;
    }
}
