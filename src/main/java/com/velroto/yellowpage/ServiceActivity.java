/*
 * Shows a web page from the link extra in a WebView, with the title extra in the top bar and a
 * loading overlay while pages load. The WebViewClient routes clicked URLs: tel: goes to the
 * dialer, geo: to a viewing app, directory page, detail and webapp addresses to a new instance of
 * this activity, and anything else loads in place. Script alert and confirm calls are answered by
 * a bottom popup whose buttons confirm or cancel the pending JsResult. The back key walks the
 * WebView history before it closes the screen.
 */
package com.velroto.yellowpage;

import java.util.Locale;
import java.util.regex.Pattern;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.yellowpage.util.LogUtil;

public class ServiceActivity extends Activity implements OnClickListener {

	protected  static final String TAG = ServiceActivity.class.getSimpleName();
	
	/**
	 * The patterns are applied with Pattern.matches, so the whole lowercased URL must match: here
	 * tel: followed only by non-whitespace, so "tel:5550100" matches but a URL containing a space
	 * does not.
	 */
	private static final String TEL_PATTERN = "tel:[\\S]*?";

	private static final String GEO_PATTERN = "geo:[\\S]*?";

	private static final String CITY_PAGE_PATTERN = "http://\\w*?\\.directory\\.example/page\\?c=([\\s\\S]*?)";

	private static final String DETAIL_PATTERN = "http://\\w*?\\.directory\\.example/detail/([\\s\\S]*?)";
	
	/**
	 * Matches any URL that has /webapp/ anywhere in it, whatever the host or scheme.
	 */
	private static final String WEBAPP_PATTERN = "[\\s\\S]*?/webapp/[\\s\\S]*?";

	private WebView webView;
	/**页面名称*/
	TextView titleView;
	/**加载动画*/
	RelativeLayout loadingView;
	/**返回*/
	private ImageButton backButton;

	/**
	 * link and title come from intent extras in onCreate; a null link means the WebView is set up
	 * but loads nothing, and a null title leaves the title view empty.
	 */
	private String link;

	private String title;

	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		
		link = getIntent().getStringExtra("link");
		title = getIntent().getStringExtra("title");
		
