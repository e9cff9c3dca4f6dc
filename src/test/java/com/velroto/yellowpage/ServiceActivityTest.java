package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.velroto.superyellowpage.TestSdk;

/** The web page screen: it loads its link, dials tel: links and opens directory pages in a new one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void loadsTheLinkAndHandsOnTelAndPageLinks() {
        String link = "http://www.directory.example/page?c=1";
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("link", link).putExtra("title", "本地服务")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.mWebView);
        assertEquals("本地服务", ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95501"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95501", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.directory.example/detail/10003"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.directory.example/detail/10003", page.getStringExtra("link"));
        // a link is handed on as written, its case kept
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.directory.example/detail/10003?from=HomeTab"));
        assertEquals("http://m.directory.example/detail/10003?from=HomeTab",
                shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        assertTrue(client.shouldOverrideUrlLoading(web, "geo:0,0?q=Qianmen"));
        assertEquals("geo:0,0?q=Qianmen", shadowOf(activity).getNextStartedActivity().getDataString());
        // other links load in this page
        assertFalse(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
    }

    @Test
    public void answersThePageScriptDialogOnce() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("link", "http://www.directory.example/page?c=1")).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.mWebView);
        JsResult confirmed = new JsResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确认提交?", confirmed));
        activity.popupWindow.getContentView().findViewById(R.id.bt_dial).performClick();
        assertTrue(confirmed.getResult());
        assertFalse(shadowOf(confirmed).wasCancelled());

        // Back closes the dialog as its cancel button does
        JsResult backed = new JsResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "已提交", backed));
        shadowOf(Looper.getMainLooper()).idle();
        View popup = activity.popupWindow.getContentView().getRootView();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.popupWindow.isShowing());
        assertTrue(shadowOf(backed).wasCancelled());
    }
}
