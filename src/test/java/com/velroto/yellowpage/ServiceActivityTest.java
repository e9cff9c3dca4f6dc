package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
}
