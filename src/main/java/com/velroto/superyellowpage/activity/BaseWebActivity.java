/*
 * Hosts a web page in a WebView and lets its scripts reach native features through a JavaScript
 * bridge. Subclasses supply the layout, the WebView and the toolbar widgets through abstract
 * hooks. onCreate configures the WebView, sets an auth-token cookie plus stat cookies, and loads
 * the URL from the intent. Each bridge call stores the name of a page JavaScript function in a
 * field and posts a message to mHandler, which does the native work on the main thread. Results
 * from other activities, the location service and worker threads come back as
 * "javascript:name('...')" loads. While the activity is stopped, the handler drops every message
 * except the Alipay result.
 */
package com.velroto.superyellowpage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.LocationService;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the content view, the WebView and the toolbar controls through the abstract
 * methods below, and this class drives them from page events and bridge calls. getWebView is
 * called dozens of times but configureWebView runs on it only from initApis, so it has to return
 * the same configured instance every time.
 */
@SuppressWarnings("deprecation")
public abstract class BaseWebActivity extends Activity {
    protected static final String TAG = "BaseWebActivity";
    /**
     * Every auth-token and stat cookie is written against this origin, and the cookie string read
     * back from it is only logged.
     */
    private static final String COOKIE_DOMAIN = "https://www.yellowpage.example";
    /**
     * supportWXPay and the MSG_WX_PAY handler both register this id with a fresh IWXAPI instance
     * before using it.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * The MSG_ values are only used as Message.what codes for mHandler. The request codes that
     * onActivityResult switches on are a separate space: REQUEST_CONTACT (15), REQUEST_LOGIN (20)
     * and the literals 1, 4, 30, 31 and 1111. A new request code has to avoid all of those.
     */
    private final int MSG_GO_HOME = 1;
    private final int MSG_GO_BACK = 2;
    private final int MSG_LOCATION = 3;
    private final int MSG_SCAN = 4;
    private final int MSG_PICK_CONTACT = 5;
    private final int MSG_SET_TITLE = 6;
    private final int MSG_ENABLE_ORDER = 7;
    private final int MSG_SHOW_BOTTOM_BAR = 8;
    private final int MSG_ALI_PAY_RESULT = 9;
    private final int MSG_GO_FORWARD = 10;
    private final int MSG_ALI_PAY = 11;
    private final int MSG_DISABLE_ORDER = 12;
    private final int MSG_HIDE_BOTTOM_BAR = 13;
    private final int MSG_ADDRESS = 14;
    private final int REQUEST_CONTACT = 15;
    private final int MSG_AUTHENTICATION = 16;
    private final int MSG_GEO = 18;
    private final int REQUEST_LOGIN = 20;
    private final int MSG_ENABLE_REFRESH = 21;
    private final int MSG_DISABLE_REFRESH = 22;
    private final int MSG_EXTERNAL_BROWSER = 23;
    private final int MSG_TOAST = 24;
    private final int MSG_LOAD_URL = 25;
    private final int MSG_CACHE_MODE = 26;
    private final int MSG_WX_PAY = 27;
    private final int MSG_WX_PAY_RESULT = 28;
    /**
     * MSG_RELOAD_COOKIE hides the progress view and runs syncCookiesAndReload. MSG_ACTIVATE_FAILED
     * shows a toast and closes the activity.
     */
    private final int MSG_RELOAD_COOKIE = 200;
    private final int MSG_ACTIVATE_FAILED = 203;

    /**
     * Created lazily by requestAddress on its worker thread, the first time a location fix needs a
     * reverse address lookup.
     */
    private YellowPageApi yellowPageApi;
    /**
     * Created in initApis, and again by the MSG_LOCATION and MSG_GEO handlers if it is still null
     * at that point.
     */
    private LocationService locationApi;
    private AuthenticationApi authenticationApi;
    /**
     * Set from the launching intent in loadInitialUrl and overwritten by onPageStarted on every
     * navigation. The login resync and onConfigurationChanged therefore load the last page that
     * started, not necessarily the first one.
     */
    private String url;
    /**
     * This and the other callback fields hold the name of a JavaScript function passed in by the
     * page, and the native side answers by loading "javascript:name(...)". A new bridge call
     * replaces the stored name, so only the most recent requester of each kind is answered.
     */
    private String scanCallback;
    private String addressCallback;
    private String geoCallback;
    private String contactCallback;
    private String orderButtonCallback;
    private String aliPayCallback;
    private String intentTitle;
    /**
     * telNum and contactName keep the last picked contact; if a later pick returns an empty
     * cursor, these old values are sent again.
     */
    private String telNum = "";
    private String title = "";
    private String scanResult = "";
    /**
     * When non-null, the hardware back key calls this page function instead of navigating the
     * WebView history.
     */
    private String backPressedCallback;
    private String geoLocationCallback;
    private String topBackPressedCallback;
    private String contactNameCallback;
    /**
     * Request code 30 in onActivityResult consumes this callback and sets it back to null.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * Passed unchanged to queryAddressByGeo; getLocation sets it, and it starts at 0.
     */
    private int addressMode = 0;
    private boolean isLocationed;
    /**
     * Set in onStop and cleared in onStart; mHandler checks it first and discards messages while
     * it is true.
     */
    private boolean stopped;

