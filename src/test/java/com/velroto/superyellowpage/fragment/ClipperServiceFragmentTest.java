package com.velroto.superyellowpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.HomeActivity;
import com.velroto.superyellowpage.activity.ServiceActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ServiceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's service grid, filled with the services of the home data; a service opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ClipperServiceFragmentTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void showsTheHomeServices() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScreensTestSupport.waitUntil("the service grid", () -> {
            View grid = home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_clipper_service"));
            return grid != null && ((GridView) grid).getAdapter() != null && ((GridView) grid).getAdapter().getCount() > 0;
        });
        GridView grid = (GridView) home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_clipper_service"));
        assertEquals("快递查询", ((ServiceItem) grid.getAdapter().getItem(0)).getTitle());
        // eight or fewer services: no expand control
        assertEquals(View.GONE, home.findViewById(VelrotoResourceMap.getViewId(home,
                "velroto_superyellowpage_layout_clipper_service_control")).getVisibility());
    }

    @Test
    public void aServiceOpensItsPage() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScreensTestSupport.waitUntil("the service grid", () -> {
            View grid = home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_clipper_service"));
            return grid != null && ((GridView) grid).getChildCount() > 0;
        });
        GridView grid = (GridView) home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_clipper_service"));
        grid.getChildAt(0).findViewById(VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_iv_category_pic")).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), home.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, open).setup().get();
        WebView web = (WebView) page.findViewById(VelrotoResourceMap.getViewId(page, "velroto_superyellowpage_mWebView"));
        assertEquals("https://m.yp-service.example/detail/10002/track", shadowOf(web).getLastLoadedUrl());
    }
}
