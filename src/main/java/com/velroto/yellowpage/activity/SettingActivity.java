/*
 * A settings screen that sends each row tap to another screen, the dialer or a browser, and runs
 * an app update check. The check is sent as an HttpJob on TaskExecutor, and the result comes back
 * to the handler as a Message. On a what value of 1 the message can carry an AppInfo, which may
 * open a bottom popup that offers a download. Confirming enqueues a DownloadManager request for a
 * fixed file in app-specific external storage. The completion receiver matches the broadcast by
 * downloadId, checks that the package name and signature set equal the running app's, then opens
 * the installer. The checkingUpdate flag is shared by checkUpdate, the handler and the popup, and
 * it stops checks from overlapping.
 */
package com.velroto.yellowpage.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.http.RequestConfig;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.task.HttpJob;
import com.velroto.yellowpage.util.DebugLog;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.PhoneUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SettingActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * 调试输出
	 */
	public static final String TAG = "SettingActivity";

	/**
	 * 中间内容布局
	 */
	private RelativeLayout knowShopLayout, aboutLayout, feedbackLayout, updateLayout, serviceTelLayout, callSettingLayout,
			adaSettingLayout, interceptSettingLayout, privacyLayout;

	/**
	 * 展示当前版本
	 */
	private TextView versionText;


	/**
	 * Built lazily and reused by showUpdatePopup; onStop dismisses it and sets it to null, so the
	 * next popup builds a fresh window.
	 */
	private PopupWindow popupWindow;
	private SdkManager sdkManager;
	/**
	 * Spinner shown while an update check is in flight; the handler or onStop dismisses it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Obtained from the system service in initData and used by downloadApk to enqueue the apk
	 * download.
	 */
	private DownloadManager downloadManager;
	/**
	 * 记录下载id
	 */
	private long downloadId;
	/**
	 * apk路径
	 */
	private String apkPath;
	/**
	 * Created in initData, which must happen before onStart registers it; receiverRegistered stops
	 * onStart and downloadApk from registering it twice.
	 */
	private DownloadCompleteReceiver downloadReceiver;
	private boolean receiverRegistered = false;
	
	private ActionBar mActionBar;

	/**
	 * Receives HttpJob results for the update check, created on the main thread during
	 * construction. Every branch dismisses the spinner and clears checkingUpdate, so a new check
	 * can start afterwards.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				checkingUpdate = false;

				// A null AppInfo, or one with a null or empty package URL, is treated as already
				// up to date.
				AppInfo appInfo = (AppInfo) msg.obj;
				if (null != appInfo) {
					if (null != appInfo.getPkgUrl() && appInfo.getPkgUrl().length() > 0) {
						// Storage is checked before the popup is shown, because the download
						// target lies under the external files directory.
						if (!PhoneUtils.isExternalStorageAvailable(SettingActivity.this)) {
							Toast.makeText(getApplicationContext(), R.string.sd_space_no_available, Toast.LENGTH_SHORT).show();
						} else {
							//更新下载
							showUpdatePopup(aboutLayout, appInfo);

						}
					} else {
						Toast.makeText(getApplicationContext(), R.string.version_is_latest, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.version_is_latest, Toast.LENGTH_SHORT).show();
				}

				break;
			// The default branch sits before case 3, but Java still matches 3 by value; default
			// covers any other result code by only resetting state.
			default:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				checkingUpdate = false;
				break;
			case 3:
				Toast.makeText(SettingActivity.this, SettingActivity.this.getResources()
								.getString(R.string.velroto_superyellowpage_request_timeout),
						Toast.LENGTH_SHORT).show();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				checkingUpdate = false;
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * True from the start of checkUpdate until the handler responds or the popup is dismissed;
	 * while true, further taps on the update row are ignored.
	 */
	private boolean checkingUpdate = false;

	/**
	 * @see BaseActivity2#setContentLayout()
	 */
	@Override
	protected void setContentLayout() {
		// The theme is set before setContentView so that it applies to the inflated layout and the
		// action bar.
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		setContentView(R.layout.activity_setting);
	}

	/**
	 * @see BaseActivity2#findViewById()
	 */
	@Override
	protected void findViewById() {
		knowShopLayout = (RelativeLayout) findViewById(R.id.rl_know_shop);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
		serviceTelLayout = (RelativeLayout) findViewById(R.id.rl_service_tel);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
		callSettingLayout = (RelativeLayout) findViewById(R.id.rl_call_setting);
		adaSettingLayout = (RelativeLayout) findViewById(R.id.rl_ada_setting);
		interceptSettingLayout = (RelativeLayout) findViewById(R.id.rl_intercept_setting);
		versionText = (TextView) findViewById(R.id.tv_current_version);
		privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy);
		// The version name is shown with a V prefix, so "1.2.0" is displayed as "V1.2.0".
		String version = PhoneUtils.getAppVersionName(this);
		DebugLog.i(TAG, version);
		versionText.setText("V" + version);
	}

	/**
	 * @see BaseActivity2#setListener()
	 */
	@Override
	protected void setListener() {
		knowShopLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		serviceTelLayout.setOnClickListener(this);
		callSettingLayout.setOnClickListener(this);
		adaSettingLayout.setOnClickListener(this);
		interceptSettingLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);
	}

	/**
	 * @see BaseActivity2#initData()
	 */
	@Override
	protected void initData() {
		sdkManager = SdkManager.getInstance();
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		downloadReceiver = new DownloadCompleteReceiver();
	}

	/**
	 *  初始化ActionBar
	 */
	@Override
	protected void setupActionBar() {
		mActionBar = getActionBar();
		if (mActionBar != null) {
			ActionBarConfigurator.config(mActionBar, ActionBarConfigDefaultImpl
					.init(this, getResources().getString(R.string.more_setting)));
		}
	}

	/**
	 * 注册广播接收器
	 */
	@Override
	protected void onStart() {
		// The filter holds only the download-complete action; the flag keeps repeated onStart
		// calls from registering the receiver twice.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		if (!receiverRegistered) {
			registerReceiver(downloadReceiver, intentFilter);
			receiverRegistered = true;
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The dismissed dialog and popup are dropped so that no window stays attached after the
		// screen is stopped; later calls build new ones.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// the exception is caught and only logged.
		try {
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * Picks how to start the package installer by API level. From N on, the file must be passed as
	 * a FileProvider content URI, because exposing a file URI to another app throws there. From O
	 * on, the app must also be allowed to request installs.
	 */
	private void installApk(File file){
    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			//判断是否是AndroidN以及更高的版本
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
				boolean installAllowed = getPackageManager().canRequestPackageInstalls();
				// Without install permission, the system page for this package's unknown-sources
				// setting is opened with request code 10001, and this call returns without
				// starting the installer.
				if(!installAllowed){
					Uri packageURI = Uri.parse("package:" + getPackageName());
					Intent intent2 = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
					startActivityForResult(intent2, 10001);
				}else {
					// The authority string must match the FileProvider declared for this app, or
					// getUriForFile throws IllegalArgumentException.
					Uri contentUri = FileProvider.getUriForFile(this, "com.velroto.yellowpage.fileprovider", file);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The read grant lets the installer open the content URI even though it does
					// not own the file.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
					startActivity(intent);
				}
			}else {
				Uri contentUri = FileProvider.getUriForFile(this, "com.velroto.yellowpage.fileprovider", new File(apkPath));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//添加这一句表示对目标应用临时授权该Uri所代表的文件
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
				startActivity(intent);
			}
		}else{
			// Below N, a plain file URI is passed, with no provider and no grant.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
    }
	
	/**
	 * Shows the update offer only if checkAppVersion reports that the server version requires an
	 * update; otherwise it shows the latest-version toast. Each clickable view gets an Integer
	 * tag: 1 dismisses, 2 downloads, and 3 matches no case.
	 */
	protected void showUpdatePopup(View parent, final AppInfo appInfo) {
		boolean needUpdate = LogicBizFactory.init().createAppInfoManagerr().checkAppVersion(SettingActivity.this, appInfo.getVer());
		if (!needUpdate) {
			Toast.makeText(SettingActivity.this, getResources().getString(R.string.version_is_latest), Toast.LENGTH_SHORT).show();
			return;
		}
		View contentView = View.inflate(getApplicationContext(), R.layout.update_popup_menu, null);
		TextView title = (TextView) contentView.findViewById(R.id.tv_dial_title);
		TextView update_info = (TextView) contentView.findViewById(R.id.tv_update_info);
		Button dial = (Button) contentView.findViewById(R.id.bt_dial);
		Button cancel = (Button) contentView.findViewById(R.id.bt_cancel);

		if (appInfo.getVer() != null && appInfo.getVer().length() > 0) {
			// The title is shown only for a non-empty version, so a version of "2.1" gives
			// "版本更新v2.1"; otherwise the layout's default text stays.
			title.setText("版本更新v" + appInfo.getVer());
		}
		if (appInfo.getMsg() != null && appInfo.getMsg().length() > 0) {
			update_info.setText(appInfo.getMsg());
		}
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is unboxed to int; every view given this listener has an Integer tag set
				// below, so the cast holds.
				int num = (Integer) v.getTag();
				switch (num) {
					case 1:
						if (popupWindow != null) {
							popupWindow.dismiss();
							SettingActivity.this.checkingUpdate = false;
						}
						break;
					case 2:
						// Any exception from the download request shows a toast instead of
						// crashing, and the popup is closed either way.
						try {
							downloadApk(appInfo.getPkgUrl());
						}catch (Exception e){
							Toast.makeText(getApplicationContext(),"无法执行该操作", Toast.LENGTH_LONG).show();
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
		cancel.setOnClickListener(listener);
		cancel.setTag(1);
		dial.setOnClickListener(listener);
		dial.setTag(2);
		// The full-screen backdrop carries tag 1, so a tap outside the inner panel closes the
		// popup like Cancel does.
		contentView.setOnClickListener(listener);
		contentView.setTag(1);

		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		contentView.startAnimation(anim);

		LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		Animation ll_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in);
		ll_popup.startAnimation(ll_anim);
		// The inner panel gets tag 3, which does nothing, so taps on it are consumed instead of
		// reaching the backdrop and closing the popup.
		ll_popup.setOnClickListener(listener);
		ll_popup.setTag(3);

		// Full-screen, focusable and outside-touchable with a background set, so back and outside
		// touches dismiss the window.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(SettingActivity.this.getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LayoutParams.FILL_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
		}
		// Content and size are reset on every call because the same window instance is reused
		// across checks.
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(LayoutParams.FILL_PARENT);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		// Every way of closing the popup, including Cancel, back and onStop, runs this listener
		// and clears checkingUpdate.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				SettingActivity.this.checkingUpdate = false;
			}
		});

	}

	/**
	 * Sends each settings row to its target; the screen transitions all play the same slide-left
	 * animation after startActivity.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_about:
			startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_feedback:// 意见反馈
			startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_know_shop:// 了解商家
			// If the authentication check returns false, the method returns without opening the
			// browser.
			if (!LogicBizFactory.init().createAuthenticationManager().checkAuthStartActivity(SettingActivity.this)) {
				return;
			}
			Uri uri = Uri.parse("https://mp.service.example/bizctr/mobile.php/Index/partner?apikey=YOUR_API_KEY");
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_update:// 检查更新
			// The update check runs only with a network connection; otherwise a toast is shown and
			// no request or dialog is created.
			if (HttpHelper.hasNetwork(getApplicationContext())) {
				checkUpdate();
			} else {
				Toast.makeText(getApplicationContext(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_service_tel:// 客服电话
			// ACTION_DIAL opens the dialer pre-filled with the support number without placing the
			// call. The catch covers devices with no activity to handle it.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.setting_tel)));
			try {
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;
		case R.id.rl_call_setting:// 来电设置
			startActivity(new Intent(getApplicationContext(), IncomingSettingActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_ada_setting:// 广告设置
			startActivity(new Intent(getApplicationContext(), ADASettingActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_intercept_setting:// 拦截设置
			startActivity(new Intent(getApplicationContext(), InterceptActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.rl_privacy://隐私政策
			startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 检测更新
	 */
	private void checkUpdate() {
		// Returns at once while a previous check is still pending, so a double tap sends one
		// request.
		if (checkingUpdate) {
			return;
		}
		// The dialog cannot be cancelled by the user, so it stays until the handler or onStop
		// dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getResources().getString(R.string.velroto_superyellowpage_check_update));
		progressDialog.show();
		checkingUpdate = true;
		RequestConfig requestConfig = new RequestConfig();
		requestConfig.context = this.getApplicationContext();
		// When useDevApiHost is set, the check goes to the dev host.
		if(AppConfig.useDevApiHost){
			requestConfig.requestUrl = "https://apis-dev.service.example/".concat("chkupdate/");
		}else{
			requestConfig.requestUrl = "https://apis.service.example/".concat("chkupdate/");
		}
		// The handler casts msg.obj to AppInfo for result 1, so the parser configured here has to
		// produce that type.
		requestConfig.parser = sdkManager.versionParser;
		requestConfig.requestDataMap = buildUpdateParams();
		requestConfig.type = 1;
		HttpJob checkUpdateTask = new HttpJob(this, requestConfig, handler);

		TaskExecutor.getInstance().execute(checkUpdateTask);
	}

	/**
	 * 构建应用程序更新参数
	 */
	private HashMap<String, String> buildUpdateParams() {
		// Sends four fields: app name, installed version name, user id and the fixed platform
		// marker "a".
		HashMap<String, String> updateParams = new HashMap<String, String>();
		updateParams.put("app", DisplayOptions.appName);
		updateParams.put("ver", PhoneUtils.getAppVersionName(getApplicationContext()));
		updateParams.put("uid", DisplayOptions.uid);
		updateParams.put("sys", "a");
		return updateParams;
	}


	/**
	 * 下载更新apk
	 *
	 * @param url 获取下载地址
	 */
	private void downloadApk(String url) {
		// Only URLs starting with "http" are accepted, which includes https; anything else shows a
		// URL error toast.
		Logger.e(TAG, "download url:" + url);
		Log.i("afa", "download url:" + url);
		if (url.startsWith("http")) {
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			boolean isExternal = PhoneUtils.isExternalStorageAvailable(this);
			Log.i("afa", "isExternal:" + isExternal);
			if (isExternal) {
				// apkPath must equal the destination passed to setDestinationInExternalFilesDir
				// below, since the receiver installs from apkPath.
				apkPath = getExternalFilesDir(null).getAbsolutePath() + "/velroto/app/dhb_new.apk";
				Log.i("afa", "Constant.APP_DB_DIRNAME:/velroto/app/,Constant.UPGRADE_APP_NAME:dhb_new.apk");
				//清除当前的下载内容
				String file_folder = getExternalFilesDir(null).getAbsolutePath() + "/velroto/app/";
				File folder = new File(file_folder);
				if (folder.isDirectory()) {//如果是文件夹
					// Files whose names start with "dhb" are deleted first, so the new download
					// can take the fixed name dhb_new.apk that apkPath points to.
					for (File file : folder.listFiles()) {//遍历子文件
						if(file.getName().startsWith("dhb")){
							file.getAbsoluteFile().delete();
						}
					}
				}
				request.setDestinationInExternalFilesDir(this, "velroto/app/", "dhb_new.apk");
				request.setTitle("dhb_new.apk");
				//将下载请求放入队列
				downloadId = downloadManager.enqueue(request);
				// The receiver is registered here too, in case it is not registered when the
				// download starts.
				if (!receiverRegistered) {
					registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					receiverRegistered = true;
				}
				Toast.makeText(getApplicationContext(), R.string.apk_is_downloaded, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), R.string.sd_space_no_available, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), R.string.apk_download_url_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true only if the file parses as a package with this app's package name and its
	 * signature set equals the installed app's. The sets ignore order and duplicates, so own {A}
	 * against archive {A} passes, but archive {A, B} fails.
	 */
	private boolean hasSameSigner(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(own.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Inner class, so it reads the activity's downloadId and apkPath and can call hasSameSigner
	 * and installApk.
	 */
	public class DownloadCompleteReceiver extends BroadcastReceiver {

		/**
		 * 接收下载更新apk的广播，完成下载后自动触发
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// The id defaults to -1 when the extra is missing; only a broadcast whose id equals
			// the stored downloadId goes on to install.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Uri uri = intent.getData();
			if (uri != null) {
				DebugLog.e(TAG, "download uri:" + uri.toString());
			}
			DebugLog.d(TAG, "onReceive download over,id:" + id + "-downloadId:" + downloadId);
			if (downloadId == id) {
				File file = new File(apkPath);
				DebugLog.e(TAG, "install apk path:" + file.getAbsolutePath());
				// A file that fails the signer check is deleted and is never passed to installApk.
				if (!hasSameSigner(file)) {
					file.delete();
					Toast.makeText(getApplicationContext(), "无法执行该操作", Toast.LENGTH_LONG).show();
					return;
				}
				installApk(file);
			}
		}

	}
}
