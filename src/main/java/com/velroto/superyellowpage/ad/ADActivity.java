/*
 * Shows a web page as a banner that slides down from the top of the screen and slides back up
 * before the activity closes. onCreate sets up the WebView and its JavaScript bridge, loads a page
 * for the "number" extra and reports an analytics event. When the page reaches full progress the
 * banner slides in and a 5.5 second auto-hide is scheduled. Every close request ends in the
 * overridden finish(), which only starts the hide animation; the real Activity.finish() runs when
 * that animation ends. Bridge calls arrive off the main thread and reach AdHandler as messages 29
 * (launch), 30 (close) and 100 (timeout).
 */
package com.velroto.superyellowpage.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.lang.ref.WeakReference;

public class ADActivity extends Activity {

    private WebView webView;
    private BaseJsBridge jsBridge;
    private Context mContext;
    private ObjectAnimator showAnimator, hideAnimator;

    private float viewHeight;
    private String number;

    /**
     * The class object itself, so the lock is shared by every instance of this activity, not held
     * per instance.
     */
    private final static Object lock = ADActivity.class;
    /**
     * Set when the hide animation starts and cleared after the real finish, so a second close
     * request cannot start the hide again.
     */
    private boolean finishing = false;
    private AdHandler adHandler;

    /**
     * Adds the ad-page calls to the shared bridge. Because these methods run off the main thread,
     * they only post messages to AdHandler or write a preference.
     */
    private class ADJsBridge extends BaseJsBridge {

        public ADJsBridge(Context context, Handler handler, UrlProvider urlProvider) {
            super(context, handler, urlProvider);
        }

        @JavascriptInterface
        public void openADActivity(String packageName, String activityName, String data, String type) {
            Log.d("ADActivity", "js openAdActivity packageName: " + packageName +
                    " , activityName: " + activityName +
                    " , type: " + type +
                    " , data: " + data);
            AdLaunchData adLaunchData = new AdLaunchData();
            adLaunchData.setPackageName(packageName);
            adLaunchData.setAction(activityName);
            adLaunchData.setData(data);
            adLaunchData.setType(type);
            sendMessage(29, adLaunchData);
        }

        @JavascriptInterface
        public void closeADActivity() {
            Log.d("ADActivity", "js closeADActivity");
            sendMessage(30, null);
        }

        @JavascriptInterface
        public void isShowAdView(boolean status) {
            Log.d("ADActivity", "isShowAdView status: " + status);
            // Persists the flag that ADReceiver checks before it opens this activity again.
            // Passing false stops later ads until the page sets it back to true.
            AdHelper.setAdEnabled(mContext, status);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VelrotoResourceMap.getLayoutId(this, "ad_layout"));
        mContext = getApplicationContext();

        // Outside touches do not close the activity directly. They reach onTouchEvent, which goes
        // through finish() so the hide animation still plays.
        setFinishOnTouchOutside(false);

        // The order matters: initView finds webView and builds the animators that setupWebView and
        // showAd rely on. loadPage sets the number field that reportStatistics reads.
        initView();
        setupWebView();
        loadPage();
        reportStatistics();
    }

    private void reportStatistics() {

        // This local value from VelrotoUtils is logged as the number. The field of the same name,
        // the number from the intent, goes into the extra slot through ADActivity.this.
        String number = VelrotoUtils.getPhoneNumber(this);

        UserLog log = new UserLog();

        log.setLogid("ADA");

        log.setNumber(number);
        log.setSmsExtra(ADActivity.this.number);

        AnalyticsReporter.report(log);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = ADActivity.this.getWindow();

        View decorView = window.getDecorView();

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();

        params.gravity = Gravity.TOP;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindowManager().updateViewLayout(decorView, params);
    }

    private void initView() {
        webView = findViewById(VelrotoResourceMap.getViewId(this, "ad_webview"));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes only ACTION_MOVE, so the page cannot be scrolled or dragged while taps
                // still reach it.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // The banner height in pixels. Both animators move the view's Y between -viewHeight (fully
        // above the window) and 0 (in place).
        viewHeight = mContext.getResources().getDimensionPixelSize(VelrotoResourceMap.getDimenId(this, "ad_view_height"));

        // Slides in over 600 ms. showListener keeps animating true for that span.
        showAnimator = ObjectAnimator.ofFloat(webView, "Y", -viewHeight, 0);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.setDuration(600);
        showAnimator.addListener(showListener);

        // Slides out over 400 ms. The real finish happens in hideListener's end callback.
        hideAnimator = ObjectAnimator.ofFloat(webView, "Y", 0, -viewHeight);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.setDuration(400);
        hideAnimator.addListener(hideListener);
    }

