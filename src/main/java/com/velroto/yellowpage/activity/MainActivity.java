/*
 * Hosts the home screen's tab pager and the app's self-update flow. processLogic stores the saved
 * state and calls initContent, which restores the saved tab, attaches the adapter once, registers
 * a download-complete receiver and starts the update check on TaskExecutor. The HTTP job is handed
 * mHandler, whose case 1 takes an AppInfo and shows the update popup. Confirming the popup
 * enqueues the APK with DownloadManager, and the receiver whose id matches downloadId calls
 * installApk. mHandler also clears the back-to-exit flag (message 2) and reruns initContent after
 * permission request 100 (message 8).
 */
package com.velroto.yellowpage.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.view.NoScrollViewPager;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.MainPagerAdapter;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.http.RequestConfig;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.receiver.SystemDialogReceiver;
import com.velroto.yellowpage.task.HttpJob;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.view.HomeBellowIndicate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	private Bundle savedState;
	private NoScrollViewPager viewPager;
	private HomeBellowIndicate indicator;

	private SdkManager sdkManager;
	/**
	 * Static, so the flag is shared across instances. The first back press sets it, and message 2
	 * clears it 2000 ms later.
	 */
	private static boolean exitPending = false;

	private MainPagerAdapter pagerAdapter;
	private DownloadCompleteReceiver downloadCompleteReceiver;
	/**
	 * Set only by downloadApk when external storage is available. It stays null until then, and
	 * the receiver and installApk read it.
	 */
	private String apkPath;
	/**
	 * Id returned by DownloadManager.enqueue. The receiver compares it with each broadcast's id,
	 * so only this download triggers an install.
	 */
	private long downloadId;
	private PopupWindow popupWindow;
	private DownloadManager downloadManager;
	/**
	 * Static and created lazily once, then reused by every register call; the filter below follows
	 * the same pattern.
	 */
	private static SystemDialogReceiver systemDialogReceiver;
	private static IntentFilter closeDialogFilter;

	private String deviceId;
	private String apiKey;

	private static void unregisterSystemDialogReceiver(Context context){
		if(systemDialogReceiver!=null){
			context.unregisterReceiver(systemDialogReceiver);
		}
	}
	/**
	 * After the lazy creation the receiver is never null here, so only a null filter skips
	 * registration.
	 */
	private static void registerSystemDialogReceiver(Context context,IntentFilter intentFilter){
		if(systemDialogReceiver==null){
			systemDialogReceiver=new SystemDialogReceiver();
		}
		if(systemDialogReceiver!=null&&intentFilter!=null){
			context.registerReceiver(systemDialogReceiver, intentFilter);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and unregistered in onPause, so the receiver is only active while
		// this screen is in the foreground.
		if(closeDialogFilter==null){
			closeDialogFilter=new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		}
		registerSystemDialogReceiver(this,closeDialogFilter);

	}
	@Override
	protected void onPause() {
		super.onPause();
		unregisterSystemDialogReceiver(this);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_home);
	}

	/**
	 * On every call, applies a Configuration reset by setToDefaults (for example fontScale 1) to
	 * the returned resources, so layouts don't follow the system font-scale setting.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config =new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (!isVisible() || isFinishing()) {
						return;
					}

					final AppInfo app = (AppInfo) msg.obj;
					if (app != null && isVisible()) {

						// The popup needs a non-empty package URL, but lastCheckTime is stored for
						// any non-null AppInfo. So a reply with no update still postpones the next
						// check.
						if (app.getPkgUrl() != null && app.getPkgUrl().length() > 0) {
							MainActivity.this.showUpdateDialog(app);
						}
						sdkManager.prefs.putLong("lastCheckTime", System.currentTimeMillis());
					}
					break;

				case 8:
					// Sent by onRequestPermissionsResult for request 100 after 500 ms; re-fetches
					// the SdkManager and reruns the whole setup.
					sdkManager = SdkManager.getInstance();
					initContent();
					break;

				case 2:
					exitPending = false;
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void findViewById() {
		viewPager = (NoScrollViewPager) findViewById(R.id.velroto_yellowpage_home_activity_viewpage);
		indicator = (HomeBellowIndicate) findViewById(R.id.velroto_yelowpage_home_activity_indicate);
	}

	@Override
	protected void processLogic(Bundle savedState) {
		this.savedState = savedState;
		sdkManager = SdkManager.getInstance();
		initContent();
	}
	@Override
	protected void setListener() {
	}

	private List<View> views = new ArrayList<View>();

	/**
	 * Can run more than once (from processLogic and message 8). Each run re-reads tabIndex,
	 * notifies the adapter, creates and registers a fresh DownloadCompleteReceiver, and re-checks
	 * for updates.
	 */
	private void initContent() {
		// Defaults to 0 when nothing is stored; onUserLeaveHint and exit() write 0 back, so the
		// saved tab only survives in-app navigation.
		int tabIndex = LogicBizFactory.init().createSharedPreferencesUtility(getApplicationContext()).getInt("tabIndex", 0);

		indicator.setViewPager(viewPager);
		indicator.setCurrentTab(tabIndex);

		// The adapter is built once, so later runs keep the cached fragments and only call
		// notifyDataSetChanged.
		if (pagerAdapter == null) {
			pagerAdapter = new MainPagerAdapter(this, getFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			// 处于激活状态page预加载数
			viewPager.setOffscreenPageLimit(5);
			viewPager.setNoScroll(true);
		}
		viewPager.getAdapter().notifyDataSetChanged();

		viewPager.setCurrentItem(tabIndex);

		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		downloadCompleteReceiver = new DownloadCompleteReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadCompleteReceiver, intentFilter);

		// Depends on sdkManager having been assigned just before this method is called.
		checkAppUpdate();

		MyApplication application = (MyApplication) getApplication();
		deviceId = SdkManager.getInstance().getDeviceID(application);
		apiKey=AppConfig.apiKey;
		Logger.e("deviceId",deviceId);
		if(getActionBar() != null) {
			getActionBar().hide();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_search:
				Intent i=new Intent(this,SettingActivity.class);
				startActivity(i);
				break;

			default:
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards only request 0 with result 1, and only while tab 0 is shown, to that tab's
		// cached fragment.
		if (requestCode == 0 && resultCode == 1 && viewPager.getCurrentItem() == 0){
			pagerAdapter.getCachedFragment(viewPager.getCurrentItem()).onActivityResult(requestCode,resultCode,data);
		}
		// 10001 is the request code installApk uses when it opens the unknown-sources settings. On
		// return, the install is retried only if the permission is now granted on Android O or
		// later.
		if (requestCode == 10001 && apkPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& getPackageManager().canRequestPackageInstalls()) {
			installApk(new File(apkPath));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Does nothing when prefs is null. lastCheckTime defaults to 0 when never stored, and the
	 * network check runs only when PhoneUtils.isAtLeastDay accepts the gap to now.
	 */
	private void checkAppUpdate() {
		if (sdkManager.prefs == null) {
			return;
		}
		long lastCheckTime = sdkManager.prefs.getLong("lastCheckTime", 0L);
		long currentTime = System.currentTimeMillis();
		if (PhoneUtils.isAtLeastDay(lastCheckTime, currentTime)) {
				// This runnable runs on TaskExecutor and then submits the HttpJob to the same
				// executor. The job carries mHandler, so its result comes back on the UI thread.
				Runnable checkRunnable = new Runnable() {
				@Override
				public void run() {
					Logger.i(TAG, "check for app update");
					RequestConfig config = new RequestConfig();
					config.context = getApplicationContext();
					// AppConfig.useDevApiHost picks the dev or production host; both use the
					// chkupdate/ path.
					if (AppConfig.useDevApiHost)
						config.requestUrl = "https://apis-dev.service.example/" + "chkupdate/";
					else
					config.requestUrl = "https://apis.service.example/" + "chkupdate/";
					config.parser = sdkManager.versionParser;
					config.requestDataMap = buildUpdateParams();
					config.type = 1;

					HttpJob job = new HttpJob(MainActivity.this, config, mHandler);
					TaskExecutor.getInstance().execute(job);
				}
			};
			TaskExecutor.getInstance().execute(checkRunnable);
		}
		
	}

	/**
	 * Sends the app name, the installed version name, the uid and the fixed system code "a".
	 */
	private HashMap<String, String> buildUpdateParams() {
		HashMap<String, String> requestDataMap = new HashMap<String, String>();
		requestDataMap.put("app", DisplayOptions.appName);
		requestDataMap.put("ver", PhoneUtils.getAppVersionName(this.getApplicationContext()));
		requestDataMap.put("uid", DisplayOptions.uid);
		requestDataMap.put("sys", "a");
		return requestDataMap;
	}
	
	/**
	 * Returns without showing anything if UPDATE_PERMISSIONS are not all granted or
	 * checkAppVersion rejects the offered version.
	 */
	protected void showUpdateDialog(final AppInfo appInfo) {
		final String[] permissions = PermissionUtils.UPDATE_PERMISSIONS;
		if(!PermissionUtils.hasPermissions(permissions, this)) {
			return;
		}
		View pv_menu = View.inflate(getApplicationContext(), R.layout.update_popup_menu, null);
		TextView tv_title = (TextView) pv_menu.findViewById(R.id.tv_dial_title);
		TextView tv_update_info = (TextView) pv_menu.findViewById(R.id.tv_update_info);
		Button bt_update = (Button) pv_menu.findViewById(R.id.bt_dial);
		Button bt_cancel = (Button) pv_menu.findViewById(R.id.bt_cancel);
		// 检查版本
		if (LogicBizFactory.init().createAppInfoManagerr().checkAppVersion(MainActivity.this, appInfo.getVer())) {

		} else {
			return;
		}

		if (appInfo.getVer() != null && appInfo.getVer().length() > 0) {
			tv_title.setText("版本更新v" + appInfo.getVer());
		}
		if (appInfo.getMsg() != null && appInfo.getMsg().length() > 0) {
			tv_update_info.setText(appInfo.getMsg());
		}

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Integer cast and unboxing need every view with this listener to carry an
				// Integer tag; all four views get one below. Tag 3 falls to default and does
				// nothing.
				switch ((Integer) v.getTag()) {
				case 1: // cancel apk update
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					break;
				case 2:
					// Any exception from downloadApk shows a toast; the popup is dismissed either
					// way.
					try {
						MainActivity.this.downloadApk(appInfo.getPkgUrl());
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "无法执行该操作", Toast.LENGTH_LONG).show();
					}
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					break;
				default:
					break;
				}
			}
		};
		bt_cancel.setOnClickListener(listener);
		bt_cancel.setTag(1);
		bt_update.setOnClickListener(listener);
		bt_update.setTag(2);
		pv_menu.setOnClickListener(listener);
		pv_menu.setTag(1); // cancel popup menu when user click menu background
		Animation animc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		pv_menu.startAnimation(animc);
		LinearLayout layout = (LinearLayout) pv_menu.findViewById(R.id.ll_popup);
		animc = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
		layout.startAnimation(animc);
		// clicks inside the menu area are consumed without dismissing the popup
		layout.setOnClickListener(listener);
		layout.setTag(3);

		// Built once and reused while the field stays set. onDestroy and the back key null it, so
		// the next show builds a new one.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this.getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);

		}
		popupWindow.setContentView(pv_menu);
		popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// Full-screen and anchored at the bottom of the pager; the background view's tag 1 makes
		// taps outside the panel dismiss it.
		popupWindow.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	private void downloadApk(String url) {
		Logger.e(TAG, "download url:" + url);
		Log.i("afa", "download url:" + url);
		Uri uri = Uri.parse(url);
		// Only http or https URLs on service.example or one of its subdomains are downloaded;
		// anything else just shows an error toast.
		if (!isUpdateHostUri(uri)) {
			Toast.makeText(getApplicationContext(), R.string.apk_download_url_error, Toast.LENGTH_SHORT).show();
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// 设置存放目录
		boolean isExternal = PhoneUtils.isExternalStorageAvailable(this);
		Log.i("afa", "isExternal:" + isExternal);
		if (isExternal) {
			// The path must match the destination given to the request below, because the receiver
			// installs from apkPath.
			apkPath = getExternalFilesDir(null).getAbsolutePath() + "/velroto/app/dhb_new.apk";
			Log.i("afa", "Constant.APP_DB_DIRNAME:/velroto/app/,Constant.UPGRADE_APP_NAME:dhb_new.apk");
			String strPath = getExternalFilesDir(null).getAbsolutePath() + "/velroto/app/";
			File dir = new File(strPath);
			// Removes any earlier file starting with "dhb" so the new download can take the fixed
			// name dhb_new.apk.
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					if (file.getName().startsWith("dhb")) {
						file.getAbsoluteFile().delete();
					}
				}
			}
			request.setDestinationInExternalFilesDir(this, "velroto/app/", "dhb_new.apk");
			request.setTitle("dhb_new.apk");

			// Stores the id so DownloadCompleteReceiver can tell this download from others.
			downloadId = downloadManager.enqueue(request);
			Toast.makeText(getApplicationContext(), R.string.apk_is_downloaded, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), R.string.sd_space_no_available, Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isUpdateHostUri(Uri uri) {
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		// Lowercasing with Locale.US keeps the comparison independent of the device locale, so a
		// host written as "CDN.Service.Example" still matches.
		scheme = scheme.toLowerCase(java.util.Locale.US);
		if (!scheme.equals("http") && !scheme.equals("https")) {
			return false;
		}
		host = host.toLowerCase(java.util.Locale.US);
		return host.equals("service.example") || host.endsWith(".service.example");
	}

	private void installApk(File apkFile) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0 or above
				boolean installAllowed = getPackageManager().canRequestPackageInstalls();
				if (!installAllowed) {
					//请求安装未知应用来源的权限
					Uri packageUri = Uri.parse("package:" + getPackageName());
					Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
					startActivityForResult(intent, 10001);
				} else {
					// The authority must match a FileProvider declared for this package, or
					// getUriForFile throws.
					Uri apkUri = FileProvider.getUriForFile(this, "com.velroto.yellowpage.fileprovider", apkFile);
					Intent in = new Intent(Intent.ACTION_VIEW);
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
					in.setDataAndType(apkUri, "application/vnd.android.package-archive");
					startActivity(in);
				}
			} else {    // android N
				Uri apkUri = FileProvider.getUriForFile(this, "com.velroto.yellowpage.fileprovider", new File(apkPath));
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
				in.setDataAndType(apkUri, "application/vnd.android.package-archive");
				startActivity(in);
			}
		} else { // android N以下
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * Receives every DOWNLOAD_COMPLETE broadcast. The id falls back to -1 when the extra is
	 * missing, and only a match with downloadId starts an install.
	 */
	public class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Uri uri = intent.getData();
			if (uri != null) {
				Logger.e(TAG, "download uri:" + uri.toString());
			}
			Logger.d(TAG, "onReceive download over,id:" + id + "-downloadId:" + downloadId);
			if (downloadId == id) {
				// 安装APK，打开APK文件
				File apkFile = new File(apkPath);
				Logger.e(TAG, "install apk path:" + apkFile.getAbsolutePath());
				Log.i("afa", "install apk path:" + apkFile.getAbsolutePath());
				installApk(apkFile);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The try also catches unregisterReceiver throwing if the download receiver is not
		// registered, so super.onDestroy still runs.
		try {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			unregisterReceiver(downloadCompleteReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns true. It closes an open popup first; otherwise it goes through the
		// two-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				return true;
			}
			exit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 主页用户离开时重置选中的标签页
	 *
	 * @see android.app.Activity#onUserLeaveHint()
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LogicBizFactory.init().createSharedPreferencesUtility(this).putInt("tabIndex", 0);
	}

	/**
	 * Example: presses at 0 s and 1.5 s finish the activity. Presses at 0 s and 2.5 s do not,
	 * because message 2 cleared the flag at 2 s, so the second press starts a new window.
	 */
	private void exit() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), R.string.press_to_exit, Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(2, 2000);
		} else {
			Logger.e(TAG, "exit application");
			LogicBizFactory.init().createSharedPreferencesUtility(this).putInt("tabIndex", 0);
			finish();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.d("mile", "onRequestPermissionsResult");
		// A missing permission is only logged; the per-request branches below decide what happens.
		if(!PermissionUtils.hasPermissions(permissions, this)){
			Log.d(TAG,TAG+"  requestCode:------------"+requestCode);
		}
		if(requestCode == 100){
			mHandler.sendEmptyMessageDelayed(8,500);
		}
		// Request 300 acts only if THIRD_TAB_PERMISSIONS are now granted and tab 2 is shown;
		// request 200 below acts whenever tab 1 is shown.
		if(requestCode == 300 && PermissionUtils.hasPermissions(PermissionUtils.THIRD_TAB_PERMISSIONS, this) ){
			int index = viewPager.getCurrentItem();
			Log.d(TAG,"mViewPager index:---------------"+index);
			Log.d(TAG,"requestCode :---------------"+requestCode);
			Log.d(TAG,"index :---------------"+index);
			if(index == 2){
				// Gets the position-2 fragment through the adapter and calls its onResume
				// directly, so the tab can react to the new grant.
				Fragment fragment = (Fragment)viewPager.getAdapter().instantiateItem(viewPager, 2);
				fragment.onResume();
			}
		}
		if(requestCode == 200){
			int index = viewPager.getCurrentItem();
			Log.d(TAG,"mViewPager index:---------------"+index);
			Log.d(TAG,"requestCode :---------------"+requestCode);
			Log.d(TAG,"index :---------------"+index);
			if(index == 1){
				Fragment fragment = (Fragment)viewPager.getAdapter().instantiateItem(viewPager, 1);
				fragment.onResume();
			}
		}
	}

}
