package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import qrcamera.QrCamera;

/** A service web page and its JS bridge: it opens from a "velroto.view.sdk" link, loads it, scans a QR code for the page and answers payments. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @After
    public void takeTheCodeAway() {
        QrCamera.setCodeInView(null);
        TestSdk.reset();
    }

    @Test
    public void loadsThePageAndServesItsBridge() throws Exception {
        String link = "https://m.yp-service.example/detail/10002/track";
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, new Intent().putExtra("link", link)).setup().get();
        final ShadowWebView web = shadowOf((WebView) page.findViewById(VelrotoResourceMap.getViewId(page, "velroto_superyellowpage_mWebView")));
        assertEquals(link, web.getLastLoadedUrl());
        // how promotions and tiles reach the page
        Intent promotion = VelrotoUtils.createIntent("velroto.view.sdk", null, link, "velroto/service", page.getPackageName());
        assertEquals(ServiceActivity.class.getName(), page.getPackageManager().resolveActivity(promotion, 0).activityInfo.name);
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) web.getJavascriptInterface("VelrotoPage");

        bridge.toastMessage("已复制单号");
        ScreensTestSupport.waitUntil("the page's toast", () -> "已复制单号".equals(ShadowToast.getTextOfLatestToast()));

        // the page asks for a scan; the camera sees a code
        bridge.scanBarCode("onScan");
        ScreensTestSupport.waitUntil("the scanner", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        QrCamera.setCodeInView("XD20240101001");
        final QRCodeCaptureActivity scanner = Robolectric.buildActivity(QRCodeCaptureActivity.class, scan).setup().get();
        ScreensTestSupport.waitUntil("the code", scanner::isFinishing);
        page.onActivityResult(1, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("javascript:onScan('XD20240101001')", web.getLastLoadedUrl());

        // no payment service here: the page is told the order is unpaid
        bridge.startAliMSPay("out_trade_no=o-1001", "onPay");
        ScreensTestSupport.waitUntil("the payment answer", () -> web.getLastLoadedUrl().startsWith("javascript:onPay("));
        assertTrue(web.getLastLoadedUrl().contains("unpaid"));
    }
}
