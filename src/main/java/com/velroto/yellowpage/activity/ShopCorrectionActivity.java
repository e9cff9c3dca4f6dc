/*
 * Shows a shop correction form inside a WebView. The base-class order matters here: findViewById
 * finds the views and also configures the WebView, so initData can then build a URL from the
 * intent extras (shopId, telnum, type, ref) and load it. Page-load callbacks switch between a
 * loading view and a reload panel, and tapping the reload panel retries the last URL when a
 * network is present. A JavaScript alert whose text reports success closes the activity, and Back
 * steps through web history before finishing.
 */
package com.velroto.yellowpage.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.util.DebugLog;
import com.velroto.yellowpage.util.DisplayOptions;

public class ShopCorrectionActivity extends BaseActivity2 implements View.OnClickListener{
	private final static String TAG = "ShopCorrectionActivity";
	private WebView webView;
	/**
	 * Set by initData. onClick reuses it for retries and skips loading while it is still null.
	 */
	private String url = null;
	private RelativeLayout reloadLayout;
	private RelativeLayout loadingView;
	/**
	 * Consumed once in onActivityResult for request code 100, then cleared so a later result
	 * cannot be delivered to it again.
	 */
	private ValueCallback<Uri> filePathCallback;
	private ActionBar mActionBar;

	private String shopId;
	private String telNum;
	/**
	 * Selects which page initData builds. It defaults to 0 when the extra is missing, and 0
	 * matches no case.
	 */
	private int type;
    private String refSource;
	