    /**
     * Receives fixes from locationApi for both getLocation and getGeo requests. Which page
     * callbacks are answered depends only on which callback fields are set at the time the fix
     * arrives.
     */
    private LocationService.LocationListener2 mLocationCallback = new LocationService.LocationListener2() {

        @Override
        public void onLocationChanged(VelrotoLocation location) {
            Logger.i(TAG, "success isLocation=" + isLocationed);
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            Logger.i(TAG, "new lat = " + lat + " lng = " + lng);

            // The reverse lookup runs on its own thread and answers later through MSG_ADDRESS.
            // Either addressCallback or a geo-location registration is enough to start it.
            if (addressCallback != null || geoLocationCallback != null) {
                requestAddress(lng, lat);
            }

            // geoCallback gets the raw coordinates at once with status 0. The coord field names
            // the coordinate system: "wgs-84" for the YULORELOCATION mode and "gcj-02" for every
            // other mode.
            if (geoCallback != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("status", 0);
                    result.put("latitude", lat);
                    result.put("longitude", lng);
                    result.put("coord", AppConfig.locationMode == VelrotoApiFactory.LocationMode.YULORELOCATION ? "wgs-84" : "gcj-02");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posting to mHandler runs loadUrl on the thread that created the handler, which
                // is the activity's main thread, whatever thread delivered the fix.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getWebView().loadUrl("javascript:" + geoCallback + "('" + result.toString() + "')");
                    }
                });
            }
        }

        // Sends {"status":1} to addressCallback and geoCallback, whichever are set. The
        // MSG_ADDRESS handler also calls this when a reverse lookup returns null, so the page sees
        // a failed lookup exactly like a failed fix.
        @Override
        public void onLocationError() {
            try {
                JSONObject object = new JSONObject();
                object.put("status", 1);
                Logger.i(TAG, "message = " + object.toString());
                if (addressCallback != null) {
                    getWebView().loadUrl("javascript:" + addressCallback + "('" + object.toString() + "')");
                }
                if (geoCallback != null) {
                    getWebView().loadUrl("javascript:" + geoCallback + "('" + object.toString() + "')");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Bridge methods run on a WebView background thread, and WebView and widget calls belong on
     * the main thread. Every bridge action that touches UI or starts an activity is therefore
     * turned into a message handled here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // while stopped, only the Alipay result is still delivered
            if (stopped && msg.what != MSG_ALI_PAY_RESULT) {
                // The message is discarded, not deferred, so a bridge request that arrives while
                // the activity is stopped (a scan or a toast, for example) never runs.
                return;
            }
            switch (msg.what) {
                case MSG_GO_HOME:
                    finish();
                    break;
                case MSG_GO_BACK:
                    goBack2();
                    break;
                // MSG_LOCATION and MSG_GEO do the same thing. initLocationParam is repeated before
                // each start, and mLocationCallback decides which callbacks get the result.
                case MSG_LOCATION:
                    if (locationApi == null) {
                        locationApi = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
                    }
                    locationApi.initLocationParam(BaseWebActivity.this);
                    locationApi.startLocation(mLocationCallback);
                    break;
                case MSG_GEO:
                    if (locationApi == null) {
                        locationApi = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
                    }
                    locationApi.initLocationParam(BaseWebActivity.this);
                    locationApi.startLocation(mLocationCallback);
                    break;
                case MSG_SCAN:
                    // Request code 1 is matched by onActivityResult, which reads the "result"
                    // extra and passes it to scanCallback.
                    Intent intent = new Intent(BaseWebActivity.this, QRCodeCaptureActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case MSG_AUTHENTICATION:
                    startLoginActivity(0);
                    break;
                case MSG_PICK_CONTACT:
                    // The pick targets phone-number data rows so the result holds one number. If
                    // no activity can handle the pick, the exception is caught and a not-found
                    // toast is shown instead.
                    try {
                        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
                        intent = new Intent(Intent.ACTION_PICK, uri);
                        startActivityForResult(intent, REQUEST_CONTACT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(BaseWebActivity.this, VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_intent_not_found"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_SET_TITLE:
                    // title was stored by JsBridge.setTitle on the bridge thread just before this
                    // message was sent. Two quick calls therefore both show the later title.
                    setPageTitle(title);
                    break;
                case MSG_ENABLE_ORDER:
                    setOrderButtonVisibility(View.VISIBLE);
                    break;
                case MSG_DISABLE_ORDER:
                    setOrderButtonVisibility(View.GONE);
                    break;
                case MSG_SHOW_BOTTOM_BAR:
                    setBottomBarVisibility2(View.VISIBLE);
                    break;
                case MSG_HIDE_BOTTOM_BAR:
                    setBottomBarVisibility2(View.GONE);
                    break;
                case MSG_ALI_PAY_RESULT:
                    // Pulls the text between the braces after "resultStatus=", case-insensitively
                    // and non-greedily. For example, "resultStatus={abc};memo={x}" yields "abc".
                    // With no match, the callback receives the literal text null.
                    if (msg.obj != null) {
                        String payResult = (String) msg.obj;
                        Matcher matcher = Pattern.compile("resultStatus=\\{([\\S\\s]*?)\\}", Pattern.CASE_INSENSITIVE).matcher(payResult);
                        String resultCode = null;
                        if (matcher.find()) {
                            resultCode = matcher.group(1);
                        }
                        if (aliPayCallback != null && aliPayCallback.length() > 0) {
                            getWebView().loadUrl("javascript:" + aliPayCallback + "('" + resultCode + "')");
                        }
                    }
                    break;
                case MSG_GO_FORWARD:
                    goForward2();
                    break;
                case MSG_ALI_PAY:
                    // PayTask.pay blocks until the payment flow ends, so it runs on the long-task
                    // pool. Its result returns as MSG_ALI_PAY_RESULT, the one message that passes
                    // the stopped check, so it is delivered even while the payment screen covers
                    // this activity.
                    final String payInfo = (String) msg.obj;
                    ThreadManager.getInstance().getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String payResult = new PayTask(BaseWebActivity.this).pay(payInfo);
                                Message msg = Message.obtain();
                                msg.what = MSG_ALI_PAY_RESULT;
                                msg.obj = payResult;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                // If starting the payment throws, the failure is only logged and
                                // the page callback is never called.
                                Logger.e(TAG, "启动快捷支付控件失败");
                            }
                        }
                    });
                    break;
                case MSG_ADDRESS:
                    // msg.obj is the lookup result from requestAddress. Null means the lookup
                    // produced nothing and is reported as a location error.
                    if (msg.obj != null) {
                        VelrotoLocation address = (VelrotoLocation) msg.obj;
                        Logger.i(TAG, "ADDR = "  + address);
                        if (addressCallback != null) {
                            getWebView().loadUrl("javascript:" + addressCallback + "('" + address.toJson() + "')");
                        }
                    } else {
                        mLocationCallback.onLocationError();
                    }
                    break;
                case MSG_ENABLE_REFRESH:
                    setRefreshButtonVisibility(View.VISIBLE);
                    break;
                case MSG_DISABLE_REFRESH:
                    setRefreshButtonVisibility(View.GONE);
                    break;
                case MSG_EXTERNAL_BROWSER:
                    if (msg.obj != null) {
                        String link = (String) msg.obj;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        AppUtils.startIntentActivity(BaseWebActivity.this, intent);

                    }
                    break;
                case MSG_TOAST:
                    if (msg.obj != null) {
                        String toastMessage = (String) msg.obj;
                        Toast.makeText(BaseWebActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                    }
                    break;
                case MSG_LOAD_URL:
                    // queryContactNameByNumber uses this to get its javascript: URL from a worker
                    // thread onto the main thread. Objects that are not strings are ignored.
                    if (msg.obj != null && msg.obj instanceof String) {
                        String toLoadUrl = (String) msg.obj;
                        getWebView().loadUrl(toLoadUrl);
                    }
                    break;
                case MSG_RELOAD_COOKIE:
                    setProgressVisibility(View.GONE);
                    syncCookiesAndReload();
                    break;
                case MSG_ACTIVATE_FAILED:
                    Toast.makeText(BaseWebActivity.this, "激活失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case MSG_CACHE_MODE:
                    // Switches this WebView to LOAD_NO_CACHE for the rest of its life.
                    // configureWebView sets LOAD_DEFAULT only when it runs again, as initApis does
                    // after request code 4.
                    getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    break;
                case MSG_WX_PAY:
                    Logger.i("client","START_WXPAY");
                    PayReq payreq = (PayReq)msg.obj;
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseWebActivity.this, null);
                    // Registration happens on every payment request, using a new API instance each
                    // time.
                    msgApi.registerApp(WX_APP_ID);
                    if (msgApi.isWXAppInstalled()) {
                        msgApi.sendReq(payreq);
                        // Clearing the code to null marks a request as sent. If it is still null
                        // at the next onResume, the page receives "-99". If it has been set to a
                        // non-empty value by then, that value is passed on.
                        AppConfig.wxPayCode = null;
                        Logger.i("client", "msgApi.sendReq(payreq);");
                    } else {
                        Toast.makeText(BaseWebActivity.this, getResources().getString(VelrotoResourceMap.getStringId(BaseWebActivity.this, "velroto_superyellowpage_wx_notinstall")), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_WX_PAY_RESULT:
                    Logger.i("client","WXPAY_RESULT");
                    if (msg.obj != null) {
                        String resultCode = (String) msg.obj;
                        // Without a page callback registered through startWXPay, the result is
                        // dropped. This covers the "-99" onResume may send when no payment was
                        // started.
                        if (wxPayCallback != null && wxPayCallback.length() > 0) {
                            Logger.i("client", "wxpayCallback:" + wxPayCallback);
                            Logger.i("client", "code:" + resultCode == null ? "code null" : resultCode);
                            getWebView().loadUrl("javascript:" + wxPayCallback + "('" + resultCode + "')");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Set by startWXPay and read only by the MSG_WX_PAY_RESULT handler.
     */
    private String wxPayCallback;

    /**
     * initView calls initLayout first and then findViewById, so views can be looked up only after
     * the layout has been set.
     */
    protected abstract void findViewById();

    protected abstract void initLayout();

    /**
     * Must return a non-null WebView by the time initApis runs, because configureWebView and
     * loadInitialUrl use it immediately.
     */
    protected abstract WebView getWebView();

    /**
     * Called after every finished page load with the WebView's current canGoBack and canGoForward
     * state.
     */
    protected abstract void setBackEnabled(boolean backEnable);

    protected abstract void setForwardEnabled(boolean forwardEnable);

    /**
     * Receives View.VISIBLE or View.GONE from the page's setBottomBarVisibility bridge call.
     */
    protected abstract void setBottomBarVisibility2(int visibility);

    protected abstract void setOrderButtonVisibility(int visibility);

    protected abstract void setRefreshButtonVisibility(int visibility);

    protected abstract void setListener();

    /**
     * Fed by the bridge's setTitle, by page titles, and by a fixed fallback title when a page has
     * no usable title.
     */
    protected abstract void setPageTitle(String title);

    /**
     * Shown when a page starts loading; hidden when it finishes, when a load error or SSL error
     * occurs, and on MSG_RELOAD_COOKIE.
     */
    protected abstract void setProgressVisibility(int visibility);

    /**
     * This class only ever passes View.VISIBLE, after a load error; hiding the error view again is
     * left to the subclass.
     */
    protected abstract void setErrorVisibility(int visibility);


    /**
     * Everything is built in onCreate, so the initial URL starts loading before onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Re-enables message handling after onStop; messages dropped while stopped are not replayed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    /**
     * The argument goes straight to setProgressVisibility, so callers pass visibility constants: 0
     * is View.VISIBLE and 8 is View.GONE. The built-in AuthenticationActivity is used unless both
     * loginActivityPath and loginKey are configured. In that case an explicit component is built
     * from them, with the phone number added under intentKey. Either way the result arrives as
     * REQUEST_LOGIN and triggers syncCookiesAndReload.
     */
    protected void startLoginActivity(int i) {
        setProgressVisibility(i);
        if (AppConfig.loginActivityPath == null || AppConfig.loginKey == null) {
            Logger.i(TAG, "start default activity");
            startActivityForResult(new Intent(getApplicationContext(), AuthenticationActivity.class), REQUEST_LOGIN);
        } else {
            Intent intent = new Intent();
            intent.setClassName(AppConfig.loginActivityPath, AppConfig.loginKey);
            // intentKey is dereferenced here, so it has to be non-null whenever a custom login
            // activity is configured. An empty key skips the extra.
            if (!AppConfig.intentKey.equals("")) {
                intent.putExtra(AppConfig.intentKey, AppConfig.phoneNumber);
            }
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    /**
     * The order matters: views and listeners must exist before initApis configures the WebView and
     * starts the first load.
     */
    private void initView() {
        initLayout();
        findViewById();
        getWebView();
        setListener();
        initApis();
    }

    /**
     * Lets the subclass's order button call the page function registered through
     * enableOrderButton. It returns null until the page registers one.
     */
    protected final String getOrderCallback() {
        return orderButtonCallback;
    }

    /**
     * Like goBack2, this does nothing when there is no history entry in that direction.
     */
    protected final void goForward2() {
        if (getWebView().canGoForward()) {
            getWebView().goForward();
        }
    }

    protected final void goBack2() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        }
    }


    protected final void reloadPage() {
        getWebView().reload();
    }

    /**
     * Handles the toolbar back control. A registered page handler takes over; otherwise the
     * activity closes at once, without the history navigation the hardware back key performs.
     */
    protected final void handleTopBack() {
        if (topBackPressedCallback != null) {
            getWebView().loadUrl("javascript:" + topBackPressedCallback + "()");
        } else {
            finish();
        }
    }

    /**
     * Runs from initView and again after returning from the date settings (request code 4). Each
     * run re-applies all WebView settings and clients, recreates the APIs and reloads the URL
     * taken from the intent.
     */
    protected final void initApis() {
        configureWebView(getWebView());
        authenticationApi = VelrotoApiFactory.createAuthenticationApi(getApplicationContext());
        loadInitialUrl();
        locationApi = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
    }

    /**
     * Delivers a pending WeChat payment result whenever the activity comes back to the foreground.
     * AppConfig.wxPayCode has three states: null means a request was sent with no code yet
     * ("-99"), non-empty carries the code, and empty means nothing is pending. Resetting it to ""
     * afterwards delivers each result once. onStart has already cleared stopped, so the message is
     * not dropped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("client", "Constant.WXPAY_CODE:" + AppConfig.wxPayCode);
        if(AppConfig.wxPayCode==null){
            Message msg = Message.obtain();
            msg.what = MSG_WX_PAY_RESULT;
            msg.obj = "-99";
            mHandler.sendMessage(msg);
            AppConfig.wxPayCode="";
        } else if (!AppConfig.wxPayCode.equals("")) {
            Message msg = Message.obtain();
            msg.what = MSG_WX_PAY_RESULT;
            msg.obj = AppConfig.wxPayCode;
            mHandler.sendMessage(msg);
            AppConfig.wxPayCode="";
        }
    }

    /**
     * The intent's data URI takes priority over the "link" extra, and the "title" extra is read in
     * both cases. If there is no intent URL, the token cookie may still be set but nothing is
     * synced or loaded, and the WebView stays empty.
     */
    private void loadInitialUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                url = intent.getStringExtra("link");
                intentTitle = getIntent().getStringExtra("title");
            } else {
                url = uri.toString();
                intentTitle = getIntent().getStringExtra("title");
            }
        }

        // Stores the registered uid globally; it becomes the lookup key for the auth token just
        // below.
        AppConfig.TELNUM = authenticationApi.findRegisterUid();
        Logger.e(TAG, "checkAuthId RegisterUid:" + AppConfig.TELNUM);

        CookieSyncManager syncManager = CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        final String authToken = authenticationApi.findAuthTokenByUid(AppConfig.TELNUM);
        if(null!=authToken&&authToken.length()>0){
            Logger.e("token!=null");
            cookieManager.setCookie(COOKIE_DOMAIN,url!=null&&url.startsWith("http://")?authToken.replace("secure", ""):authToken);
        }
        if (url != null) {
            setStatCookies(cookieManager);
            // CookieSyncManager pushes the cookies just written to persistent storage before the
            // first request goes out.
            syncManager.startSync();
            syncManager.sync();
            String cookie = cookieManager.getCookie(COOKIE_DOMAIN);
            Logger.i(TAG, "initUrl " + url);
            Logger.i(TAG, "processLogic CookieSyncManager sync " + cookie);
            getWebView().loadUrl(url);
        }

    }

    /**
     * Called after the login activity returns and on MSG_RELOAD_COOKIE. With no token for the
     * registered uid (for example after a cancelled login), the activity closes. Otherwise the
     * token and stat cookies are rewritten and the current url is loaded and then reloaded.
     */
    @SuppressLint("NewApi")
    private void syncCookiesAndReload() {
        AppConfig.TELNUM = authenticationApi.findRegisterUid();
        final String authToken = authenticationApi.findAuthTokenByUid(AppConfig.TELNUM);
        if (authToken != null && authToken.length() > 0) {
            String auToken = url!=null&&url.startsWith("http://")?authToken.replace("secure", ""):authToken;
            CookieSyncManager syncManager = CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            CookieManager.setAcceptFileSchemeCookies(true);
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(COOKIE_DOMAIN, auToken);
            cookieManager.acceptCookie();
            if (url != null) {
                setStatCookies(cookieManager);
                syncManager.startSync();
                syncManager.sync();
                String cookie = cookieManager.getCookie(COOKIE_DOMAIN);
                Logger.i(TAG, "onActivityResult CookieSyncManager sync " + cookie);
                getWebView().loadUrl(url);
                if (getWebView() != null) {
                    Logger.i("client","重新加载 getWebView().reload();");
                    getWebView().reload();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Adds one name=value cookie per device or usage value, with each value concatenated as-is and
     * no encoding. A value containing ';' would therefore cut its cookie short. This runs on the
     * initial load and on every login resync, so the AppUtils helpers are called again each time.
     */
    private void setStatCookies(CookieManager cookieManager) {
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_viewts=" +
                AppUtils.getPreviousViewTime(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_vc=" +
                AppUtils.incrementViewCount(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_idts=" +
                AppUtils.getIdTimestamp(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_carrier=" +
                AppUtils.getCarrier(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_devt=" + Build.MODEL);
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_mfc=" + Build.MANUFACTURER);
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_osver=" + Build.VERSION.RELEASE);
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_nw=" +
                AppUtils.getNetWorkType(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_reso=" +
                AppUtils.getScreenResolution(getApplicationContext()));
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_ref=" +
                VelrotoDataManager.getInstance().getForwardUrl());
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_imei=" +
                AppConfig.uid);
        cookieManager.setCookie(COOKIE_DOMAIN, "stat_uuid=" +
                AppUtils.getDeviceId(getApplicationContext()));
    }

    /**
     * Runs only for configuration changes the activity handles itself. It wipes back history and
     * form data and reloads the last started url, so the page starts fresh with no history after,
     * for example, a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "1url = " + url);
        getWebView().clearHistory();
        getWebView().clearFormData();
        getWebView().loadUrl(url);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Applies all settings, clients and the bridge to the given WebView. initApis calls it on
     * every run, so each run replaces the previous clients and bridge object.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    protected final void configureWebView(WebView webView) {
        if (webView == null) {
            Log.e(TAG, "please override getWebView method and return your WebView obj");
        }
        webView.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        webView.setBackgroundColor(android.R.color.transparent);
        webView.getBackground().setAlpha(2);
        // JavaScript is required both for the bridge and for every "javascript:" callback this
        // class loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        // Downloads are not handled in-app; each download URL is handed to whatever app answers
        // ACTION_VIEW.
        webView.setDownloadListener(new ExternalDownloadListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Compatibility mode lets https pages load some http subresources instead of blocking
            // them all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The suffix is appended to the stock user agent, so server-side code can tell requests
        // from this WebView apart.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " YellowPageFramework");
        webView.getSettings().setDatabaseEnabled(true);
        // The application cache goes under the app's private files directory, with
        // AppConfig.htmlCacheDir appended as a path suffix.
        String cacheDirPath = getFilesDir().getAbsolutePath() + AppConfig.htmlCacheDir;
        Logger.i(TAG, "cacheDirPath=" + cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Chooses the title for each finished page and refreshes the progress view and the
            // back and forward buttons.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (view != null && !TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http")
                        && (TextUtils.isEmpty(url.substring(url.indexOf("/") + 2, url.length())) || !url.substring(url.indexOf("/") + 2, url.length()).equals(view.getTitle()))) {
                    setPageTitle(view.getTitle());
                } else if (TextUtils.isEmpty(url.substring(url.indexOf("/") + 2, url.length())) || !url.substring(url.indexOf("/") + 2, url.length()).equals(view.getTitle())) {
                    setPageTitle("生活黄页");
                } else {
                    Logger.i("client", "url.contains(view.getTitle()");
                    setPageTitle("");
                }
                setProgressVisibility(View.GONE);
                if (view.canGoBack()) {
                    setBackEnabled(true);
                } else {
                    setBackEnabled(false);
                }

                if (view.canGoForward()) {
                    setForwardEnabled(true);
                } else {
                    setForwardEnabled(false);
                }
            }

            // Records every navigation's URL so later reloads return to the page that started
            // last.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.i(TAG, "onPageStarted url=" + url);
                BaseWebActivity.this.url = url;
                setProgressVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Shows the error view and keeps the page title if there is a usable one; otherwise
            // the fixed fallback title is used.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.i(TAG, "onReceivedError errorCode=" + errorCode);
                if (view != null && !TextUtils.isEmpty(view.getTitle()) && !view.getTitle().startsWith("http")) {
                    setPageTitle(view.getTitle());
                } else {
                    setPageTitle("生活黄页");
                }
                setProgressVisibility(View.GONE);
                setErrorVisibility(View.VISIBLE);
            }


            // Every SSL error gets the same dialog about the device clock, whatever the actual
            // error. The positive button opens the date settings under request code 4, and
            // returning from there runs initApis to configure and load again.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler error, SslError sslError) {
                Logger.i(TAG, "onReceivedSslError SslError=" + sslError);
                setProgressVisibility(View.GONE);
                new AlertDialog.Builder(BaseWebActivity.this)
                        .setTitle("警告")
                        .setMessage("您的系统时间不正确，因此无法建立安全连接。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("更新时间", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                startActivityForResult(intent, 4);
                            }
                        }).create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Logger.i("client", "shouldOverrideUrlLoading url:" + url);
                    Logger.i(TAG, "shouldOverrideUrlLoading url=" + url);
                    String contentRegx = "http://\\w*?\\.yellowpage\\.example/detail/([\\s\\S]*?)";
                    if (url.matches(contentRegx)) {
                        return false;
                    }
                    if ((url.startsWith("http:") || url.startsWith("https:")) && isOwnHost(url, view.getUrl())) {
                        return false;
                    }
                    if (url.startsWith("sms:")) {
                        // The URL is decoded and all spaces are removed before matching.
                        // "sms:12345?body=hi there" gives the number "12345" and the body
                        // "hithere", because spaces in the body are dropped too. An sms: URL
                        // without "?body=" does not match and falls through to a plain
                        // ACTION_VIEW.
                        Matcher matcher = Pattern.compile("sms:([\\d]*?)\\?body=([\\w\\W]*)").matcher(Uri.decode(url).replaceAll(" ", ""));
                        if (matcher.find()) {
                            String group1 = matcher.group(1);
                            String group2 = matcher.group(2);
                            Logger.e(matcher.groupCount() + "");
                            Logger.e(group1);
                            Logger.e(TextUtils.isEmpty(group2) + " body");
                            Logger.e(group2);
                            Uri smsto = Uri.parse("smsto:" + group1);
                            Intent intent = new Intent(Intent.ACTION_VIEW, smsto);
                            intent.putExtra("sms_body", group2);
                            startActivity(intent);
                            return true;
                        }
                    } else if (url.startsWith("intent:")) {
                        try {
                            // The component and selector are cleared and BROWSABLE is added, so a
                            // page-supplied intent URL only selects an action and data. It cannot
                            // name a specific component. The URL counts as handled even if
                            // starting the intent fails.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Other schemes and hosts, including http links to unrelated sites, leave the
                    // WebView for an external app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // Both paths end by returning true; the only difference is that this one exact
                    // "no activity" message skips printing the stack trace.
                    if (e.getMessage().equals("No Activity found to handle Intent { act=android.intent.action.VIEW dat=sfbest:// }")) {
                        return true;
                    }
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress values are only logged, and the progress view follows page start and finish
            // instead.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.i(TAG, "onProgressChanged newProgress=" + newProgress);
            }

            // Runs as soon as the document title is known, before onPageFinished, which may then
            // replace the title by its own rules.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setPageTitle(title);
                } else {
                    setPageTitle("生活黄页");
                }
            }

            // Opens a chooser for any openable content under request code 31. Returning true
            // commits this class to calling valueCallback, which onActivityResult does with either
            // a one-element array or null.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                fileChooserCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 31);
                return true;
            }

            // Returning true suppresses WebView's own prompt dialog; the message is only logged.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Logger.i(TAG, "onJsPrompt message=" + message);
                return true;
            }

            // Asks the user for every request, because the answer is given with retain=false and
            // is never remembered. The dialog cannot be cancelled, so one of the two buttons
            // always invokes the callback.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                Logger.e("Geolocation:" + origin);
                new AlertDialog.Builder(BaseWebActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setCancelable(false)
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        }).create().show();
            }
        });
        // Exposes the bridge as window.VelrotoPage to every page this WebView loads, including
        // pages on foreign hosts that isOwnHost keeps inside.
        webView.addJavascriptInterface(new JsBridge(), "VelrotoPage");
    }

    // Whether the link points to the yellow page site itself or stays on the site of the page shown
    private static boolean isOwnHost(String link, String pageUrl) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equals("yellowpage.example") || host.endsWith(".yellowpage.example")
                || pageUrl != null && host.equals(Uri.parse(pageUrl).getHost()));
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value stays null and prints as the text null once concatenated into the script.
        // Backslashes are escaped first so the escapes added afterwards are not doubled. For
        // example, "O'Neil" becomes "O\'Neil".
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Every method runs on a WebView background thread. Methods that touch UI or start activities
     * only store their callback name and post a message to mHandler. The others answer directly
     * through their return value.
     */
    public class JsBridge {

        @JavascriptInterface
        public void goBack() {
            mHandler.sendEmptyMessage(MSG_GO_BACK);
        }

        @JavascriptInterface
        public void goHome() {
            mHandler.sendEmptyMessage(MSG_GO_HOME);
        }

        /**
         * This, supportAliMSPay and supportAuthentication return a constant 1, so pages can detect
         * the bridge and these features before calling them.
         */
        @JavascriptInterface
        public int support() {
            return 1;
        }

        /**
         * The scan result comes back through onActivityResult request code 1, escaped, to this
         * callback.
         */
        @JavascriptInterface
        public void scanBarCode(String callback) {
            scanCallback = callback;
            mHandler.sendEmptyMessage(MSG_SCAN);
        }

        /**
         * The picked number, trimmed by AppUtils.trimTelNum, and the contact's name are sent to
         * this callback as two string arguments.
         */
        @JavascriptInterface
        public void selectContactTelNum(String callback) {
            contactCallback = callback;
            mHandler.sendEmptyMessage(MSG_PICK_CONTACT);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            BaseWebActivity.this.title = title;
            mHandler.sendEmptyMessage(MSG_SET_TITLE);
        }

        /**
         * The function name is not called here; the subclass reads it through getOrderCallback
         * when its order button is used.
         */
        @JavascriptInterface
        public void enableOrderButton(String callback) {
            orderButtonCallback = callback;
            mHandler.sendEmptyMessage(MSG_ENABLE_ORDER);
        }

        @JavascriptInterface
        public void disableOrderButton() {
            mHandler.sendEmptyMessage(MSG_DISABLE_ORDER);
        }

        @JavascriptInterface
        public void enableRefreshButton() {
            mHandler.sendEmptyMessage(MSG_ENABLE_REFRESH);
        }

        @JavascriptInterface
        public void disableRefreshButton() {
            mHandler.sendEmptyMessage(MSG_DISABLE_REFRESH);
        }

        /**
         * true shows the bottom bar and false hides it, each through its own handler message.
         */
        @JavascriptInterface
        public void setBottomBarVisibility(boolean detailBottomBarVisibility) {
            if (detailBottomBarVisibility) {
                mHandler.sendEmptyMessage(MSG_SHOW_BOTTOM_BAR);
            } else {
                mHandler.sendEmptyMessage(MSG_HIDE_BOTTOM_BAR);
            }
        }

        @JavascriptInterface
        public int supportAliMSPay() {
            return 1;
        }

        @JavascriptInterface
        public int supportAuthentication() {
            return 1;
        }


        /**
         * The callback name is stored before the message is sent, so the result is always
         * delivered to the latest payment request's callback.
         */
        @JavascriptInterface
        public void startAliMSPay(String payInfo, String callback) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_ALI_PAY;
            aliPayCallback = callback;
            msg.obj = payInfo;
            mHandler.sendMessage(msg);
        }

        /**
         * addressMode is saved for the reverse lookup. The callback receives either the address
         * JSON or {"status":1}.
         */
        @JavascriptInterface
        public void getLocation(String callback, int addressMode) {
            addressCallback = callback;
            BaseWebActivity.this.addressMode = addressMode;
            mHandler.sendEmptyMessage(MSG_LOCATION);
        }

        /**
         * The callback receives {"status":0, latitude, longitude, coord} on success, or
         * {"status":1} on failure.
         */
        @JavascriptInterface
        public void getGeo(String callback) {
            geoCallback = callback;
            mHandler.sendEmptyMessage(MSG_GEO);
        }

        /**
         * Accepts the call and does nothing; no home callback is stored.
         */
        @JavascriptInterface
        public void registerHomePressed(String callback) {
        }

        /**
         * Replaces any earlier handler; unregisterBackPressed restores the default back-key
         * behaviour.
         */
        @JavascriptInterface
        public void registerBackPressed(String callback) {
            backPressedCallback = callback;
        }

        @JavascriptInterface
        public void unregisterBackPressed() {
            backPressedCallback = null;
        }

        @JavascriptInterface
        public void registerTopBackPressed(String callback) {
            topBackPressedCallback = callback;
        }

        @JavascriptInterface
        public void unregisterTopBackPressed() {
            topBackPressedCallback = null;
        }

        /**
         * This callback is never called itself. Registering it only makes the next location fix
         * start a reverse address lookup, whose answer goes to addressCallback.
         */
        @JavascriptInterface
        public void regiseterGeoLocation(String callback) {
            geoLocationCallback = callback;
        }

        /**
         * Returns true when the Wi-Fi network is connected or connecting, and false when the
         * device reports no Wi-Fi network at all.
         */
        @JavascriptInterface
        public boolean isWifiDataEnable() {
            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        }

        @JavascriptInterface
        public void startAuthentication() {
            mHandler.sendEmptyMessage(MSG_AUTHENTICATION);
        }

        /**
         * Creates and registers a new API instance on every call, then returns 1 when the WeChat
         * app is installed and 0 otherwise.
         */
        @JavascriptInterface
        public int supportWXPay() {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
            msgApi.registerApp(WX_APP_ID);
            if (!msgApi.isWXAppInstalled())
                return 0;
            else
                return 1;
        }

        /**
         * Builds a PayReq from lower-case JSON keys. optString fills any missing key with "".
         * Empty or malformed orderInfo throws JSONException, which is only logged, so the page
         * callback is never called.
         */
        @JavascriptInterface
        public void startWXPay(String orderInfo, String callback) {
            Logger.i("client", "调用了 startWXPay");
            Logger.i("client", "orderInfo：" + orderInfo);
            if (TextUtils.isEmpty(orderInfo)) {
                Log.i(TAG, "微信支付订单信息为空");
            }
            wxPayCallback = callback;
            try {
                PayReq payreq = new PayReq();
                JSONObject obj = new JSONObject(orderInfo);

                payreq.appId = obj.optString("appid");
                payreq.partnerId = obj.optString("partnerid");
                payreq.prepayId = obj.optString("prepayid");
                payreq.packageValue = obj.optString("package");
                payreq.nonceStr = obj.optString("noncestr");
                payreq.timeStamp = obj.optString("timestamp");
                payreq.sign = obj.optString("sign");
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_WX_PAY;
                msg.obj = payreq;
                mHandler.sendMessage(msg);
                Logger.i("client", "mHandler.sendMessage(msg);" + payreq.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "微信支付订单号解析异常");
            }
        }


        @JavascriptInterface
        public String getPhoneNumber() {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            return telMgr.getLine1Number();
        }

        @JavascriptInterface
        public String getUid() {
            return AppConfig.uid;
        }

        /**
         * Shown as a long toast, and only when the message arrives while the activity is not
         * stopped.
         */
        @JavascriptInterface
        public void toastMessage(String text) {
            Message msg = Message.obtain();
            msg.what = MSG_TOAST;
            msg.obj = text;
            mHandler.sendMessage(msg);
        }

        /**
         * The handler wraps the URL in ACTION_VIEW and passes it to AppUtils.startIntentActivity.
         */
        @JavascriptInterface
        public void startExternalBrowser(String url) {
            Message msg = Message.obtain();
            msg.what = MSG_EXTERNAL_BROWSER;
            msg.obj = url;
            mHandler.sendMessage(msg);
        }

        /**
         * Runs the contact queries on a new thread and answers with three arguments: the number, a
         * name, and a third value. An exact name gives (number, name, ''). Near matches give
         * (number, fixed unknown-number label, escaped JSON array). Otherwise the result is
         * (number, label, ''). A null number gets no answer.
         */
        @JavascriptInterface
        public void queryContactNameByNumber(final String telnumber, String callback) {
            contactNameCallback = callback;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (telnumber != null) {
                        String contactName = findContactName(telnumber);
                        String loadUrl = "";
                        if (contactName != null && contactName.length() > 0) {
                            // contactNameCallback is read after the queries finish, so a newer
                            // call made meanwhile receives this answer under its own callback.
                            loadUrl = "javascript:" + contactNameCallback + "('" + telnumber + "','" + escapeJs(contactName) + "','')";
                        } else {
                            JSONArray similar = findMatchingContacts(telnumber);
                            if (similar != null && similar.length() > 0) {
                                loadUrl = "javascript:" + contactNameCallback + "('" + telnumber + "','陌生号码','" + escapeJs(similar.toString()) + "')";
                            } else {
                                loadUrl = "javascript:" + contactNameCallback + "('" + telnumber + "','陌生号码'" +
                                        ",'')";
                            }
                        }
                        Message msg = Message.obtain();
                        msg.what = MSG_LOAD_URL;
                        msg.obj = loadUrl;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }

        @JavascriptInterface
        public void initCacheMode() {
            mHandler.sendEmptyMessage(MSG_CACHE_MODE);
        }
    }

    // Collects contacts (phone and SIM) whose 11-digit number differs from telnumber in at most two digits
    private JSONArray findMatchingContacts(String telnumber) {
        // Walks every contact that has a phone number and compares each of its trimmed numbers. It
        // then does the same for the SIM contact list. An exception stops the scan, and the
        // matches collected so far are returned.
        JSONArray jsonArray = new JSONArray();
        if (telnumber != null && !"".equals(telnumber)) {
            Cursor cursor = null;
            Cursor phones = null;
            try {
                cursor = getContentResolver().query(
                        ContactsContract.Contacts.CONTENT_URI, null, null,
                        null, null);
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Logger.d("TAG", "Name is : " + name);
                    // HAS_PHONE_NUMBER is read as a string and parsed; values above 0 trigger the
                    // per-contact phone query.
                    int numberCount = Integer
                            .parseInt(cursor
                                    .getString(cursor
                                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    if (numberCount > 0) {
                        phones = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);
                        while (phones.moveToNext()) {
                            String number = AppUtils.trimTelNum(phones
                                    .getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            JSONObject jsonObject = buildContactJson(telnumber, number, name);
                            if (jsonObject != null) {
                                jsonArray.put(jsonObject);
                            }
                        }
                        // Each contact's phone cursor is closed before the next contact is read;
                        // the outer cursor is closed in finally.
                        phones.close();
                    }

                }
                // Reads the SIM contact list through its content URI. Columns are read by
                // position, so the projection order (name, then number) has to stay as written.
                Uri simUri = Uri.parse("content://icc/adn");
                String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                phones = getContentResolver().query(simUri, projection, null, null, null);
                if (phones != null) {
                    while (phones.moveToNext()) {
                        String number = phones.getString(1);
                        String name = phones.getString(0);
                        JSONObject jsonObject = buildContactJson(telnumber, AppUtils.trimTelNum(number), name);
                        if (jsonObject != null) {
                            jsonArray.put(jsonObject);
                        }
                    }
                }
                phones.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return jsonArray;
    }

    /**
     * Compares the first 11 characters of both numbers, from index 10 down to 0. It returns null
     * when number is not exactly 11 characters long or more than two positions differ. "unlike"
     * lists the differing indexes from highest to lowest: "12345678901" against "12345678999"
     * gives "10;9". telnumber needs at least 11 characters, or charAt throws out of range.
     */
    private JSONObject buildContactJson(String telnumber, String number, String name) {
        if (number != null && number.length() == 11) {
            StringBuilder sb = new StringBuilder();
            int unlikeCount = 0;
            for (int i = 10; i >= 0; i--) {
                if (telnumber.charAt(i) != number.charAt(i)) {
                    unlikeCount++;
                    sb.append(i).append(";");
                }
                if (unlikeCount > 2) {
                    return null;
                }
                if (i == 0) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("number", number);
                        json.put("name", name);
                        json.put("unlike", sb.deleteCharAt(sb.lastIndexOf(";")).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return json;
                }
            }
        }
        return null;
    }

    /**
     * PhoneLookup matches the number the way the contacts provider does. If several rows match,
     * the last row's name is kept. The SIM list is searched when no name is found or when
     * contactNameCallback is empty, and null or empty input returns null.
     */
    private String findContactName(String telnumber) {
        String contactName = null;
        Cursor cursor = null;
        if (telnumber != null && !"".equals(telnumber)) {
            try {
                String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(telnumber));
                cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
                cursor.moveToFirst();
                if (cursor != null) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (contactName != null && contactName.length()>0&&contactNameCallback != null && contactNameCallback.length() > 0) {
                return contactName;
            } else {
                return findSimContactName(getApplicationContext(), telnumber);
            }
        } else {
            return null;
        }
    }

    /**
     * Matches only on exact string equality with the SIM's stored number, without trimming. With
     * duplicates, the last matching entry wins, and a null cursor returns null.
     */
    private String findSimContactName(Context context, String telnumber) {
        Uri simUri = Uri.parse("content://icc/adn");
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Logger.i(TAG, "context=" + context + " uri=" + simUri.toString());
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(simUri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                String contactName = cursor.getString(0);
                if (telnumber.equals(number)) {
                    name = contactName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Holds the display name from the last contact pick; it is sent together with telNum.
     */
    private String contactName;
    /**
     * Set by onShowFileChooser and answered under request code 31.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Dispatches each activity result by request code. Cases 30 and 31 return early when their
     * callback is missing, which also skips the super call at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK from the scanner is expected to carry extras holding the
                    // "result" string.
                    Bundle b = data.getExtras();
                    scanResult = b.getString("result");
                    Logger.i(TAG, "scan result=" + scanResult);
                    if (scanCallback != null) {
                        getWebView().loadUrl("javascript:" + scanCallback + "('" + escapeJs(scanResult) + "')");
                    }
                }
                break;
            case REQUEST_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactUri = data.getData();
                    // managedQuery ties the cursor to the activity's lifecycle; it is closed
                    // explicitly only on platforms older than Ice Cream Sandwich.
                    Cursor cursor = managedQuery(contactUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        telNum = AppUtils.trimTelNum(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    }
                    // The callback is called even when the cursor is empty, and then it receives
                    // the previously picked values.
                    if (contactCallback != null) {
                        getWebView().loadUrl("javascript:" + contactCallback + "('" + escapeJs(telNum) + "','" + escapeJs(contactName) + "')");
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                }

                break;
            // With no result data, a cancel toast is shown and the activity closes. Otherwise the
            // login activity is started again with the progress view hidden (8 is View.GONE).
            case 1111:
                if(data==null){
                    Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    startLoginActivity(8);
                }
                break;
            case 30:
                if (fileCallback == null) {
                    return;
                }
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                Logger.e("file uri = " + result);
                if (result != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(result, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    Logger.e("column_index = " + column_index);
                    String filePath = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        filePath = cursor.getString(column_index);
                    }
                    Logger.e("filePath = " + filePath);
                    if (filePath == null) {
                        fileCallback.onReceiveValue(null);
                    } else {
                        fileCallback.onReceiveValue(Uri.parse("file:///" + filePath));
                    }
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
                break;
            // Delivers the picked URI as a one-element array, or null when the user cancelled or
            // returned no data.
            case 31:
                if (fileChooserCallback == null) {
                    return;
                }
                result = data == null || resultCode != RESULT_OK ? null : data.getData();
                Logger.e("file uri = " + result);
                if (result == null) {
                    fileChooserCallback.onReceiveValue(null);
                }else{
                    fileChooserCallback.onReceiveValue(new Uri[]{result});
                }
                fileCallback = null;
                break;
            // Returning from the date settings, whatever the result, reruns initApis, which
            // reconfigures the WebView and reloads the intent's URL.
            case 4:
                initApis();
                break;
            // The result code is ignored; syncCookiesAndReload itself closes the activity when no
            // auth token exists afterwards.
            case REQUEST_LOGIN:
                syncCookiesAndReload();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From here until onStart, mHandler discards every message except the Alipay result.
     */
    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    /**
     * Stops any load in progress before the activity is torn down; the WebView itself is not
     * destroyed here.
     */
    @Override
    protected void onDestroy() {
        getWebView().stopLoading();
        super.onDestroy();
    }

    /**
     * Hands each download URL to whatever app handles ACTION_VIEW. It keeps its own reference to
     * the activity it was created for.
     */
    class ExternalDownloadListener implements DownloadListener {
        private BaseWebActivity activity;

        private ExternalDownloadListener(BaseWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * Starts a new thread for each fix. The longitude is passed before the latitude, matching
     * queryAddressByGeo's parameter order. The result, or null, goes back through MSG_ADDRESS.
     */
    private void requestAddress(final double lng, final double lat) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (yellowPageApi == null) {
                    yellowPageApi = VelrotoApiFactory.createYellowPageApi(getApplicationContext());
                }
                VelrotoLocation address = yellowPageApi.queryAddressByGeo(lng, lat, addressMode);
                Logger.i(TAG, "address = "  + address);
                Message msg = Message.obtain();
                msg.what = MSG_ADDRESS;
                msg.obj = address;
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }

    /**
     * The back key is always consumed. Loading is stopped first, and then a registered page
     * handler runs. If there is none, the WebView goes back in its history, or the activity closes
     * when there is no history left. All other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getWebView() != null) {
                getWebView().stopLoading();
            }
            if (backPressedCallback != null) {
                getWebView().loadUrl("javascript:" + backPressedCallback + "()");
            } else {
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