    private void setupWebView() {
        adHandler = new AdHandler(mContext);
        // The provider reads the WebView's URL each time it is asked, so the base bridge keys its
        // listener state by whatever page is showing at that moment.
        jsBridge = new ADJsBridge(mContext, adHandler, new UrlProvider() {
            @Override
            public String getUrl() {
                return webView.getUrl();
            }
        });
        webView.addJavascriptInterface(jsBridge, "VelrotoPage");

        WebViewConfigurator.configure(mContext, webView);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Each time progress reports 100, a new show is posted to run 200 ms later.
                if (progress == 100) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAd();
                        }
                    }, 200);
                }
            }
        };

        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        WebViewClient webViewClient = new WebViewClient();
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.requestFocus();
    }

    private void loadPage() {
        // The number extra is appended as the tel query value; AdHelper.launchAdActivity puts it
        // there.
        number = getIntent().getStringExtra("number");
        webView.loadUrl("https://www.yellowpages.example/pages/h5/ad/?tel=".concat(number));
    }

    public void showAd() {
        synchronized (lock) {
            webView.setVisibility(View.VISIBLE);
            showAnimator.start();
            // Code 100 arrives 5.5 s after the slide-in starts, which is about 4.9 s after the 600
            // ms animation ends.
            adHandler.sendEmptyMessageDelayed(100, 5500);
        }
    }

    private void hideAd() {
        synchronized (lock) {
            // animating is true during the 600 ms slide-in, so a close request in that window is
            // dropped, not queued. The removeMessages call cancels the pending timeout so it
            // cannot fire after a manual close.
            if (!finishing && !animating)
            {
                finishing = true;
                adHandler.removeMessages(100);
                hideAnimator.start();
            }
        }
    }

    /**
     * True only while showAnimator runs. hideAd and onBackPressed both read it.
     */
    private boolean animating = false;

    private Animator.AnimatorListener showListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    private Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Goes straight to Activity.finish because this class's finish() only starts the hide.
            ADActivity.super.finish();
            finishing = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that no view has consumed starts the hide and is reported as handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        hideAd();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the banner slides in. Otherwise the default handling goes through
        // the overridden finish(), so back also animates.
        if (animating) return;
        super.onBackPressed();
    }

    private class AdHandler extends Handler {

        /**
         * Holds the application context weakly; release() clears it in onDestroy. handleMessage
         * itself works through the outer activity's fields.
         */
        private final WeakReference contextRef;

        /**
         * Built with no Looper on the main thread in onCreate, so messages run on the main thread.
         */
        public AdHandler(Context context) {
            contextRef = new WeakReference(context);
        }

        public void release() {
            if (contextRef != null) {
                contextRef.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 29 and 30 come from ADJsBridge, and 100 comes from showAd.
            switch (msg.what) {
                case 29:{
                    try {
                        Object adLaunchData = msg.obj;
                        if (!(adLaunchData instanceof AdLaunchData)) {
                            Log.d("AD", "obj not admodule");
                            return;
                        }

                        // A launch only goes ahead when the WebView is currently showing an https
                        // page on the expected ad host. A null URL or any other page drops the
                        // request.
                        String pageUrl = webView.getUrl();
                        Uri pageUri = pageUrl == null ? null : Uri.parse(pageUrl);
                        if (pageUri == null || !"https".equals(pageUri.getScheme())
                                || !"www.yellowpages.example".equals(pageUri.getHost())) {
                            Log.d("AD", "launch request not from ad page");
                            return;
                        }

                        AdLaunchData data = (AdLaunchData) adLaunchData;

                        Intent intent = IntentUtil.createIntent(data.getAction(), "", data.getData(), data.getType(), data.getPackageName());
                        // NEW_TASK is required because mContext is the application context, which
                        // cannot start an activity without it. After the launch, finish() slides
                        // the banner away.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        finish();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }break;
                case 30:{
                    finish();
                }break;
                case 100: {
                    // The auto-hide timeout. It goes through hideAd, so the same finishing and
                    // animating guards apply.
                    ADActivity.this.hideAd();
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adHandler.release();
    }
}
