/*
 * Hosts the main screen: a two-page ViewPager tied to a tab strip, a search icon that opens the
 * settings screen, and the app-update flow. initData builds the pager, registers a receiver for
 * finished downloads and, when Utils.isOutToday allows it for the stored "lastCheckTime", runs an
 * UpdateCheckTask on the shared thread pool. showUpdatePopup presents version details with an
 * UpdatePopupListener. downloadApk queues a DownloadManager request and records downloadId and
 * apkPath, which the receiver compares against to start the package installer. The back key closes
 * the popup, or needs two presses to exit.
 */
package com.velroto.yellowpage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.AppInfo;
import com.velroto.yellowpage.fragment.ContainerFragment;
import com.velroto.yellowpage.http.ThreadPoolManager;
import com.velroto.yellowpage.util.Constants;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.Utils;
import com.velroto.yellowpage.view.PagerSlidingTabStrip;

import java.io.File;
import java.util.HashMap;

public class MainActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Static, so it is shared by every instance and outlives a recreated activity; while it is
	 * true, the next back press exits.
	 */
	static boolean exitPending = false;

	/**
	 * TAB页控件
	 */
	PagerSlidingTabStrip tabStrip;
	
	/**
	 * 下载完成后的回调接口
	 * 
	 */
	public class DownloadAPKCompletedReceiver extends BroadcastReceiver {

		/**
		 * The id defaults to -1 when the extra is missing. Only a broadcast whose id equals the
		 * outer downloadId installs the file at apkPath, so unrelated downloads are ignored.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			long id = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Uri uri = intent.getData();
			if (uri != null) {
				LogUtil.e(TAG, "download uri:" + uri.toString());
			}
			LogUtil.d(TAG, "onReceive download over" + ",id:" + id
					+ "-downloadId:" + downloadId);
			// 请注意多任务下载时，要匹配对应的downloadId
			if (downloadId == id) {
				File file = new File(apkPath);
				LogUtil.e(TAG, "install apk path:" + file.getAbsolutePath());
				installApk(file);
			}

		}

	}

	DownloadManager downloadManager;

	DownloadAPKCompletedReceiver downloadReceiver;

	// 下载完成后的路径
	String apkPath;

	/**
	 * Built lazily by showUpdatePopup and reused; the back key and onDestroy null it after
	 * dismissing, so the next popup builds a fresh window.
	 */
	PopupWindow popupWindow;

	private ViewPager viewPager;
	
	/**
	 * 设置按钮
	 */
	private ImageView searchIcon;
	
	ApplicationContext appContext;
	
	private Bundle savedState;
	
	/**
	 * The handler receives this activity; onKeyDown posts message 2 to it after a back press.
	 */
	Handler handler = new UpdateHandler(this);
	
	@Override
	protected final void setLayout() {
		setContentView(R.layout.activity_home);
	}

	@Override
	protected final void bindViews() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		searchIcon = (ImageView) findViewById(R.id.iv_search);
	}

	@Override
	protected final void bindListeners() {
		searchIcon.setOnClickListener(this);
	}

	@Override
	protected final void initData(final Bundle savedInstanceState) {
		// Must be stored before the adapter is set, because getItem reads savedState to decide
		// whether to create fragments.
		savedState = savedInstanceState;
		appContext = ApplicationContext.getInstance();
		MyPagerAdapter adapte = new MyPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(adapte);

		// Converts 4 dp to pixels; with a density of 2.0 this gives 8 px, and the int cast
		// truncates any fraction.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		tabStrip.setViewPager(viewPager);
		tabStrip.setSelectedTextColor(this.getResources().getColor(
				R.color.pw_title));
		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorColor(this.getResources().getColor(
				R.color.pw_title));

		
		downloadManager = (DownloadManager) this
				.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadReceiver = new DownloadAPKCompletedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Unregistered in onDestroy.
		registerReceiver(downloadReceiver, filter);

		// A missing "lastCheckTime" reads as 0. When isOutToday returns false for that time and
		// now, no check is started.
		if (!Utils.isOutToday(appContext.preferences.getLong("lastCheckTime", 0L),
				System.currentTimeMillis())) {
			return;
		}
		
		UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
		ThreadPoolManager.getInstance().execute(updateCheckTask);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		}
	}

	/**
	 * Joins a fixed prefix with the page position; position 1 gives the prefix followed by ":1".
	 */
	private static String makeFragmentTag(int position) {
		return "android:switcher:2131231067:" + position;
	}

	// 检查更新
	private void checkForUpdate() {
		// Same gate as in initData: the task runs only when isOutToday returns true for the stored
		// time.
		if (!Utils.isOutToday(appContext.preferences.getLong("lastCheckTime",
				0L), System.currentTimeMillis())) {
			return;
		}
		UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
		ThreadPoolManager.getInstance().execute(updateCheckTask);
	}
	
	/**
	 * 升级信息对应的参数
	 */
	private HashMap buildCommonParams() {
		// A raw HashMap with four keys. "ver" holds the installed version code, and "sys" is fixed
		// to "a".
		HashMap commonParams = new HashMap();
		commonParams.put("app", Constants.APP);
		commonParams.put("ver", Utils.getAppVersionCode(getApplicationContext()));
		commonParams.put("uid", Constants.UID);
		commonParams.put("sys", "a");//a代表android
		return commonParams;
	}
	
	
	protected final void showUpdatePopup(final View parentView,
			final AppInfo appInfo) {
		View popupView = View.inflate(getApplicationContext(), R.layout.update_popup_menu, null);
		TextView tvDialTitle = (TextView) popupView
				.findViewById(R.id.tv_dial_title);
		TextView tvUpdateInfo = (TextView) popupView
				.findViewById(R.id.tv_update_info);
		Button dialButton = (Button) popupView.findViewById(R.id.bt_dial);
		Button cancelButton = (Button) popupView.findViewById(R.id.bt_cancel);

		// Title and message are set only when non-null and non-empty; otherwise the layout's own
		// text stays.
		if (appInfo.getVer() != null && appInfo.getVer().length() > 0) {
			tvDialTitle.setText("版本更新v" + appInfo.getVer());
		}

		if (appInfo.getMsg() != null && appInfo.getMsg().length() > 0) {
			tvUpdateInfo.setText(appInfo.getMsg());
		}

		// One listener serves all four views, and their tags tell them apart: the cancel button
		// and the full-screen backdrop carry 1, the confirm button 2, and the inner panel 3.
		UpdatePopupListener listener = new UpdatePopupListener(
				this, appInfo);
		cancelButton.setOnClickListener(listener);
		cancelButton.setTag(1);
		dialButton.setOnClickListener(listener);
		dialButton.setTag(2);
		popupView.setOnClickListener(listener);
		popupView.setTag(1);

		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		popupView.startAnimation(anim);

		LinearLayout llPopup = (LinearLayout) popupView
				.findViewById(R.id.ll_popup);

		llPopup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.push_bottom_in));
		llPopup.setOnClickListener(listener);
		llPopup.setTag(3);

		// Window settings are applied once, when the window is created. Later calls only swap the
		// content view.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(
					getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
		}
		// Full width and height with bottom gravity let the backdrop cover the screen while the
		// panel slides up from the bottom.
		popupWindow.setContentView(popupView);
		popupWindow
				.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow
				.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

	}

	private void downloadApk(String url) {
		LogUtil.e(TAG, "download url:" + url);
		// A null url gives a null uri, which fails the check below and shows the error toast.
		Uri uri = url == null ? null : Uri.parse(url);
		if (!isApkDownloadUri(uri)) {
			Toast.makeText(getApplicationContext(),
					R.string.apk_download_url_error, Toast.LENGTH_SHORT).show();
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(uri);

		/* 通过判断sdcard是否存在 */
		if (Utils.isExternalStorageAvailable(this)) {
			// apkPath is built to match the public-directory destination given to the request, so
			// the receiver can open the same file once the download completes.
			apkPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/acme/app/" + "dhb_new.apk";
			request.setDestinationInExternalPublicDir("acme/app/",
					"dhb_new.apk");
			request.setTitle("dhb_new.apk");

			// enqueue returns the id that onReceive compares with each broadcast.
			downloadId = downloadManager.enqueue(request);
			registerReceiver(downloadReceiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			Toast.makeText(getApplicationContext(),
					R.string.apk_is_downloaded, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					R.string.sd_space_no_available, Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isApkDownloadUri(Uri uri) {
		if (uri == null || !"https".equalsIgnoreCase(uri.getScheme())) {
			return false;
		}
		String host = uri.getHost();
		if (host == null) {
			return false;
		}
		// Lowercasing with a fixed locale makes the host comparison case-insensitive on every
		// device.
		host = host.toLowerCase(java.util.Locale.US);
		return host.equals("apk-host.example")
				|| host.endsWith(".apk-host.example");
	}

	/**
	 * Opens the file through ACTION_VIEW with the Android package MIME type, using a file: scheme
	 * Uri.
	 */
	private void installApk(File apk) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(apk);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Zero until downloadApk enqueues a request, so a broadcast with id -1 never matches it.
	 */
	long downloadId;

	@Override
	protected void onDestroy() {
		// The try block catches any failure here, such as unregistering a receiver that is not
		// registered, so super.onDestroy is still reached.
		try {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is always consumed by returning true; all other keys go to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null && (popupWindow.isShowing())) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				// First press: sets the flag, shows the toast and posts message 2 after 2000 ms. A
				// second press while the flag is still true calls onExit and finishes.
				if (!exitPending) {
					exitPending = true;
					Toast.makeText(getApplicationContext(),
							R.string.press_to_exit, Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessageDelayed(2, 2000);
				} else {
					LogUtil.e(TAG, "exit application");
					ApplicationContext.getInstance().onExit();
					this.finish();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * The same two-press exit logic as onKeyDown, without the popup check.
	 */
	private void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), R.string.press_to_exit,
					Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(2, 2000);
		} else {
			LogUtil.e(TAG, "exit application");
			ApplicationContext.getInstance().onExit();
			this.finish();
		}
	}

	
	/**
	 * The page count and the titles both come from the titles array; any position outside 0–1
	 * makes getPageTitle throw.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] titles = { "生活黄页", "号码识别" };
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// initialize the inner fragment
			switch (position) {
			case 0:
				if (savedState == null) {
					fragment = new HomeFragment();
				} else {
					getSupportFragmentManager().findFragmentByTag(
							makeFragmentTag(position));
				}
				break;
			case 1:
				if (savedState == null) {
					fragment = new ContainerFragment();
				} else {
					getSupportFragmentManager().findFragmentByTag(
							makeFragmentTag(position));
				}
				break;
			}
			return fragment;
		}
	}

}
