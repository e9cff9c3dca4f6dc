/*
 * Serves a settings screen that opens other screens from its rows, checks for an app update over
 * the network, and downloads and installs a new APK. onCreate builds the download manager and
 * completion receiver, and wires views and listeners. onStart refreshes the update badge,
 * registers the receiver, and sets the switch from whether a named service is running; onStop
 * unregisters the receiver. downloadApk stores downloadId and apkPath, and the receiver compares a
 * finished download's id with downloadId before starting the installer. Transitions and key events
 * go through getParent(), so the screen expects to run inside a parent activity.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.callback.UpdateResultCallback;
import com.velroto.yellowpage.download.DownloadManager;
import com.velroto.yellowpage.download.DownloadRequest;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.Switch;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends Activity implements OnClickListener {
	
	public final static String TAG = SettingActivity.class.getSimpleName();

	private MyApplication app;
	
	RelativeLayout offlineDataLayout;
	private RelativeLayout knowShopLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout switchLayout;
		
	private Switch telCheckSwitch;	
	private TextView versionText;
	
	private TextView updateBadgeText;//更新包标记
	
	PopupWindow popupWindow; 
	
	ProgressDialog progressDialog = null;
	SharedPreferences preferences;
	
	/**
	 * HTTP tasks started from this screen are given this handler, so their results come back
	 * through an UpdateHandler that holds this activity.
	 */
	private Handler handler = new UpdateHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		
		app = (MyApplication) this.getApplication();
		app.addActivity(this);
		
		// Both objects must exist before onStart, which registers downloadReceiver;
		// downloadManager supplies the ids that the receiver matches against.
		downloadManager = new DownloadManager(this.getContentResolver(), this
				.getPackageName());

		downloadReceiver = new DownloadAPKCompletedReceiver();

		preferences = CommonUtil.getSharedPreferences(getApplicationContext());
				
		initViews();
		bindListeners();
	}
	
	/**
	 * downloadApk sets downloadId and apkPath together, and the receiver reads them. Until a
	 * download is queued, downloadId is 0 and apkPath is null.
	 */
	long downloadId;
	String apkPath;
	DownloadManager downloadManager;
	private DownloadAPKCompletedReceiver downloadReceiver;
	
	@Override
	protected void onStart() {
		// Reread on every onStart, so a count stored while another screen was showing appears on
		// return. For example, 3 shows "3"; 0 or a missing key hides the badge.
		int versionCode = CommonUtil.getSharedPreferences(getApplicationContext()).getInt("updateNumber", 0);
		if(versionCode > 0){
			updateBadgeText.setText(versionCode+"");
			updateBadgeText.setVisibility(View.VISIBLE);
		}else{
			updateBadgeText.setText("");
			updateBadgeText.setVisibility(View.GONE);
		}
				
		IntentFilter filter = new IntentFilter();
		// The receiver only listens between onStart and onStop, so a download that finishes while
		// this screen is stopped does not start the installer here.
		filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
		registerReceiver(downloadReceiver, filter);
		
		ActivityManager actvityManager = (ActivityManager) this.getApplicationContext().getSystemService(ACTIVITY_SERVICE);  
        // At most 100 running services are returned, so the target service is missed if it falls
        // outside that list, and the switch then shows off.
        List<RunningServiceInfo> services = actvityManager.getRunningServices(100);
        String className = "com.velroto.yellowpage.service.TelCheckService";
        
        boolean running = isServiceRunning(services, className);
        // The switch follows whether the service is actually running, not a saved preference.
        telCheckSwitch.setChecked(running);
		
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {

		// This pairs with the registerReceiver call in onStart, which the activity lifecycle
		// always runs before onStop.
		unregisterReceiver(downloadReceiver);
		
		super.onStop();
	}
	
	private void installApk(File apkfile) {
		Intent install = new Intent();
		install.setAction(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type lets the system package installer handle the intent.
		install.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");

		startActivity(install);
	}
	
	private void initViews() {
		offlineDataLayout = (RelativeLayout) findViewById(R.id.rl_download_offlinedata);
		knowShopLayout = (RelativeLayout) findViewById(R.id.rl_knowshop);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
		switchLayout = (RelativeLayout) findViewById(R.id.rl_switch);
		
		versionText = (TextView) findViewById(R.id.tv_version);
		updateBadgeText = (TextView) findViewById(R.id.setting_update_count);
		
		String version = CommonUtil.getAppVersionName(getApplicationContext());
		// The version name gets a "V" prefix, so "1.2" is shown as "V1.2".
		versionText.setText("V" + version);
		
		telCheckSwitch = (Switch) findViewById(R.id.telcheck_switch);
	}
		
	private void bindListeners() {
		offlineDataLayout.setOnClickListener(this);
		knowShopLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this); 
		updateLayout.setOnClickListener(this);
		switchLayout.setOnClickListener(this);
		
		// SwitchCheckListener gets changes both from direct toggles and from clicks on the switch
		// row in onClick.
		telCheckSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
	}
	
	/**
	 * The tags let one PopupClickListener tell its views apart: 1 for the cancel button and the
	 * backdrop, 2 for the update button, 3 for the top panel. The window is built on first use and
	 * reused, and each call swaps in fresh content and replays the fade and slide-in animations.
	 */
	protected final void showUpdatePopup(View view,final AppInfo appInfo) {
		// 加载布局
		View contentView = View.inflate(getApplicationContext(),
				R.layout.dhb_popup_update, null);
		TextView updateMessageText = (TextView) contentView.findViewById(R.id.update_message);
		Button updateButton = (Button) contentView.findViewById(R.id.update_button);
		
		Button cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
		
		String message = appInfo.getMsg();
		// A null or empty message keeps the text the layout already defines.
		if(message != null && message.length() > 0){
			updateMessageText.setText(message);
		}
		
		PopupClickListener btnListener = new PopupClickListener(this,appInfo);
		cancelButton.setOnClickListener(btnListener);
		cancelButton.setTag(1);
		updateButton.setOnClickListener(btnListener);
		updateButton.setTag(2);

		// 加载透明效果
		contentView.setOnClickListener(btnListener);
		contentView.setTag(1);
		Animation alpha_animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.dhb_alpha_overall_in);
		contentView.startAnimation(alpha_animation);

		// 顶部布局
		LinearLayout topView = (LinearLayout) contentView.findViewById(R.id.popup_view);
		Animation alpha_top = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.dhb_translate_bottomtop_in);
		topView.startAnimation(alpha_top);
		topView.setOnClickListener(btnListener);
		topView.setTag(3);

		// The popup is focusable and outside-touchable, so a touch outside it or the back key
		// dismisses it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			// 设置点击menu以外其他地方以及按返回键时消失
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);				
		
		}

		popupWindow.setContentView(contentView);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(LayoutParams.FILL_PARENT);
		// Shown full screen in the window of the given anchor view, with bottom gravity.
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		popupWindow.update();

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_download_offlinedata:
			// The offline data screen opens only when external storage is available; otherwise a
			// long toast explains why.
			if(CommonUtil.isExternalStorageAvailable()){
				Intent intent = new Intent(getApplicationContext(), OfflineDataActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "SD卡没有接好或空间不足，请检查后再下载离线数据", Toast.LENGTH_LONG).show();
			}
			// The transition is set on the parent activity, which hosts this screen.
			getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);
			break;
		case R.id.rl_knowshop:
			startActivity(new Intent(getApplicationContext(), KnowShopActivity.class));
			getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);
			break;
		case R.id.rl_about_us:
			startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
			getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
			getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);
			break;
		case R.id.rl_update:
			// Without a network, only a toast is shown and no request or dialog is created.
			if(NetUtil.hasNetwork(getApplicationContext())){
				
				progressDialog = new ProgressDialog(this);
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("正在检查更新请稍后……");
				// The user cannot dismiss the progress dialog by back key or by touching outside
				// it.
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("正在检查...");					
				progressDialog.show();
			
				HttpRequest request = new HttpRequest();
				request.context = getApplicationContext();
				request.url = "http://apis.phonebook.example/".concat("chkupdate/");
				request.callback = new UpdateResultCallback();
				request.params = buildUpdateParams();
				request.method = 1;
			
				// The request runs on a ThreadPoolManager worker thread, and its result reaches
				// this activity through handler, not on the click thread.
				HttpRequestTask task = new HttpRequestTask(getApplicationContext(),request,handler);
				ThreadPoolManager.getInstance().execute(task);

			} else {
				Toast.makeText(getApplicationContext(), 
						"当前网络状况不佳，请稍后再试", 
						Toast.LENGTH_SHORT).show();	
			}
			break;
			
		case R.id.rl_switch:
			// The new state comes from the switch's target state, so a click in the middle of an
			// animation toward on switches it off.
			if(telCheckSwitch.getTargetCheckedState()){
				telCheckSwitch.setChecked(false);
			}else{
				telCheckSwitch.setChecked(true);
			}
			break;			
		default:
			break;
		}	
		
	}

		
	// 判断服务是否运行
	private static boolean isTelCheckServiceRunning(Context context) {
		boolean isRun = false;
		ActivityManager actvityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		List<RunningServiceInfo> serviceList = actvityManager
				.getRunningServices(100);
		for (int i = 0; i < serviceList.size(); i++) {
			RunningServiceInfo service = serviceList.get(i);
			if ("com.velroto.yellowpage.service.TelCheckService".equals(service.service
					.getClassName()) == true) {
				isRun = true;
				break;
			}
		}
		return isRun;
	}
	
	/**
	 * Scans the list in order and stops at the first service whose class name equals className. An
	 * empty list gives false.
	 */
	private static boolean isServiceRunning(List<RunningServiceInfo> services,
			String className) {
		boolean isRun = false;
		for (int i = 0; i < services.size(); i++) {
			RunningServiceInfo service = services.get(i);
			if (className.equals(service.service.getClassName()) == true) {
				isRun = true;
				break;
			}
		}
		return isRun;

	}

	private void checkUpdate(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在检查更新请稍后……");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在检查...");					
		progressDialog.show();
	
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		request.url = "http://apis.phonebook.example/".concat("chkupdate/");
		request.callback = new UpdateResultCallback();
		request.params = buildUpdateParams();
		request.method = 1;
	
		HttpRequestTask task = new HttpRequestTask(getApplicationContext(),request,handler);
		ThreadPoolManager.getInstance().execute(task);	
	}
	
	/**
	 * Sends the package name, version name and device id, plus a fixed "sys" value of "a", as the
	 * update-check parameters.
	 */
	private HashMap buildUpdateParams() {
		HashMap<String,String> params = new HashMap<String,String>();

		params.put("app", CommonUtil.getAppPackageName(getApplicationContext()));
		params.put("ver", CommonUtil.getAppVersionName(getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(getApplicationContext()));
		params.put("sys", "a");
		return params;
	}
	
	/**
	 * Package-private, for callers outside this class. The relative destination given to
	 * DownloadRequest and the absolute apkPath must name the same file, or the receiver installs
	 * from the wrong path.
	 */
	void downloadApk(String url) {
		LogUtil.e(TAG, "download url:" + url);
		Uri resource = Uri.parse(url);
		DownloadRequest request = new DownloadRequest(resource);

		if (CommonUtil.isExternalStorageAvailable()) {
			// With a storage root of /storage/emulated/0, for example, apkPath becomes
			// /storage/emulated/0/velroto01/dhb_new.apk.
			apkPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/velroto01/dhb_new.apk";
			String path = "velroto01/dhb_new.apk";
			request.setDestinationPath(path);
			request.setTitle((CharSequence) "dhb_new.apk");

			// Storing the queued id lets the receiver ignore completions of other downloads. When
			// storage is unavailable, nothing is queued and downloadId keeps its old value.
			downloadId = downloadManager.enqueue(request);
			Toast.makeText(getApplicationContext(), "已在后台下载新版本APK",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					"SD卡没有接好或空间不足，请检查后再下载",
					Toast.LENGTH_SHORT).show();
		}
	}

	public class DownloadAPKCompletedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The key matches the platform's download-id extra. A missing extra gives -1, which
			// never equals the initial downloadId of 0.
			long id = intent.getLongExtra("extra_download_id", -1L);
			
			Uri uri = intent.getData();
			if(uri != null){
				String cacheUri = uri.toString();
				LogUtil.e(TAG, "download uri:" + cacheUri);
			}

			LogUtil.d(TAG, "onReceive download over,id:" + id + "-downloadId:"
					+ downloadId);

			// Only the download queued by downloadApk starts the installer; broadcasts for any
			// other id are just logged.
			if (downloadId == id) {
				File apkFile = new File(apkPath);
				LogUtil.e(TAG, "install apk path:" + apkFile.getAbsolutePath());
				installApk(apkFile);
			}

		}	
		
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// All key events, including back, go to the parent activity, and its result is returned as
		// this activity's result.
		return this.getParent().onKeyDown(keyCode, event);
	}
}
