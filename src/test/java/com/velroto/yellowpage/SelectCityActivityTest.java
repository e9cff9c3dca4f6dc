package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.YellowPageServer;

/** The city picker: hot cities then all by letter, the located city first; a pick comes back as currentCityId/Name. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void returnsTheLocatedOrTheTappedCity() throws Exception {
        DirectoryTestSupport.device(true);
        final SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.city_list);
        DirectoryTestSupport.waitUntil("the cities and the location",
                () -> list.getAdapter() != null && activity.currentCity != null);

        // 3 hot cities, then all 5 by pinyin
        assertEquals(3, activity.hotCityCount);
        assertEquals(8, activity.cityList.size());
        assertEquals("成都", ((City) activity.cityList.get(4)).getName());
        assertEquals("北京", activity.currentCity.getName());

        list.performItemClick(null, 7, 7);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("杭州", result.getStringExtra("currentCityName"));
        assertEquals("4", result.getStringExtra("currentCityId"));
        assertEquals("4", CommonUtil.getSharedPreferences(activity).getString("currentCityId", null));
    }
}
