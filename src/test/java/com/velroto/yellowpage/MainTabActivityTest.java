package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.velroto.superyellowpage.TestSdk;

/** The old four-tab host: its buttons switch the tabs, and the tabNew/tabGone broadcasts drive the badge and the bar. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void switchesTabsAndFollowsItsBroadcasts() {
        DirectoryTestSupport.device(true);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost tabs = activity.getTabHost();
        assertEquals("home", tabs.getCurrentTabTag());

        ((RadioButton) activity.findViewById(R.id.favorite_radio_button)).setChecked(true);
        assertEquals("favorite", tabs.getCurrentTabTag());

        activity.sendBroadcast(new Intent("com.velroto.yellowpage.tabNew"));
        activity.sendBroadcast(new Intent("com.velroto.yellowpage.tabGone").putExtra("isGone", true));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.settingBadge.getVisibility());
        assertEquals(View.GONE, activity.tabContainer.getVisibility());

        ((RadioButton) activity.findViewById(R.id.setting_radio_button)).setChecked(true);
        assertEquals("setting", tabs.getCurrentTabTag());
        assertEquals(View.GONE, activity.settingBadge.getVisibility());

        activity.sendBroadcast(new Intent("com.velroto.yellowpage.tabGone").putExtra("isGone", false));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.tabContainer.getVisibility());

        // Back twice leaves
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }
}
