package com.velroto.superyellowpage.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.lang.reflect.Method;

/** The ad page for a number: it loads the number's ad and closes when the page says so. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void showsTheNumbersAdAndClosesOnRequest() throws Exception {
        ADUtils.startAdActivity(RuntimeEnvironment.getApplication(), "13912340001");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final ADActivity ad = Robolectric.buildActivity(ADActivity.class, open).setup().get();
        WebView web = (WebView) ad.findViewById(VelrotoResourceMap.getViewId(ad, "ad_webview"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?tel=13912340001"));
        assertTrue(ScreensTestSupport.page(shadowOf(web).getLastLoadedUrl()).contains("13912340001"));

        Object bridge = shadowOf(web).getJavascriptInterface("VelrotoPage");
        Method close = bridge.getClass().getMethod("closeADActivity");
        close.setAccessible(true);
        close.invoke(bridge);
        ScreensTestSupport.waitUntil("the ad to close", ad::isFinishing);
        assertEquals(ADActivity.class.getName(), open.getComponent().getClassName());
    }
}
