package com.velroto.superyellowpage.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.HomeActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's order strip: a signed-in user's orders from the server, paged two at a time. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void showsTheUsersOrders() throws Exception {
        TestSdk.signIn("13800001234");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScreensTestSupport.waitUntil("the order strip", () -> {
            View pager = home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_vp_orderStatus"));
            return pager != null && ((ViewPager) pager).getAdapter() != null && ((ViewPager) pager).getAdapter().getCount() > 0;
        });
        assertTrue(home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_fl_order_status_container")).isShown());
    }
}
