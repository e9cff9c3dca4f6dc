package com.velroto.yellowpage.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.util.DisplayOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.YellowPageServer;

/** The "add a shop" page that the call log and the call overlay open for a number, with the app and the device. */
@RunWith(RobolectricTestRunner.class)
public class ShopCorrectionActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void loadsTheAddPageOfTheNumber() throws Exception {
        YellowPageServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCorrectionActivity.class)
                .putExtra("type", 9).putExtra("ref", "detail").putExtra("telnum", "02088886666");
        ShopCorrectionActivity page = Robolectric.buildActivity(ShopCorrectionActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.contains("&app=" + RuntimeEnvironment.getApplication().getPackageName() + "&")
                && url.contains("&uid=" + DisplayOptions.uid + "&") && DisplayOptions.uid.length() > 0);
        assertTrue(ScreensTestSupport.page(url).contains("号码 02088886666"));
    }
}