	/**
	 * JavaScript is enabled because the form reports its outcome through alerts handled below. DOM
	 * storage, the database and the app cache all share one directory under the app's files dir,
	 * which is the same directory SplashActivity's cache cleanup deletes.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/yicha/app/";  
			//设置缓存路径
			DebugLog.i(TAG, "cacheDirPath=" + cacheDirPath);
		webView.getSettings().setDatabasePath(cacheDirPath);
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAppCacheEnabled(true);
		
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				    DebugLog.e(TAG, "intercept url:" + url);
				if (url.matches("http://\\w*?\\.yicha\\.example/correction([\\s\\S]*?)")) {
					DebugLog.i(TAG, "CORRECTION_DETAIL");

					view.loadUrl(url);
				} else {
					view.loadUrl(url);
				}
				// Loading the URL in the same view and returning true keeps every navigation
				// inside this WebView instead of handing it to another app.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A new load hides any earlier error panel and shows the spinner. onPageFinished
				// only hides the spinner, so a reload panel shown by onReceivedError during the
				// same load stays visible.
				reloadLayout.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadingView.setVisibility(View.GONE);
	 			reloadLayout.setVisibility(View.VISIBLE);
	 			Toast.makeText(getApplicationContext(), getString(R.string.webview_network_not_available), Toast.LENGTH_SHORT).show();
			}
			
		});
		
		// Returning true consumes every long press, so the WebView's default long-press handling
		// never runs.
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				    DebugLog.e(TAG, "onJsPrompt " + url);
				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult result) {
				    DebugLog.e(TAG, "onJsConfirm " + message);
				return super.onJsConfirm(view, url, message, result);
			}
			
			@Override
			public boolean onJsAlert(WebView view, String url, final String message,
					JsResult result) {
				    DebugLog.e(TAG, "onJsAlert " + message);
				// The page signals a completed submission with an alert whose message contains the
				// Chinese word for success. That message is shown as a toast after the activity
				// finishes; any other non-null message is only toasted.
				if(message != null && message.contains("成功")) {
					//提交反馈，关闭当前页面
					finish();
					overridePendingTransition(R.anim.back_left_in,
		                    R.anim.back_right_out);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				} else if(message != null){
				    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
				// Cancelling the result and returning true replaces the native alert dialog with
				// the toast and lets the page's script continue.
				result.cancel();
				return true;
			}
			
		});
	}
	
	 /**
	  * Back first walks the WebView history. Only when no history is left does it stop loading,
	  * finish with the back animation and hide the keyboard. Either way the event is consumed, and
	  * other keys go to BaseActivity2.
	  */
	 @Override  
     public boolean onKeyDown(int keyCode, KeyEvent event) { 
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			    if(webView.canGoBack()) {
			        webView.goBack();//返回上个页面
	    			return true;
	            }else{
	            	webView.stopLoading();
	            	finish();
	            	overridePendingTransition(R.anim.back_left_in,
	                        R.anim.back_right_out);
	            	hideKeyboard();
	            	return true;
	            } 
	         }
			return super.onKeyDown(keyCode, event);
	  
     }
	 
	 /**
		 * 主动关闭输入法
		 */
		public void hideKeyboard() {
			// With no focused view there is no window token to hide the input method from, so
			// nothing is done.
			View focus = getCurrentFocus();
			if (focus != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(focus.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The retry shows the spinner, then either reloads url or, when offline, restores the
			// error panel with a toast. No WebViewClient callback fires in the offline branch, so
			// the panels are set here directly.
			case R.id.rl_reload:
	 			reloadLayout.setVisibility(View.GONE);
	 			loadingView.setVisibility(View.VISIBLE);
	 			if (com.velroto.yellowpage.http.HttpHelper.hasNetwork(getApplicationContext())) {
	 				if(url != null) {
	 					webView.loadUrl(url);
	 				}
	 			} else {
	 				Toast.makeText(getApplicationContext(), getString(R.string.webview_network_not_available), Toast.LENGTH_SHORT).show();
	 				loadingView.setVisibility(View.GONE);
		 			reloadLayout.setVisibility(View.VISIBLE);
	 			}
	 			break;
			default:
				break;
			}
		}

		@Override
		protected void setContentLayout() {
			setContentView(R.layout.activity_correction);
		}

		@Override
		protected void findViewById() {
			loadingView = (RelativeLayout) findViewById(R.id.velroto_superyellowpage_view_loading);
			webView = (WebView) findViewById(R.id.mWebView);
			reloadLayout = (RelativeLayout) findViewById(R.id.rl_reload);
			// initWebView runs here because the base class calls findViewById before setListener
			// and initData, so settings and clients are in place before the first load.
			initWebView();
		}

		@Override
		protected void setListener() {
            reloadLayout.setOnClickListener(this);
		}

		@Override
		protected void initData() {

			// A missing string extra is null, and StringBuffer appends it as the text null in the
			// query.
			shopId = getIntent().getStringExtra("shopId");
			telNum = getIntent().getStringExtra("telnum");
			type = getIntent().getIntExtra("type", 0);
            refSource = getIntent().getStringExtra("ref");
            StringBuffer buffer = new StringBuffer();
			// Types 2, 3 and 9 also send the phone number as t, and 9 and 10 send no shopid. Types
			// 2 and 4 share correction-others, with 4 omitting t. Example: type 5 with shopId
			// "123" gives
			// .../correction-tels?shopid=123&apikey=<AppConfig.apiKey>&app=<DisplayOptions.appName>&uid=<DisplayOptions.uid>.
			switch (type) {
			case 1:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-name".concat(buffer.toString());
				break;
			case 2:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&t=").append(telNum).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-others".concat(buffer.toString());
				break;
			case 3:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&t=").append(telNum).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-private".concat(buffer.toString());
				break;
			case 4:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-others".concat(buffer.toString());
				break;
			case 5:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-tels".concat(buffer.toString());
				break;
			case 6:
				buffer.append("?shopid=").append(shopId).append("&apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&uid=").append(DisplayOptions.uid);
				url = "http://m.yicha.example/correction-feedback".concat(buffer.toString());
				break;
            case 9:
                buffer.append("?apikey=").append(AppConfig.apiKey).append("&app=").append(DisplayOptions.appName).append("&ref=").append(refSource).append("&uid=").append(DisplayOptions.uid).append("&t=").append(telNum);
                url = "http://m.yicha.example/correction-add".concat(buffer.toString());
                DebugLog.i(TAG, "H5_ADD_SHOP_API:" + url);
                break;
			// Type 10 sends only the API key and goes to a contact page rather than a correction
			// page.
			case 10:
				buffer.append("?apikey=").append(AppConfig.apiKey);
				url = "http://m.yicha.example/contact".concat(buffer.toString());
				webView.loadUrl(url);
				break;
			default:
				break;
			}
			DebugLog.i(TAG, "onCreate load:" + url);
			Log.i("TRACE", "url = " + url);
			webView.loadUrl(url);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

			// Request code 100 hands a picked file to the pending page callback. A cancelled pick
			// or a missing intent delivers null, which still completes the callback.
			if (requestCode == 100) {
				if (null == filePathCallback) {
					return;
				}
				Uri result = intent == null || resultCode != RESULT_OK?null:intent.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
                super.onActivityResult(requestCode, resultCode, intent);

		};
		
		@Override
		protected void setupActionBar() {
			// getActionBar can return null, and then all configuration is skipped. The up arrow is
			// shown with the home icon hidden, and a tap on it is handled by
			// BaseActivity2.onOptionsItemSelected.
			mActionBar = getActionBar();
			if (mActionBar != null) {
				mActionBar.setDisplayHomeAsUpEnabled(true);
				mActionBar.setDisplayShowTitleEnabled(true);
				mActionBar.setDisplayShowHomeEnabled(false);
				mActionBar.setTitle("内容纠错");
			}
		}

}
