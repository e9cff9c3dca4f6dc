package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.adapter.SimplePinnedHeaderGridAdapter;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.City;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The city picker lists the cities and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void returnsTheTappedCityAndKeepsTheStoredLocation() throws Exception {
        ApplicationMap.getInstance().spUtil.putFloat("lat", 30.27f);
        ApplicationMap.getInstance().spUtil.putFloat("lng", 120.15f);
        final SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_phgv"));
        ScreensTestSupport.waitUntil("the city list", () -> grid.getAdapter() != null);

        SimplePinnedHeaderGridAdapter adapter = (SimplePinnedHeaderGridAdapter) grid.getAdapter();
        int position = 0;
        while (!(adapter.getItem(position) instanceof City) || !"杭州".equals(((City) adapter.getItem(position)).getName())) {
            position++;
        }
        grid.performItemClick(null, position, position);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("杭州", result.getStringExtra("currentCityName"));
        assertEquals(4, result.getIntExtra("currentCityId", 0));
        assertEquals(30.27f, ApplicationMap.getInstance().spUtil.getFloat("lat", 0), 0);
        assertEquals(120.15f, ApplicationMap.getInstance().spUtil.getFloat("lng", 0), 0);
    }

    @Test
    public void listsEachCityUnderItsLetter() throws Exception {
        final SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_phgv"));
        ScreensTestSupport.waitUntil("the city list", () -> grid.getAdapter() != null);

        SimplePinnedHeaderGridAdapter adapter = (SimplePinnedHeaderGridAdapter) grid.getAdapter();
        int position = 0;
        while (!(adapter.getItem(position) instanceof SimplePinnedHeaderGridAdapter.Section)
                || !"H".equals(((SimplePinnedHeaderGridAdapter.Section) adapter.getItem(position)).getTitle().toString())) {
            position++;
        }
        do {
            position++;
        } while (adapter.getItem(position) == null);
        assertEquals("杭州", ((City) adapter.getItem(position)).getName());
    }
}
