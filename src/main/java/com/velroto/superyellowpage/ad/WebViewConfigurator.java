/*
 * Applies one shared set of WebView settings. These cover JavaScript, default caching,
 * wide-viewport layout with overview fit, a fixed text zoom, automatic image loading and, on newer
 * API levels, blocked cross-access from file URLs and compatibility-mode mixed content. Private
 * helpers then turn on geolocation with an app-private database directory, app cache in an
 * app-private directory, DOM storage and databases, and add a suffix to the user agent.
 */
package com.velroto.superyellowpage.ad;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public class WebViewConfigurator {
    public static void configure(Context context, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // These two settings exist only from API 16 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent keeps the page's text size independent of the system font-size
        // setting.
        webSettings.setTextZoom(100);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21 on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        configureGeolocation(context, webSettings);
        enableAppCache(context, webSettings);
        enableDomStorage(context, webSettings);
        appendUserAgent(context, webSettings);
    }
    
    private static void configureGeolocation(Context context, WebSettings webSettings) {
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(context.getApplicationContext().getDir("geodatabase", Context.MODE_PRIVATE).getPath());
    }
    
    private static void appendUserAgent(Context context, WebSettings webSettings) {
        String userAgent = webSettings.getUserAgentString();
        // The page receives the WebView's default agent string with this suffix added after a
        // space.
        userAgent += " VelrotoFramework";
        webSettings.setUserAgentString(userAgent);
    }

    private static void enableAppCache(Context context, WebSettings webSettings) {
        webSettings.setAppCacheEnabled(true);
        String cacheDirPath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        ensureDirectory(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
    }

    private static void ensureDirectory(String path) {
        final File dir = new File(path);
        // Creates the directory and any missing parents. The return value of mkdirs is not
        // checked.
        if (!dir.exists()) dir.mkdirs();
    }

    private static void enableDomStorage(Context context, WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }
}
