/*
 * Shows one remote correction, feedback, add-shop or contact page in a WebView, picked by the
 * intent's "type" extra. The query string carries the shop id, API key, app name and device id,
 * plus the phone number or referrer for some types. Device statistics are set as cookies for the
 * site and synced before the page loads. The WebView client switches between the loading and
 * reload overlays, and the reload overlay retries the same page. The chrome client turns
 * JavaScript alerts into toasts and closes the activity on a marked success alert. The back key
 * walks the WebView history before closing with a slide animation.
 */
package com.velroto.superyellowpage.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.event.EventData;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

public class ShopCorrectionActivity extends BaseActivity implements OnClickListener {
	private final static String correctionUrlRegex="http://\\w*?\\.shopinfo\\.example/correction([\\s\\S]*?)";
	final static String tag = ShopCorrectionActivity.class.getSimpleName();
	private String shopId;
	private String phoneNumber;
	/**
	 * This is 0 when the intent has no "type" extra. Like any value the switch does not list, it
	 * leaves pageUrl null.
	 */
	private int correctionType;
	/**
	 * This holds the built page URL, which the reload click reuses. The reload click checks it for
	 * null before loading.
	 */
	private String pageUrl;
	private WebView webView;
	/**
	 * The loading overlay, reload overlay and title are package-private, and the inner WebView and
	 * chrome clients change them directly.
	 */
	RelativeLayout loadingView;
	RelativeLayout reloadView;
	TextView titleView;
	private RelativeLayout contentView;
	private String referrer;

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(),
				"velroto_superyellowpage_activity_correction");
	}

	@Override
	protected void findViewById() {
		contentView=(RelativeLayout)findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),
				"velroto_superyellowpage_rl_content"));
		loadingView = (RelativeLayout) findViewById(VelrotoResourceMap
				.getViewId(getApplicationContext(),
						"velroto_superyellowpage_view_loading"));
		webView = (WebView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(),
				"velroto_superyellowpage_mWebView"));
		titleView=(TextView) findViewById(VelrotoResourceMap
				.getViewId(getApplicationContext(),
						"velroto_superyellowpage_tv_topbar_title")); 
		reloadView=(RelativeLayout)findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),
				"velroto_superyellowpage_rl_reload"));
		
	}

	@Override
	protected void setListener() {
		reloadView.setOnClickListener(this);
		contentView.setOnClickListener(this);
		// onClick unboxes these tags to choose an action, so every view given this listener needs
		// an Integer tag: 1 means reload and 2 means close.
		reloadView.setTag(1);
		contentView.setTag(2);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// A missing string extra gives null, and StringBuffer.append writes it as the text "null".
		// With no "shopId" extra, the query starts "?shopid=null".
		shopId = getIntent().getStringExtra("shopId");
		phoneNumber = getIntent().getStringExtra("telnum");
		correctionType = getIntent().getIntExtra("type", 0);
		referrer=getIntent().getStringExtra("ref");
		webView.getSettings().setJavaScriptEnabled(true);
		// 让 WebView 去使用缓存，当缓存不可用时，会自动从网络加载
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// Returning false does not consume the long click, so the WebView's default long-press
		// handling still runs.
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		// 设置可以使用localStorage
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database and the app cache share this one directory under the app's files dir, so
		// both settings below point at the same path.
		String cacheDirPath = getFilesDir().getAbsolutePath()+ Constant.APP_H5_CACHE_DIRNAME;
		Logger.i(tag, "cacheDirPath="+cacheDirPath);
		webView.getSettings().setDatabasePath(cacheDirPath);  
		webView.getSettings().setAppCachePath(cacheDirPath);  
	    webView.getSettings().setAppCacheEnabled(true);  
		webView.setWebViewClient(new CorrectionWebViewClient());
		webView.setWebChromeClient(new CorrectionChromeClient());
		// Each case builds its own query string. For type 1 and shopId "42", the result is
		// "?shopid=42&apikey=…&app=…&uid=…", added to the name-correction page.
		StringBuffer buffer = new StringBuffer();
		switch (correctionType) {
			case 1://纠正店名
				buffer.append("?shopid=").append(shopId);
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-name".concat(buffer.toString());
				break;
			// Types 2 and 4 load the same page, but only type 2 adds the phone number as "t".
			case 2:
				buffer.append("?shopid=").append(shopId);
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&t=").append(phoneNumber);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-others".concat(buffer.toString());
				break;
			case 3://私人号码
				buffer.append("?shopid=").append(shopId);
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&t=").append(phoneNumber);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-private".concat(buffer.toString());
				break;
			case 4://其他号码
				buffer.append("?shopid=").append(shopId);
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-others".concat(buffer.toString());
				break;
			case 5://纠正电话
				buffer.append("?shopid=").append(shopId);
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-tels".concat(buffer.toString());
				break;
			case 6://用户反馈
				buffer.append("?shopid=").append(shopId); 
				buffer.append("&apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				pageUrl="https://m.shopinfo.example/correction-feedback".concat(buffer.toString());
				break;
			// Type 9 has no shop id. It clears the title until onPageFinished sets the page's
			// title, and it sends the referrer as "ref" and the phone number as "t".
			case 9:
				titleView.setText("");
				buffer.append("?apikey=").append(Constant.API_KEY);
				buffer.append("&app=").append(Constant.APP_NAME);
				buffer.append("&ref=").append(referrer);
				buffer.append("&uid=").append(Constant.GLOBLE_DEVICE_ID);
				buffer.append("&t=").append(phoneNumber);
				pageUrl="https://m.shopinfo.example/correction-add".concat(buffer.toString());
				Logger.i(tag, "H5_ADD_SHOP_API:"+pageUrl);
				break;
			// Type 10 sends only the API key.
			case 10:
				buffer.append("?apikey=").append(Constant.API_KEY);
				pageUrl="https://m.shopinfo.example/contact".concat(buffer.toString());
				break;
			// Unlisted types leave pageUrl null.
			default:
				break;
		}
		Logger.i(tag, "onCreate load:"+pageUrl);
		// The sync manager is created before the cookie manager is used, so the startSync and sync
		// calls below have an instance to work on.
		CookieSyncManager cookieSync= CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // device statistics handed to the H5 pages as cookies
        cookieManager.setCookie("https://www.shopinfo.example", "stat_viewts="+Utils.getViewts(context));
        // Each setCookie call stores one name=value pair for the site root. That lets the H5 pages
        // read the app version, device, carrier, network type and screen resolution.
        cookieManager.setCookie("https://www.shopinfo.example", "stat_vc="+Utils.getVc(context));
        cookieManager.setCookie("https://www.shopinfo.example", "stat_idts="+Utils.getIdts(context));
        cookieManager.setCookie("https://www.shopinfo.example", "stat_carrier="+Utils.getCarrier(context));
        cookieManager.setCookie("https://www.shopinfo.example", "stat_devt="+Build.MODEL);
        cookieManager.setCookie("https://www.shopinfo.example", "stat_mfc="+Build.MANUFACTURER);
        cookieManager.setCookie("https://www.shopinfo.example", "stat_osver="+Build.VERSION.RELEASE);
        cookieManager.setCookie("https://www.shopinfo.example", "stat_nw="+Utils.getNetWorkType(context));
        cookieManager.setCookie("https://www.shopinfo.example", "stat_reso="+Utils.getScreenResolution(context));
        // stat_ref takes the previous URL kept by the application-wide map.
        cookieManager.setCookie("https://www.shopinfo.example", "stat_ref="+ApplicationMap.getInstance().getPreviousUrl());
	 
        // Syncing before loadUrl pushes the cookies to storage, so the first request of the page
        // can carry them.
        cookieSync.startSync();  
        cookieSync.sync();  
		
		// The cookie string is read back only to log it.
		String cookieStr = cookieManager.getCookie("https://www.shopinfo.example");
		Logger.i(tag, "processLogic CookieSyncManager sync "+cookieStr);
		webView.loadUrl(pageUrl);
		 
	}

	@Override
	protected void onEventMainThread(int eventType, EventData event) {
		
	}

	private void configureWebView() {  
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath()+ Constant.APP_H5_CACHE_DIRNAME;
		Logger.i(tag, "cacheDirPath="+cacheDirPath);
		webView.getSettings().setDatabasePath(cacheDirPath);  
		webView.getSettings().setAppCachePath(cacheDirPath);  
		webView.getSettings().setAppCacheEnabled(true);  
		webView.setWebViewClient(new CorrectionWebViewClient());
		webView.setWebChromeClient(new CorrectionChromeClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here. It goes back one page while history exists, and
		// otherwise stops loading and finishes with the same slide animation as the close click.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				if (webView != null) {
					webView.stopLoading();
				}
				finish();
				overridePendingTransition(VelrotoResourceMap.getAnimId(
						getApplicationContext(),
						"velroto_superyellowpage_back_left_in"), VelrotoResourceMap
						.getAnimId(getApplicationContext(),
								"velroto_superyellowpage_back_right_out"));
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// This switches on the Integer tag set in setListener.
		switch((Integer)v.getTag()){
		case 2:
			finish();
			overridePendingTransition(VelrotoResourceMap.getAnimId(
					getApplicationContext(),
					"velroto_superyellowpage_back_left_in"), VelrotoResourceMap
					.getAnimId(getApplicationContext(),
							"velroto_superyellowpage_back_right_out"));
			break;
		case 1:
			// The loading overlay shows while the retry starts. Without a network, a toast appears
			// and the reload overlay comes back so the user can try again.
			reloadView.setVisibility(View.GONE);	
			loadingView.setVisibility(View.VISIBLE);
			if(NetUtils.hasNetwork(getApplicationContext())){
				if(pageUrl!=null){
					// This retries the original pageUrl, not the page that failed.
					webView.loadUrl(pageUrl);
				}
			}else{
				Toast.makeText(
						getApplicationContext(),
						getString(VelrotoResourceMap
								.getStringId(getApplicationContext(),
										"velroto_superyellowpage_detail_network_not_available")),
						Toast.LENGTH_SHORT).show();
				loadingView.setVisibility(View.GONE);
				reloadView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	private final class CorrectionWebViewClient extends WebViewClient {

		// keeps every navigation inside this WebView
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView, and returning true stops any other app
			// from handling it. The regex test changes nothing about where the URL goes.
			Logger.e(tag, "intercept url:"+url);
			if (url.matches(correctionUrlRegex)) {
				Logger.i(tag, "CORRECTION_DETAIL");
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page start, including a retry, shows the loading overlay and hides the reload
			// overlay.
			loadingView.setVisibility(View.VISIBLE);
			reloadView.setVisibility(View.GONE);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			// The page's own title replaces the top-bar title and makes it visible, even when type
			// 9 cleared it before.
			String title = view.getTitle();
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// A load error hides the loading overlay and shows the reload overlay. A click on that
			// overlay then retries pageUrl.
			Logger.e(tag, "onReceivedError");
			loadingView.setVisibility(View.GONE);
			reloadView.setVisibility(View.VISIBLE);
		}
	}

	private final class CorrectionChromeClient extends WebChromeClient {

		// an alert containing "\u6210\u529f" closes the page
		@Override
		public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Logger.e(tag, "onJsAlert "+message);
			// An alert that contains the escaped text in this check closes the activity and still
			// shows the message as a toast. Any other non-null alert only shows a toast. A null
			// message shows nothing.
			if (message != null && message.contains("\u6210\u529f")) {
				ShopCorrectionActivity.this.finish();
				ShopCorrectionActivity.this.overridePendingTransition(VelrotoResourceMap.getAnimId(
						getApplicationContext(),
						"velroto_superyellowpage_back_left_in"), VelrotoResourceMap
						.getAnimId(getApplicationContext(),
								"velroto_superyellowpage_back_right_out"));
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			} else if (message != null) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
			// Cancelling completes the pending alert so the page script can continue. Returning
			// true tells the WebView the alert was handled, so it shows no default dialog.
			result.cancel();
			return true;
		}

		@Override
		public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			Logger.e(tag, "onJsConfirm "+message);
			// Confirm and prompt dialogs are only logged and then left to WebChromeClient's
			// default handling.
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			Logger.e(tag, "onJsPrompt "+url);
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}
}
