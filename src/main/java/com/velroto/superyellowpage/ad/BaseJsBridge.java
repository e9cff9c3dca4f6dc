/*
 * Gives web pages a common set of JavaScript-callable methods. Most of them become Handler
 * messages with fixed codes (10 home, 11 back, 12 title, 13 and 14 to turn pull-to-refresh off and
 * on) for the owning screen to act on. Listener names are stored per page URL. Both updates to
 * that map are posted to the handler, so they run on its thread and read the URL through
 * UrlProvider at that point, not on the calling thread. copyText acts directly and writes to the
 * system clipboard.
 */
package com.velroto.superyellowpage.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseJsBridge {
    protected Context mContext;
    protected Handler mHandler;
    private Map listeners;
    private UrlProvider urlProvider;
    public static String cachedText;

    public BaseJsBridge(Context context, Handler handler, UrlProvider urlProvider) {
        mContext = context;
        mHandler = handler;
        listeners = new HashMap<String, List<String>>();
        this.urlProvider = urlProvider;
    }

    private String currentUrl() {
        return urlProvider.getUrl();
    }

    public void sendMessage(int what, Object object) {
        sendMessage(what, object, 0L);
    }

    /**
     * l is the delay in milliseconds. When there is no handler, nothing is sent.
     */
    public void sendMessage(int what, Object object, long l) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = what;
            message.obj = object;
            mHandler.sendMessageDelayed(message, l);
        }
    }

    @JavascriptInterface
    public void setListener(final String listener) {
        if (TextUtils.isEmpty(listener)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first listener for a URL creates its list. Later calls append to that list,
                // and a repeated name is added again.
                if (listeners.get(currentUrl()) == null) {
                    List<String> events = new ArrayList<>();
                    listeners.put(currentUrl(), events);
                }
                ((List<String>) listeners.get(currentUrl())).add(listener);
            }
        });
    }

    @JavascriptInterface
    public void goHome() {
        sendMessage(10, null);
    }

    @JavascriptInterface
    public void goBack() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops every listener stored for the current page before telling the screen to go
                // back.
                listeners.remove(currentUrl());
                sendMessage(11, null);
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        // An empty or null title is ignored rather than sent.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        sendMessage(12, title);
    }

    @JavascriptInterface
    public void copyText(String label, String text) {
        ClipboardManager clipLoad = (ClipboardManager) mContext.getSystemService(Context
                .CLIPBOARD_SERVICE);
        clipLoad.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    @JavascriptInterface
    public void disablePullToRefresh() {
        sendMessage(13, null);
    }

    @JavascriptInterface
    public void enablePullToRefresh() {
        sendMessage(14, null);
    }
}
