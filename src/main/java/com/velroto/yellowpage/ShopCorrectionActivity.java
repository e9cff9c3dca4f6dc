/*
 * Shows a web page in an embedded WebView for correcting a shop's details, adding a shop or
 * contacting support, picked by an integer "type" passed in the launching Intent. onCreate copies
 * the Intent extras into fields and then builds the views, configures the WebView and turns those
 * fields plus app-wide config values into a URL with a query string, which it loads. The back key
 * steps back through the WebView's page history first. Only when no earlier page is left does it
 * finish the activity with a custom exit animation.
 */
package com.velroto.yellowpage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ResourceUtil;

public class ShopCorrectionActivity extends BaseActivity {
    static final String TAG = ShopCorrectionActivity.class.getSimpleName();
    static final String CORRECTION_URL_PATTERN = "https?://\\w*?\\.shopinfo\\.example/correction([\\s\\S]*?)";
    private WebView webView;
    RelativeLayout loadingView;
    TextView titleView;
    private String shopId;
    private String ref;
    private int type;
    private String telNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_correction);
        LogUtil.e(TAG, "onCreate");

        // Missing string extras come back as null, and StringBuffer.append writes null as the text
        // "null" into the query. A missing "type" becomes 0, which matches none of the URL cases
        // below.
        shopId = getIntent().getStringExtra("shopId");
        telNum = getIntent().getStringExtra("telnum");
        type = getIntent().getIntExtra("type", 0);
        ref = getIntent().getStringExtra("ref");

        initViewsAndLoadPage();
    }

    private void initViewsAndLoadPage() {
        ImageButton mBackBtn = (ImageButton) findViewById(R.id.bt_topbar_back);

        loadingView = (RelativeLayout) findViewById(ResourceUtil.getId(
                getApplicationContext(), "view_loading"));
        webView = (WebView) findViewById(R.id.mWebView);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);

        // Must run after webView is assigned above, because initWebView dereferences that field
        // straight away.
        initWebView();

        mBackBtn.setOnClickListener(new BackClickListener(
                ShopCorrectionActivity.this));

        String currentReqUrl = null;

        // Each case builds a query that starts with "?" and joins the remaining pairs with "&".
        // For example, type 2 with shopId "42" and telnum "555" yields
        // "?shopid=42&apikey=…&app=…&t=555&uid=…".
        StringBuffer tmp = new StringBuffer();
        switch (type) {
            case 1:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&uid=").append(AppConfig.uid);
                currentReqUrl = "https://m.shopinfo.example/correction-name"
                        + tmp.toString();
                break;
            // Types 2 and 4 load the same correction-others page, but only type 2 also sends the
            // telephone number as "t".
            case 2:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&t=").append(telNum);
                tmp.append("&uid=").append(AppConfig.uid);

                currentReqUrl = "https://m.shopinfo.example/correction-others"
                        + tmp.toString();
                break;
            // Sends the same parameters as type 2, aimed at a different page path.
            case 3:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&t=").append(telNum);
                tmp.append("&uid=").append(AppConfig.uid);

                currentReqUrl = "https://m.shopinfo.example/correction-private"
                        + tmp.toString();
                break;
            // 其他
            case 4:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&uid=").append(AppConfig.uid);
                currentReqUrl = "https://m.shopinfo.example/correction-others"
                        + tmp.toString();
                break;
            case 5:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&uid=").append(AppConfig.uid);
                currentReqUrl = "https://m.shopinfo.example/correction-tels"
                        + tmp.toString();
                break;
            case 6:
                tmp.append("?shopid=").append(shopId);
                tmp.append("&apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&uid=").append(AppConfig.uid);
                currentReqUrl = "https://m.shopinfo.example/correction-feedback"
                        + tmp.toString();
                break;
            /**
             * 添加商铺
             */
            case 9:
                // Adding a shop has no shop yet, so it clears the title and sends no shopid. It
                // passes "ref" and the telephone number instead.
                titleView.setText("");
                tmp.append("?apikey=").append(AppConfig.apiKey);
                tmp.append("&app=").append(AppConfig.appName);
                tmp.append("&ref=").append(ref);
                tmp.append("&uid=").append(AppConfig.uid);
                tmp.append("&t=").append(telNum);
                currentReqUrl = "https://m.shopinfo.example/correction-add"
                        + tmp.toString();
                LogUtil.i(TAG, "H5_ADD_SHOP_API:" + currentReqUrl);
                break;
            // 联系客服
            case 10:
                // The contact page gets only the API key, with no shop or user parameters.
                tmp.append("?apikey=").append(AppConfig.apiKey);
                currentReqUrl = "https://m.shopinfo.example/contact" + tmp.toString();
                webView.loadUrl(currentReqUrl);
                break;
            default:
                break;
        }

        LogUtil.i(TAG, "onCreate load:" + currentReqUrl);
        webView.loadUrl(currentReqUrl);
    }

    private void initWebView() {
        // JavaScript, DOM storage and database storage are switched on so the loaded pages can run
        // scripts and keep client-side data.
        webView.getSettings().setJavaScriptEnabled(true); // 可用JS
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Zoom needs both the built-in controls and support turned on; display controls
        // additionally shows the on-screen buttons.
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true); // 可缩放
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // One folder under the app's private files directory serves as the path for both the
        // database and the app cache.
        String cacheDirPath = this.getFilesDir().getAbsolutePath()
                + "/webcache01/";
        LogUtil.i(TAG, "cacheDirPath=" + cacheDirPath);
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

        // Both clients receive this activity, so page-load and browser-chrome events are handled
        // with access to it.
        webView.setWebViewClient(new CorrectionWebViewClient(this));
        webView.setWebChromeClient(new CorrectionWebChromeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true so the back key counts as handled whenever the back branch runs.
        boolean action = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Going back in the WebView's history takes priority, so the user leaves the activity
            // only from the first page loaded.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (webView != null) {
                    webView.stopLoading();
                }
                finish();

                // Called right after finish so the given animations replace the default transition
                // for closing this screen.
                overridePendingTransition(R.anim.back_left_in,
                        R.anim.back_right_out);
            }
        } else {
            // Keys other than back go to the default handling, and its result is returned as is.
            action = super.onKeyDown(keyCode, event);
        }
        return action;
    }
}
