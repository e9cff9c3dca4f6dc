package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import server.YellowPageServer;

/** The correction pages: each type's form for the shop or number, sent with the app and the device; a correction sent through it is recorded. */
@RunWith(RobolectricTestRunner.class)
public class ShopCorrectionActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void loadsEachFormAndRecordsACorrection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String page = null;
        String url = null;
        for (int type : new int[] {10, 9, 6, 5, 4, 3, 2, 1}) {
            Intent intent = new Intent(app, ShopCorrectionActivity.class).putExtra("type", type)
                    .putExtra("shopId", "10003").putExtra("telnum", "01065550101").putExtra("ref", "detail");
            ShopCorrectionActivity activity = Robolectric.buildActivity(ShopCorrectionActivity.class, intent).setup().get();
            url = shadowOf((WebView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mWebView")))
                    .getLastLoadedUrl();
            page = ScreensTestSupport.page(url);
            assertTrue(url, page.contains(type == 10 ? "联系客服" : "京味烤鸭店"));
            assertTrue(url, type == 10 || url.contains("&app=" + app.getPackageName() + "&") && url.contains("&uid=860000000000001"));
        }

        Map<String, Integer> counters = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(YellowPageServer.class, "running"), "counters");
        int before = counters.containsKey("correction 10003") ? counters.get("correction 10003") : 0;
        assertTrue(ScreensTestSupport.submit(url, page, "content", "店名已改为京味烤鸭总店").contains("\"status\":\"0\""));
        assertEquals(Integer.valueOf(before + 1), counters.get("correction 10003"));
    }
}
