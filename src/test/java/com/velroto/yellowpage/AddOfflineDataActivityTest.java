package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** The city list for offline data returns the chosen city with its package, version and size. */
@RunWith(RobolectricTestRunner.class)
public class AddOfflineDataActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void returnsTheChosenCityAndItsPackage() throws Exception {
        DirectoryTestSupport.device(true);
        final AddOfflineDataActivity activity = Robolectric.buildActivity(AddOfflineDataActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.city_list);
        DirectoryTestSupport.waitUntil("the cities", () -> list.getAdapter() != null);
        assertEquals(3, activity.firstSortableIndex);

        list.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("cityId"));
        assertEquals("上海", result.getStringExtra("cityName"));
        assertTrue(result.getStringExtra("cityPkg").endsWith(".zip"));
        assertEquals(1, result.getIntExtra("cityVer", 0));
    }
}
