package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.YellowPageServer;

/** The older correction web page opens the form its type names, for the shop and number given, served by the server. */
@RunWith(RobolectricTestRunner.class)
public class ShopCorrectionActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void loadsTheFormOfItsType() throws Exception {
        YellowPageServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCorrectionActivity.class)
                .putExtra("shopId", "10003").putExtra("telnum", "01065550101").putExtra("type", 3);
        ShopCorrectionActivity page = Robolectric.buildActivity(ShopCorrectionActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.mWebView);
        assertEquals("https://m.shopinfo.example/correction-private?shopid=10003&apikey=" + AppConfig.apiKey
                + "&app=" + AppConfig.appName + "&t=01065550101&uid=" + AppConfig.uid,
                shadowOf(web).getLastLoadedUrl());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppConfig.appName);
        assertTrue(ScreensTestSupport.page(shadowOf(web).getLastLoadedUrl()).contains("京味烤鸭店"));
    }
}
