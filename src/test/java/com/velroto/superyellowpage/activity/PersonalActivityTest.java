package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yellowpage.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older personal menu opens the favourites, the history, the order list page and the host app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void opensTheMenusScreens() throws Exception {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mListView"));
        menu.performItemClick(null, 1, 1);
        assertEquals(FavoritesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 2, 2);
        assertEquals(HistoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 3, 3);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(ScreensTestSupport.page(orders.getStringExtra("link")).contains("XD20240101001 迅达快递"));
        menu.performItemClick(null, 4, 4);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velroto.superyellowpage.settingActivity", settings.getAction());
        assertEquals(SettingActivity.class.getName(),
                activity.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
    }
}
