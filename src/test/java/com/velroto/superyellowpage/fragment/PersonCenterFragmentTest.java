package com.velroto.superyellowpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.FavoritesActivity;
import com.velroto.superyellowpage.activity.ServiceActivity;
import com.velroto.superyellowpage.activity.UserSettingActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Tab 3, the personal centre: its menu, the header that follows the sign-in, the order list page, and the signed-in user's settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void opensItsMenuAndShowsTheSignedInNumber() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonCenterFragment tab = new PersonCenterFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final TextView name = (TextView) host.findViewById(VelrotoResourceMap.getViewId(host, "velroto_superyellowpage_tv_slogan"));
        assertEquals("点击登录", name.getText().toString());

        ListView menu = (ListView) host.findViewById(VelrotoResourceMap.getViewId(host, "velroto_superyellowpage_mListView"));
        menu.performItemClick(null, 1, 1);
        Intent favourites = shadowOf(host).getNextStartedActivity();
        assertEquals(FavoritesActivity.class.getName(), favourites.getComponent().getClassName());

        // the account screen tells the app about a sign-in
        TestSdk.signIn("13800001234");
        host.sendBroadcast(new Intent("authen_account_action").setFlags(8196));
        ScreensTestSupport.waitUntil("the signed-in header", () -> "138****1234".equals(name.getText().toString()));

        // signed in, the orders open as a page
        menu.performItemClick(null, 3, 3);
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(ScreensTestSupport.page(orders.getStringExtra("link")).contains("XD20240101002 迅达快递"));
    }

    @Test
    public void settingsOpenWithTheSignedInNumber() throws Exception {
        TestSdk.signIn("13800001234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new PersonCenterFragment()).commitNow();
        ListView menu = (ListView) host.findViewById(VelrotoResourceMap.getViewId(host, "velroto_superyellowpage_mListView"));
        int settings = menu.getAdapter().getCount() - 1;
        assertEquals("设置", menu.getAdapter().getItem(settings));
        menu.performItemClick(null, settings, settings);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), open.getComponent().getClassName());
        UserSettingActivity page = Robolectric.buildActivity(UserSettingActivity.class, open).setup().get();
        page.findViewById(VelrotoResourceMap.getViewId(page, "cancel_account")).performClick();
        assertEquals("确定退出账号 138****1234 吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
