/*
 * Runs the home screen: it shows the current city's categories, reads them from local files first
 * and from the server later, locates the device, checks for a new version at most once a day, and
 * downloads and installs a new APK. onCreate sets the order: it finds the views, attaches the grid
 * header, loads local data, then starts location or sends the user to pick a city. Parsed
 * categories go into the categories field, and refreshCategories splits them into lists and
 * rebuilds the adapters. The city id and name are kept in preferences, and downloadId and apkPath
 * link a download to the broadcast that installs it.
 */
package com.velroto.yellowpage;

import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.download.DownloadManager;
import com.velroto.yellowpage.download.DownloadRequest;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.parser.CategoryParser;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.MyGridView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class HomeActivity extends Activity implements View.OnClickListener {
	public static final String TAG = HomeActivity.class.getSimpleName();
	ExpandableListView expandableListView;
	RelativeLayout searchLayout;
	TextView cityTextView;
	private LinearLayout selectCityLayout;

	CategoryListAdapter categoryListAdapter;
	private GridAdapter gridAdapter;
	private MyGridView gridView;

	/**
	 * Holds the full parsed category list. refreshCategories builds hotCategories and
	 * otherCategories from this list and from the application, and it clears both first so that
	 * repeated refreshes don't duplicate entries.
	 */
	ArrayList categories = new ArrayList();
	ArrayList hotCategories = new ArrayList();
	ArrayList otherCategories = new ArrayList();

	/**
	 * "0" is the default when no city has been saved. onCreate treats it as "no city chosen" and
	 * opens the city picker when the device is offline.
	 */
	String cityId;
	String cityName;

	/**
	 * Created when the activity is built on the main thread, and passed to HttpRequestTask in
	 * requestCategories so that results from the background can be posted back to that thread.
	 */
	Handler handler = new UiHandler(this);

	double latitude;
	double longitude;

	public LocationClient locationClient;
	MyApplication app;

	List cityNameMappings;

	PopupWindow popupWindow;

	SharedPreferences preferences;

	DownloadManager downloadManager;
	/**
	 * Holds the id returned by enqueue in downloadApk. DownloadAPKCompletedReceiver installs a
	 * file only when a completion broadcast carries this same id.
	 */
	long downloadId;

	private DownloadAPKCompletedReceiver downloadReceiver;
	String apkPath;

	/**
	 * The pattern "yyyy-MM-dd HH:mm" must match the format of the stored commit_time, or parsing
	 * in isCommittedToday fails.
	 */
	SimpleDateFormat dateFormat;

	public LocationListener locationListener = new LocationListener(this);

	/**
	 * Order matters here. findViews must run before initHeaderView, which adds the grid header to
	 * expandableListView. Both must run before loadLocalData, because its refreshCategories sets
	 * adapters on those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tab);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float density = dm.density;
		LogUtil.i(TAG, "width=" + width + " height=" + height + " density="
				+ density);

		app = (MyApplication) getApplication();
		app.addActivity(this);

		downloadManager = new DownloadManager(getContentResolver(),
				getPackageName());
		downloadReceiver = new DownloadAPKCompletedReceiver(this);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// Queues an "AP" usage event with data "1" on the application each time this screen is
		// created. encodeUsageData later reads the stored events from app.usageDataDao.
		UsageData data = new UsageData();
		data.setEventId("AP");
		data.setData("1");
		app.addUsageData(data);

		cityNameMappings = app.nameMappings;

		preferences = CommonUtil.getSharedPreferences(getApplicationContext());
		cityName = preferences.getString("currentCityName",
				getString(R.string.unknown_city));
		cityId = preferences.getString("currentCityId", "0");
		// AppConfig.dbPath is a shared static value that loadLocalData uses as a raw prefix. With
		// the empty default, every candidate path becomes relative.
		AppConfig.dbPath = preferences.getString("APP_DB_PATH", "");

		findViews();

		initHeaderView();

		loadLocalData();
		cityTextView.setText(cityName);
		if (NetUtil.hasNetwork(getApplicationContext())) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			applyLocationOption();
			locationClient.start();
			locationClient.requestLocation();
		} else {
			LogUtil.e(TAG, "网络不可用,无法获取当前位置");
			// Offline and with no saved city, the user is sent to SelectCityActivity. The return
			// skips checkVersion, and the picker's answer arrives in onActivityResult.
			if ("0".equals(cityId)) {
				Toast.makeText(getApplicationContext(), "请选择您所在的城市",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getApplicationContext(),
						SelectCityActivity.class);
				startActivityForResult(intent, 0);
				// The transition is applied through getParent() because this activity runs inside
				// a parent activity. The other transitions and onKeyDown also rely on that parent.
				getParent().overridePendingTransition(R.anim.push_in_right,
						R.anim.push_out_left);
				return;
			}
		}

		checkVersion();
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
	protected void onStart() {
		// Registered on every start and unregistered in onStop, so the download-complete receiver
		// is active only between those two calls.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
		registerReceiver(downloadReceiver, filter);
		super.onStart();
	}

	/**
	 * Asks the system to open the file with the package-archive MIME type, which hands it to the
	 * package installer. The receiver builds the same intent itself.
	 */
	private void installApk(File apkFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Runs VersionCheckTask on the shared thread pool unless the commit_time preference falls
	 * within today. An empty or missing value always lets the check run.
	 */
	private void checkVersion() {
		if (isCommittedToday(preferences.getString("commit_time", ""))) {
			LogUtil.i(TAG, "repeate check version");
			return;
		}
		VersionCheckTask task = new VersionCheckTask(this);
		ThreadPoolManager.getInstance().execute(task);
	}

	// True when the stored time lies after the start of today.
	private boolean isCommittedToday(String time) {
		boolean bool = false;
		if ((time != null) && (!"".equals(time))) {
			Date date = null;
			try {
				date = dateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// todayBegin copies the current date with hour, minute and second set to zero; the
			// milliseconds keep their current value.
			Calendar today = Calendar.getInstance();
			Calendar todayBegin = Calendar.getInstance();
			todayBegin.set(Calendar.YEAR, today.get(Calendar.YEAR));
			todayBegin.set(Calendar.MONTH, today.get(Calendar.MONTH));
			todayBegin.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DATE));
			todayBegin.set(Calendar.HOUR_OF_DAY, 0);
			todayBegin.set(Calendar.MINUTE, 0);
			todayBegin.set(Calendar.SECOND, 0);
			// today is reused to hold the stored time. For example, a stored time of 09:15 today
			// is after today's 00:00 start and gives true, while 23:50 yesterday gives false.
			today.setTime(date);
			bool = today.after(todayBegin);
		}
		return bool;
	}

	/**
	 * Builds the upload parameters: package name, version name, device id, the fixed system flag
	 * "a", and the encoded usage events under "act".
	 */
	private HashMap buildUsageParams() {
		HashMap params = new HashMap();
		params.put("app", CommonUtil.getAppPackageName(getApplicationContext()));
		params.put("ver",
				CommonUtil.getAppVersionName(getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(getApplicationContext()));
		params.put("sys", "a");
		params.put("act", encodeUsageData());
		return params;
	}

	/**
	 * Serialises each stored usage event into a JSON array of objects with keys t (date time), e
	 * (event id) and d (data), then gzips the text and Base64-encodes it. Two events give
	 * [{"t":..,"e":..,"d":..},{...}], with a comma only between items. A null or empty list gives
	 * "[]".
	 */
	final String encodeUsageData() {
		List usageDatas = app.usageDataDao.getAll();
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i = 0; (usageDatas != null) && (i < usageDatas.size()); i++) {
			UsageData data = (UsageData) usageDatas.get(i);
			buffer.append("{\"t\":\"").append(data.getDateTime())
					.append("\",\"e\":\"").append(data.getEventId())
					.append("\",\"d\":\"").append(data.getData()).append("\"}");
			if (i != usageDatas.size() - 1) {
				buffer.append(",");
			}
		}
		buffer.append("]");
		return CipherUtil.gzipBase64(buffer.toString());
	}

	/**
	 * Reads categories from the first file that exists, in this order: the city's home.dat cache,
	 * the city's offline c<cityId>.json, then the shared home.dat. For dbPath "/d/" and cityId
	 * "12", the candidates are /d/12/home.dat, /d/12/c12.json and /d/home.dat. If none exists,
	 * nothing changes.
	 */
	void loadLocalData() {
		LogUtil.i(TAG, "requestLocalData ");
		File cacheFile = new File(AppConfig.dbPath + cityId + "/home.dat");
		String categoryPath = "/c" + cityId + ".json";
		File offlineFile = new File(AppConfig.dbPath + cityId + categoryPath);
		File defaultFile = new File(AppConfig.dbPath + "home.dat");
		if ((cacheFile.isFile()) && (cacheFile.exists())) {
			LogUtil.w(TAG, "read cache file");
			readCategoriesFromFile(cacheFile);
		} else if ((offlineFile.isFile()) && (offlineFile.exists())) {
			LogUtil.w(TAG, "no cache file,read offline file");
			readCategoriesFromFile(offlineFile);
		} else if ((defaultFile.isFile()) && (defaultFile.exists())) {
			LogUtil.w(TAG, "no cache and offline file,read default file");
			readCategoriesFromFile(defaultFile);
		}
	}

	/**
	 * Treats each line as a separate JSON document. Each parsed line replaces the categories
	 * field, and the views are refreshed when the result is non-empty, so the last such line
	 * decides what is shown. File, I/O and JSON errors are only printed.
	 */
	private void readCategoriesFromFile(File file) {
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(
					new FileInputStream(file));
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String json = null;
			while ((json = reader.readLine()) != null) {
				LogUtil.i(TAG, json + "good");
				CategoryParser parser = new CategoryParser(app);
				this.categories = ((ArrayList) parser.parseJSON(json));
				if ((categories != null) && (categories.size() > 0)) {
					refreshCategories();
				}
			}
			inputStreamReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void findViews() {
		expandableListView = (ExpandableListView) findViewById(R.id.home_expandable_list);
		searchLayout = ((RelativeLayout) findViewById(R.id.home_search_layout));
		cityTextView = ((TextView) findViewById(R.id.home_city_text));
		selectCityLayout = ((LinearLayout) findViewById(R.id.home_select_city_layout));
	}

	/**
	 * Configures network-based location with GPS off, bd09ll coordinates, full address details, a
	 * scan span of 3000 and caching disabled. The option must be set before locationClient.start()
	 * in onCreate.
	 */
	private void applyLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setAddrType("all");
		option.setScanSpan(3000);
		option.setPriority(2);
		option.disableCache(true);
		locationClient.setLocOption(option);
	}

	/**
	 * Hot categories are those whose hot flag is 1, except ids "1467" and "48". Other categories
	 * come from app.categoryList after app.setCategories, skipping ids "4", "18", "36" and "1467".
	 * Each call creates new adapters and attaches them to the grid header and the expandable list.
	 */
	final void refreshCategories() {
		hotCategories.clear();
		otherCategories.clear();
		for (int i = 0; i < categories.size(); i++) {
			Category category = (Category) categories.get(i);
			if (category.getHot() == 1
					&& !category.getId().equals("1467")
					&& !category.getId().equals("48")) {
				hotCategories.add(category);
			}
		}
		app.setCategories(categories);
		for (int i = 0; i < app.categoryList.size(); i++) {
			Category category = (Category) app.categoryList.get(i);
			if (category.getId().equals("4")
					|| category.getId().equals("18")
					|| category.getId().equals("36")
					|| category.getId().equals("1467")) {
				continue;
			}
			otherCategories.add(category);
		}
		categoryListAdapter = new CategoryListAdapter(this,
				getApplicationContext());
		gridAdapter = new GridAdapter(this, getApplicationContext());
		gridView.setAdapter(gridAdapter);
		expandableListView.setAdapter(categoryListAdapter);
	}

	/**
	 * Returns the value from the first map in cityNameMappings that has name as a key. If no map
	 * has it, name is returned unchanged.
	 */
	String translateName(String name) {
		for (Iterator iterator = cityNameMappings.iterator(); iterator
				.hasNext();) {
			HashMap map = (HashMap) iterator.next();
			if (map.containsKey(name)) {
				return (String) map.get(name);
			}
		}
		return name;
	}

	/**
	 * Inflates the category grid and adds it as a header of the expandable list. This runs before
	 * any adapter is set, because list headers are added ahead of setAdapter.
	 */
	private void initHeaderView() {
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.activity_category_gridview, null);
		gridView = ((MyGridView) view.findViewById(R.id.gridview));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		expandableListView.addHeaderView(view);
		searchLayout.setOnClickListener(this);
		selectCityLayout.setOnClickListener(this);
		expandableListView.setOnGroupExpandListener(new GroupExpandListener(
				this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 means a city was picked. Nothing changes if the id is missing or equals
		// the current one. A new city is saved to preferences, then categories are fetched from
		// the server when online or read from local files otherwise.
		if (resultCode == 1) {
			String id = data.getStringExtra("currentCityId");
			String name = data.getStringExtra("currentCityName");
			if ((id != null) && (!id.equals(this.cityId))) {
				LogUtil.i(TAG, "select different city:" + id);
				this.cityId = id;
				if ((name != null) && (name.length() > 0)) {
					cityTextView.setText(name);
				}
				SharedPreferences.Editor editor = this.preferences.edit();
				editor.putString("currentCityName", name);
				editor.putString("currentCityId", this.cityId);
				editor.commit();
				if (NetUtil.hasNetwork(getApplicationContext())) {
					requestCategories();
				} else {
					loadLocalData();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The search bar opens SearchListActivity with the current city id. The city bar opens the
		// picker, whose result is handled in onActivityResult.
		switch (v.getId()) {
		case R.id.home_search_layout:
			Intent searchIntent = new Intent(getApplicationContext(),
					SearchListActivity.class);
			searchIntent.putExtra("currentCityId", cityId);
			startActivity(searchIntent);
			getParent().overridePendingTransition(R.anim.push_in_top,
					R.anim.push_out_bottom);
			break;
		case R.id.home_select_city_layout:
			Intent intent = new Intent(getApplicationContext(),
					SelectCityActivity.class);
			startActivityForResult(intent, 0);
			getParent().overridePendingTransition(R.anim.push_in_right,
					R.anim.push_out_left);
		}
	}

	/**
	 * Builds the category URL with the city id and device id as query parameters. The request runs
	 * on the thread pool, with CategoryParser for the response, CategoryCallback for the result
	 * and handler for delivery to the main thread.
	 */
	final void requestCategories() {
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		String deviceId = CommonUtil.getDeviceID(getApplicationContext());
		request.url = "http://api.directory.example/".concat("category/").concat(
				"?city_id=").concat(cityId).concat("&uid=").concat(deviceId);
		LogUtil.i(TAG, request.url);
		request.parser = new CategoryParser(app);
		request.callback = new CategoryCallback(this);
		HttpRequestTask task = new HttpRequestTask(getApplicationContext(),
				request, handler);
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * Appends empty Category objects until the size is a multiple of three, changing the given
	 * list in place. For example, 7 items become 9, 9 stay 9, and an empty list stays empty.
	 */
	private static ArrayList padToMultipleOfThree(ArrayList categories) {
		while (categories.size() % 3 != 0) {
			categories.add(new Category());
		}
		return categories;
	}

	/**
	 * Both popups share one PopupWindow, which is created on first use and reused; each call swaps
	 * in a new content view. The outer view and every button get the same listener, and only their
	 * tags differ: 1 for cancel and the backdrop, 2 for confirm, 3 for the inner container.
	 */
	protected final void showAppPopup(View parent, AppInfo info) {
		View view = View.inflate(getApplicationContext(),
				R.layout.include_popup_app, null);
		TextView messageView = (TextView) view
				.findViewById(R.id.popup_message_textview);
		Button cancelButton = (Button) view.findViewById(R.id.popup_button_no);
		Button confirmButton = ((Button) view
				.findViewById(R.id.popup_button_yes));
		if (info.getMsg() != null && info.getMsg().length() > 0) {
			messageView.setText(info.getMsg());
		}
		AppInfoClickListener listener = new AppInfoClickListener(this, info);
		cancelButton.setOnClickListener(listener);
		cancelButton.setTag(1);
		confirmButton.setOnClickListener(listener);
		confirmButton.setTag(2);
		view.setOnClickListener(listener);
		view.setTag(1);
		view.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		LinearLayout container = (LinearLayout) view
				.findViewById(R.id.popup_window_container_layout);
		container.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.push_in_right));
		container.setOnClickListener(listener);
		container.setTag(3);
		// The window fills the screen and outside touches are off, so taps around the dialog land
		// on the outer view tagged 1.
		if (this.popupWindow == null) {
			this.popupWindow = new PopupWindow(getApplicationContext());
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setTouchable(true);
			this.popupWindow.setOutsideTouchable(false);
		}
		this.popupWindow.setContentView(view);
		this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.popupWindow.update();
	}

	/**
	 * Uses the same layout and tag pattern as showAppPopup to ask whether to switch to the located
	 * city. The layout's own text stays when location is null or empty. CityDialogListener
	 * receives the location to act on.
	 */
	void showCityPopup(View parent, String location) {
		View view = View.inflate(getApplicationContext(),
				R.layout.include_popup_city, null);
		TextView messageView = (TextView) view
				.findViewById(R.id.popup_message_textview);
		Button cancelButton = (Button) view.findViewById(R.id.popup_button_no);
		Button confirmButton = (Button) view.findViewById(R.id.popup_button_yes);
		if (location != null && location.length() > 0) {
			messageView.setText("定位显示您在".concat(location).concat(",是否切换到当前城市？"));
		}
		CityDialogListener listener = new CityDialogListener(this, location);
		cancelButton.setOnClickListener(listener);
		cancelButton.setTag(1);
		confirmButton.setOnClickListener(listener);
		confirmButton.setTag(2);
		view.setOnClickListener(listener);
		view.setTag(1);
		view.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		LinearLayout container = (LinearLayout) view
				.findViewById(R.id.popup_window_container_layout);
		container.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.push_in_right));
		container.setOnClickListener(listener);
		container.setTag(3);

		if (this.popupWindow == null) {
			this.popupWindow = new PopupWindow(getApplicationContext());
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setTouchable(true);
			this.popupWindow.setOutsideTouchable(false);
		}

		this.popupWindow.setContentView(view);
		this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.popupWindow.update();
	}

	/**
	 * Stops location updates only when a client exists, since one is created only when the device
	 * was online in onCreate. It then unregisters the receiver registered in onStart.
	 */
	@Override
	public void onStop() {
		if (locationClient != null) {
			locationClient.stop();
		}
		unregisterReceiver(downloadReceiver);
		super.onStop();
	}

	/**
	 * Runs UsageUploadTask on the shared thread pool; buildUsageParams and encodeUsageData supply
	 * the upload content.
	 */
	private void uploadUsageData() {
		UsageUploadTask task = new UsageUploadTask(this);
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * Requires external storage. apkPath is the absolute path of appdata01/dhb_new.apk under that
	 * storage, and the request's destination uses the same relative part, so the receiver finds
	 * the finished file there. The id from enqueue is kept in downloadId for matching. Without
	 * storage, only a toast is shown.
	 */
	void downloadApk(String url) {
		LogUtil.e(TAG, "download url:" + url);
		Uri uri = Uri.parse(url);
		DownloadRequest request = new DownloadRequest(uri);
		if (CommonUtil.isExternalStorageAvailable()) {
			apkPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/appdata01/dhb_new.apk";
			getApplicationContext();
			request.setDestinationPath("appdata01/dhb_new.apk");
			request.setTitle("dhb_new.apk");
			downloadId = downloadManager.enqueue(request);
			Toast.makeText(getApplicationContext(), "已在后台下载新版本APK",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(), "SD卡没有接好或空间不足，请检查后再下载",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press goes to the parent activity, which decides how it is handled.
		return getParent().onKeyDown(keyCode, event);
	}

	/**
	 * Holds a reference to the activity so it can read downloadId and apkPath and start the
	 * installer from that activity.
	 */
	public static class DownloadAPKCompletedReceiver extends BroadcastReceiver {

		final HomeActivity activity;

		public DownloadAPKCompletedReceiver(HomeActivity homeActivity) {
			this.activity = homeActivity;
		}

		@Override // android.content.BroadcastReceiver
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives -1. Broadcasts whose id differs from downloadId are ignored,
			// so only the download started by downloadApk leads to an install.
			long id = intent.getLongExtra("extra_download_id", -1);
			LogUtil.d(HomeActivity.TAG, new StringBuilder("onReceive download apk over,id:").append(id).append("-downloadId:").append(this.activity.downloadId).toString());
			if (this.activity.downloadId == id) {
				File file = new File(this.activity.apkPath);
				LogUtil.e(HomeActivity.TAG, new StringBuilder("install apk path:").append(file.getAbsolutePath()).toString());
				Intent installIntent = new Intent();
				installIntent.setAction(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				this.activity.startActivity(installIntent);
			}
		}
	}
}