		initViews();
		initWebView();
	}
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		webView = (WebView) findViewById(R.id.mWebView);
		titleView = (TextView) findViewById(R.id.tv_topbar_title);
		loadingView = (RelativeLayout) findViewById(R.id.view_loading);
		backButton = (ImageButton) findViewById(R.id.bt_topbar_back);
		
		titleView.setText(title);
		
		backButton.setOnClickListener(this);
	}
	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// JavaScript must be on for the page's alert and confirm calls to reach the
		// WebChromeClient below and for the registered bridge object to be visible to scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 默认的缓存使用模式
		webView.getSettings().setDisplayZoomControls(true);// 支持缩放按钮
		webView.getSettings().setBuiltInZoomControls(true);// 启用内置缩放装置
		webView.getSettings().setSupportZoom(true);// 启用缩放(使上面设置生效)

		webView.getSettings().setDomStorageEnabled(true);// 开启HTML5 DOM
															// Storage API
		webView.getSettings().setDatabaseEnabled(true);// 开启HTML5 Database API
		// 设定html5缓存文件的路径
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/appcache01/";
		LogUtil.i(TAG, "cacheDirPath=" + cacheDirPath);
		// The HTML5 database and the application cache share one directory under the app's private
		// files directory.
		webView.getSettings().setDatabasePath(cacheDirPath);
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAppCacheEnabled(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingView.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The lowercased copy is used only for matching; the intents receive the original
				// url so its case is kept.
				final String tmpUrl = url.toLowerCase(Locale.getDefault());

				if (Pattern.matches(TEL_PATTERN, tmpUrl)) {// 拨打电话
					// Dial and map intents go through startActivitySafely, so a device with no
					// matching app shows a toast instead of failing.
					startActivitySafely(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} else if (Pattern.matches(CITY_PAGE_PATTERN, tmpUrl) || Pattern.matches(DETAIL_PATTERN, tmpUrl)) {// 打开页面
					// Directory page and detail links open in a new ServiceActivity with an empty
					// title rather than in this WebView, so each one stacks a new screen.
					Intent intent =  new Intent(getApplicationContext(), ServiceActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("link", url);
					startActivity(intent);
				}else if (Pattern.matches(WEBAPP_PATTERN, tmpUrl)) {// 打开页面
					Intent intent =  new Intent(getApplicationContext(), ServiceActivity.class);
					intent.putExtra("title", "");
					intent.putExtra("link", url);
					startActivity(intent);
				} else if (Pattern.matches(GEO_PATTERN, tmpUrl)) {// 地图
					startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					// Returning false lets the WebView load any other URL itself; the true below
					// marks the URL as handled here.
					return false;
				}
				return true;
			}
		});

		// Returning true from these callbacks means the page waits until the popup from showPopup
		// calls confirm or cancel on the JsResult.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				showPopup(view, message, result);
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				showPopup(view, message, result);
				return true;
			}
		});

		// The JsBridge instance is exposed to page scripts under the name back.
		webView.addJavascriptInterface(new JsBridge(), "back");

		if (link != null) {
			webView.loadUrl(link);
		}
	}
	/**
	 * H5界面回调函数
	 *
	 */
	private final class JsBridge {
		
		@SuppressWarnings("unused")
		private void onClickFromJs(){
			LogUtil.e(TAG, "JS CallBack method clickOnAndroid");
			// The toast is posted through handler instead of shown here; handler is built during
			// activity construction on the main thread, so message 10 is handled there.
			handler.sendEmptyMessage(10);
		}
	}
	/**
	 * Handles only message 10; any other code is ignored.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				Toast.makeText(getApplicationContext(), "由H5界面返回!!!", Toast.LENGTH_LONG).show();
				break;
			}
		

		};
	};

	/**
	 * Launches the intent with a push-left transition in place of the default one.
	 */
	public final void startActivityWithAnimation(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public final void startActivitySafely(Intent intent) {
		// Any failure to start, such as no app for the intent, is caught and reported with the
		// intent_not_found toast.
		try {
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds a new confirm-style panel for each script dialog but reuses popupWindow. The text
	 * defaults to 提示 and is replaced by any non-empty message. View tags drive the shared click
	 * handler: 1 for the cancel button and the backdrop, 2 for confirm, and 3 for the panel
	 * itself, so taps inside the panel are swallowed instead of cancelling.
	 */
	protected final void showPopup(final View parent, String message, final JsResult result) {
		View contentView = View.inflate(getApplicationContext(), R.layout.switch_city_popup_menu, null);

		TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_update_info);

		Button btnConfirm = (Button) contentView.findViewById(R.id.bt_dial);

		Button btnCancel = (Button) contentView.findViewById(R.id.bt_cancel);

		tvMessage.setText("提示");

		btnConfirm.setText("确定");

		btnCancel.setText("取消");

		if (message != null && message.length() > 0) {
			tvMessage.setText(message);
		}

		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout ll_popup = (LinearLayout) popupWindow.getContentView().findViewById(R.id.ll_popup);

				switch ((Integer) v.getTag()) {
				case 1: // 取消即 RootView
					// Clearing the dismiss listener first stops onDismiss from calling cancel a
					// second time on a JsResult that is answered here.
					popupWindow.setOnDismissListener(null);
					// cancel reaches the page at once, while the panel slides out and the window
					// is dismissed only when the fade-out ends.
					ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_out));
					AnimationSet set = new AnimationSet(true);
					Animation alpha = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					alpha.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							popupWindow.dismiss();
						}
					});
					set.addAnimation(alpha);

					popupWindow.getContentView().startAnimation(set);

					result.cancel();
					break;
				case 2: // 确定
					// The listener is cleared here as in the cancel case, so dismissing after
					// confirm does not also cancel the result.
					popupWindow.setOnDismissListener(null);
					popupWindow.dismiss();
					result.confirm();
					break;

				default: // 啥也不做
					break;
				}
			}
		};

		btnCancel.setOnClickListener(onClickListener);
		btnCancel.setTag(1);
		btnConfirm.setOnClickListener(onClickListener);
		btnConfirm.setTag(2);
		contentView.setOnClickListener(onClickListener);
		contentView.setTag(1);
		Animation set = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		contentView.startAnimation(set);
		LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));
		ll_popup.setOnClickListener(onClickListener);
		ll_popup.setTag(3);

		// Created and configured once; outside touches are not accepted, so only the buttons, the
		// backdrop or a back dismissal can close it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(false);
		}

		// Back closes the popup without a button: the script's dialog is cancelled
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// This listener is set again on every show because both button handlers clear it;
				// without it a back dismissal would leave the page's dialog unanswered.
				result.cancel();
			}
		});
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		// The WebView passed in as parent only supplies a window to attach to; the full-screen
		// popup sits at the bottom.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_topbar_back://返回
			finish();
			overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through the WebView's own history and finishes the screen only when
			// there is none; the event is consumed either way.
			if (webView.canGoBack()) {
				webView.goBack();// 返回上一页面
			} else {
				finish();
				overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
