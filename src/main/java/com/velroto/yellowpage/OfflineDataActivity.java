/*
 * Shows the user's offline city data packages and drives their download, update and deletion. A
 * city picked in AddOfflineDataActivity comes back through onActivityResult, is added to the list
 * and enqueued with DownloadManager, and the download is recorded in two static maps on
 * MyApplication, keyed by download id and by city id. refreshDownloadStatus copies provider
 * progress into those map entries and signals the UI handler, while content observers on the
 * download and data providers stay registered only between onStart and onStop. In edit mode rows
 * can be checked, and deleteChecked drops checked cities from the list and queues background tasks
 * for their records and files.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.download.DownloadManager;
import com.velroto.yellowpage.download.DownloadQuery;
import com.velroto.yellowpage.download.DownloadRequest;
import com.velroto.yellowpage.download.Downloads;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.entity.DownloadItem;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.provider.YPProvider;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineDataActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Tag passed to every LogUtil call in this activity.
	 */
	static final String logTag = OfflineDataActivity.class
			.getSimpleName();

	MyApplication app;

	/**
	 * Receives the PROGRESS message sent at the end of each status refresh; it is constructed with
	 * this activity.
	 */
	Handler handler = new UiHandler2(this);

	DownloadManager downloadManager;

	/**
	 * City entries in list order; onItemClick uses the clicked position directly as an index into
	 * this list.
	 */
	List cities = new ArrayList();

	CityAdapter adapter;

	private ProviderObserver providerObserver;

	int counter = 0;

	private DownloadObserver downloadObserver;

	// 所有按钮
	Button addButton;
	Button editButton;
	ImageButton backButton;
	Button selectAllButton;
	Button deleteButton;
	Button updateButton;

	/**
	 * True while rows can be checked; it is flipped only by the edit button and then handed to the
	 * adapter.
	 */
	boolean editMode;

	MyListView listView;

	RelativeLayout bottomBar;

	RelativeLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_offline_data);

		app = (MyApplication) getApplication();

		// Scoped to this package name; used both to enqueue new downloads and to query their
		// status.
		downloadManager = new DownloadManager(getContentResolver(),
				getPackageName());
		downloadObserver = new DownloadObserver(this);
		providerObserver = new ProviderObserver(this);

		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		listView = (MyListView) findViewById(R.id.offline_list);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		updateButton = (Button) findViewById(R.id.update_button);
		TextView emptyView = (TextView) findViewById(R.id.empty_view);
		listView.setEmptyView(emptyView);
		loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading);

		addButton = (Button) findViewById(R.id.add_button);
		editButton = (Button) findViewById(R.id.btn_edit);
		deleteButton = (Button) findViewById(R.id.delete_button);
		backButton = (ImageButton) findViewById(R.id.backButton);

		addButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		// The loading layout is shown and the stored database path is copied into the shared
		// AppConfig field before the load task is submitted, so onCreate returns while loading
		// continues on the thread pool.
		loadingLayout.setVisibility(View.VISIBLE);
		// 从本地数据库里加载数据
		AppConfig.dbPath = CommonUtil
				.getSharedPreferences(getApplicationContext()).getString(
						"APP_DB_PATH", "");
		LoadDbTask loadTask = new LoadDbTask(this);
		ThreadPoolManager.getInstance().execute(loadTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking; each onResume call here is paired with the onPause call
		// below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		LogUtil.i(logTag, "onStart");
		ContentResolver resolver = getContentResolver();
		// Both observers use notifyForDescendants true, so a change on any URI below either
		// content URI also notifies them.
		resolver.registerContentObserver(Downloads.CONTENT_URI, true, downloadObserver);
		resolver.registerContentObserver(YPProvider.CONTENT_URI, true,
				providerObserver);

		// One refresh right away shows progress made while the activity was stopped, without
		// waiting for the next change.
		refreshDownloadStatus();

		super.onStart();
	}

	@Override
	protected void onStop() {
		ContentResolver resolver = getContentResolver();
		// Removes exactly the two observers registered in onStart.
		resolver.unregisterContentObserver(downloadObserver);
		resolver.unregisterContentObserver(providerObserver);

		super.onStop();
	}

	/**
	 * Reads every row the download provider returns and writes its byte counts, status and
	 * percentage into the matching DownloadItem. The row's download id finds the City in
	 * downloadingCities, then the city id finds the item in downloadItems; a row missing from
	 * either map is skipped. Items are changed in place, and one PROGRESS message follows the
	 * whole pass.
	 */
	public final void refreshDownloadStatus() {
		DownloadQuery query = new DownloadQuery().prepare();
		Cursor cursor = downloadManager.query(query);

		int id = 0;
		long downloadId = 0;
		long totalBytes = 0;
		long currentBytes = 0;
		int status = 0;
		City city = null;
		DownloadItem item = null;
		int progress = 0;

		// Column indexes are resolved once before the loop; getColumnIndexOrThrow throws
		// IllegalArgumentException if the cursor lacks a column.
		int idColumn = cursor.getColumnIndexOrThrow("_id");
		int statusColumn = cursor.getColumnIndexOrThrow("status");
		int totalBytesColumn = cursor.getColumnIndexOrThrow("total_size");
		int currentBytesColumn = cursor.getColumnIndexOrThrow("bytes_so_far");

		while (cursor.moveToNext()) {
			// id only carries the column index for each read.
			id = idColumn;
			downloadId = cursor.getLong(id);
			id = totalBytesColumn;
			totalBytes = cursor.getLong(id);
			id = currentBytesColumn;
			currentBytes = cursor.getLong(id);
			id = statusColumn;
			status = cursor.getInt(id);

			progress = percentOf(totalBytes, currentBytes);

			city = MyApplication.downloadingCities.get(downloadId);

			if (city != null) {
				item = MyApplication.downloadItems.get(city.getId());
			} else {
				item = null;
			}

			if (item != null) {
				item.setDownloadId(downloadId);
				item.setTotalBytes(totalBytes);
				item.setCurrentBytes(currentBytes);
				item.setStatus(status);
				item.setProgress(progress);
			}

		}

		// The handler is signalled only after all rows are applied and the cursor is closed.
		cursor.close();
		handler.sendEmptyMessage(UiHandler2.PROGRESS);
	}

	/**
	 * Returns the completed percentage, with a total of -1 treated as unknown and giving 0.
	 * Multiplying by 100 before dividing keeps precision: 500 of 2000 bytes gives 100*500/2000 =
	 * 25, whereas 500/2000 first would be 0 in integer math.
	 */
	private static int percentOf(long totalBytes, long currentBytes) {
		if (totalBytes == -1L)
			return 0;
		return (int) (100L * currentBytes / totalBytes);
	}

	/**
	 * Enqueues the city's package URL as a download and returns its id, or -1 when any step
	 * throws. The destination is /ypdata01/ plus the city id plus .zip, so city 101 goes to
	 * /ypdata01/101.zip. The usage event is added before enqueue, so it is recorded even if
	 * enqueue then throws.
	 */
	private long startDownload(City city) {
		long downloadId = -1L;

		try {
			String url = city.getPkg();
			LogUtil.e(logTag, "download url:" + url + ",ver:" + city.getVer());
			String cityName = String.valueOf(city.getId()) + ".zip";
			Uri downloadUri = Uri.parse(url);
			DownloadRequest request;

			request = new DownloadRequest(downloadUri);
			getApplicationContext();
			String path = "/ypdata01/" + cityName;

			request.setDestinationPath(path);
			request.setTitle((CharSequence) cityName);
			request.setDescription("下载离线数据");
						
			//统计
			UsageData ud = new UsageData();
			// Event data joins id and version, so city 101 at version 3 records 101_3.
			ud.setEventId("CV");
			ud.setData(String.valueOf(city.getId()) + "_" + city.getVer());
			app.addUsageData(ud);

			downloadId = downloadManager.enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return downloadId;
	}

	/**
	 * Repeats the loading steps of onCreate: shows the loading layout, rereads AppConfig.dbPath
	 * from preferences and submits a new LoadDbTask.
	 */
	private void reloadData() {
		loadingLayout.setVisibility(View.VISIBLE);
		// 从本地数据库里加载数据
		AppConfig.dbPath = CommonUtil
				.getSharedPreferences(getApplicationContext()).getString(
						"APP_DB_PATH", "");
		LoadDbTask loadTask = new LoadDbTask(this);
		ThreadPoolManager.getInstance().execute(loadTask);
	}

	/**
	 * Looks up the same views and attaches the same listeners as onCreate; the activity itself
	 * handles every click and dispatches on view id in onClick.
	 */
	private void bindViews() {
		selectAllButton = (Button) findViewById(R.id.btn_select_all);
		listView = (MyListView) findViewById(R.id.offline_list);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		updateButton = (Button) findViewById(R.id.update_button);
		TextView emptyView = (TextView) findViewById(R.id.empty_view);
		listView.setEmptyView(emptyView);
		loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading);

		addButton = (Button) findViewById(R.id.add_button);
		editButton = (Button) findViewById(R.id.btn_edit);
		deleteButton = (Button) findViewById(R.id.delete_button);
		backButton = (ImageButton) findViewById(R.id.backButton);

		addButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 15 is the one onActivityResult matches to read the chosen city.
		case R.id.add_button:
			Intent intent = new Intent(getApplicationContext(),
					AddOfflineDataActivity.class);
			startActivityForResult(intent, 15);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.btn_edit:
			// Editing is refused while any download is registered in downloadingCities, and when
			// the list is empty; both cases leave the mode unchanged.
			if (MyApplication.downloadingCities.size() > 0) {
				Toast.makeText(getApplicationContext(), "正在下载，请等待下载完成后再编辑", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (cities.size() == 0) {
				Toast.makeText(OfflineDataActivity.this, "您还没有下载过离线数据包",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Leaving edit mode restores back, add and the bottom bar; entering it shows
			// select-all and delete instead, with select-all reset to its select label.
			if (editMode) {
				editButton.setText("编辑");
				selectAllButton.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.VISIBLE);
			} else {
				editButton.setText("完成");
				selectAllButton.setText("全选");
				selectAllButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
			}
			editMode = !editMode;
			// The new mode is passed to the adapter before the list is redrawn.
			adapter.setEditMode(editMode);
			adapter.notifyDataSetChanged();
			break;
		case R.id.backButton:
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_select_all:
			// The button's current label decides the action, so the label must stay in step with
			// the selection, which setAllChecked and updateSelectionState maintain. Selecting all
			// with 4 cities labels delete with (4).
			CharSequence text = selectAllButton.getText();
			if ("全选".equals(text)) {
				this.setAllChecked(true);
				deleteButton.setText(getString(R.string.delete) + "("
						+ cities.size() + ")");
			} else if ("取消全选".equals(text)) {
				this.setAllChecked(false);
				deleteButton.setText(getString(R.string.delete));
			}
			break;
		case R.id.delete_button:
			showDeleteConfirm();
			break;
		case R.id.update_button:
			updateChecked();
			break;
		default:
			break;
		}
	}

	/**
	 * Outside edit mode a tap changes no flag but still recomputes the button labels.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		if (editMode) {
			// 设置当前条目的选中状态
			City c = (City) cities.get(pos);

			c.setChecked(!c.isChecked());
			adapter.notifyDataSetChanged();
		}

		// 更新选择状态：全选、清空、删除按钮的变化
		updateSelectionState();
	}

	/**
	 * Sets the flag on every city, redraws only if the adapter exists, and sets the select-all
	 * label to the opposite action.
	 */
	private void setAllChecked(boolean ischecked) {
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			City city = (City) iterator.next();
			city.setChecked(ischecked);
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
		if (ischecked)
			selectAllButton.setText("取消全选");
		else
			selectAllButton.setText("全选");
	}

	/**
	 * Splits cities into checked and unchecked, keeps only the unchecked in the list, then handles
	 * each removed city. A removed city flagged for update lowers the stored updateNumber by one:
	 * 3 becomes 2, and with no stored value the result is -1. Each removed city is queued with
	 * action 0 and, when external storage is available, its files are deleted on the thread pool;
	 * otherwise a toast is shown and the files remain.
	 */
	void deleteChecked() {
		List checkCities = new ArrayList();
		List unCheckCities = new ArrayList();
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			City city = (City) iterator.next();
			if (city.isChecked())
				checkCities.add(city);
			else
				unCheckCities.add(city);
		}
		LogUtil.i(logTag, "check list:" + checkCities.size());
		LogUtil.i(logTag, "uncheck list:" + unCheckCities.size());

		// clear then addAll keeps the same list instance instead of replacing the field, so every
		// holder of cities sees the change.
		cities.clear();
		cities.addAll(unCheckCities);
		if (cities.size() == 0)
			bottomBar.setVisibility(View.GONE);
		else
			bottomBar.setVisibility(View.VISIBLE);

		// delete city
		if (checkCities.size() > 0) {
			for (Iterator iterator = checkCities.iterator(); iterator.hasNext();) {
				City allCity = (City) iterator.next();
				//判断删除的离线包是不是有更新状态
				if (allCity.isUpdate()){
					LogUtil.e(logTag, "delete item has update "+allCity.getName());		
					SharedPreferences sp = CommonUtil.getSharedPreferences(getApplicationContext());
					int updateNum = sp.getInt("updateNumber", 0) - 1;
					LogUtil.i(logTag, "update SharedPreferences updateNumber="+updateNum);
					SharedPreferences.Editor editor = sp.edit();
					editor.putInt("updateNumber", updateNum);
					// commit writes synchronously and runs once per removed city that is flagged
					// for update.
					editor.commit();
				}
				queueDownloadTask(allCity, 0);

				if (CommonUtil.isExternalStorageAvailable()) {
					DeleteCityTask deleteTask = new DeleteCityTask(this,
							allCity);
					ThreadPoolManager.getInstance().execute(deleteTask);
				} else {
					Toast.makeText(getApplicationContext(), "SD卡没有接好，无法删除离线数据文件，请检查后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Re-downloads every listed city flagged for update. Passing true keeps downloadCity from
	 * adding the city again or queuing an add task; only the download and the map entries are
	 * refreshed.
	 */
	private void updateChecked() {
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			City city = (City) iterator.next();
			if (city.isUpdate()) {
				downloadCity(city, true);
			}
		}
	}

	/**
	 * Rebuilds a City from the extras returned by the add screen and downloads it unless cities
	 * already contains an equal one by City.equals; a null intent does nothing. Case 15 falls
	 * through to default, so the superclass also receives every result.
	 */
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 15:
			if (intent != null) {
				Bundle data = intent.getExtras();
				String cityId = data.getString("cityId");
				String cityName = data.getString("cityName");
				String cityPkg = data.getString("cityPkg");
				int cityVer = data.getInt("cityVer");
				// Size defaults to 0 when the extra is missing.
				float size = data.getFloat("size", 0);
				City city = new City();
				city.setId(cityId);
				city.setName(cityName);
				city.setPkg(cityPkg);
				city.setVer(cityVer);
				city.setSize(size);
				if (!cities.contains(city))
					downloadCity(city, false);
				else LogUtil.d(logTag, "repeat download "+cityId);
			}
		default:
			super.onActivityResult(requestCode, resultCode, intent);
			break;
		}
	}

	/**
	 * Needs a network; a new city is added to the list before the download starts and removed
	 * again if startDownload returns -1. On success the city and a new DownloadItem go into the
	 * two static maps that refreshDownloadStatus uses to match provider rows. An update keeps the
	 * existing list entry and skips the add task.
	 */
	private void downloadCity(City city, boolean isUpdate) {
		// 检查网络是否连通，如果可用连接为false，则无法提供下载服务
		if (NetUtil.hasNetwork(getApplicationContext())) {
			if (!isUpdate) {
				cities.add(city);
			}
			// 开始下载
			long downloadId = startDownload(city);
			if (downloadId != -1L) {// success
				// 保存downloadId到city对象里
				city.setDownloadId(downloadId);
				DownloadItem item = new DownloadItem();
				item.setDownloadId(downloadId);
				item.setCityId(city.getId());
				if (!isUpdate) {
					queueDownloadTask(city, 1);
				}

				// Putting by city id replaces any earlier item for the same city, so an update's
				// new download id takes over there.
				MyApplication.downloadItems.put(city.getId(), item);
				MyApplication.downloadingCities.put(downloadId, city);

				adapter.notifyDataSetChanged();
			} else {
				if (!isUpdate) {
					cities.remove(city);
				}
				Toast.makeText(getApplicationContext(),
						"SD卡没有接好或空间不足，请检查后再下载", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "网络连接不可用,无法提供下载服务",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Counts checked cities and sets both labels from the count: select-all shows the cancel label
	 * when every city is checked, and delete carries the count when any is. With 2 of 5 checked,
	 * select-all keeps its select label and delete shows (2); with an empty list both counts are
	 * 0, so the cancel label appears.
	 */
	protected final void updateSelectionState() {
		// 更新选择状态：全选、清空、删除按钮的变化
		List items = new ArrayList();
		for (Iterator iterator = cities.iterator(); iterator.hasNext();) {
			City city = (City) iterator.next();
			if (city.isChecked())
				items.add(city);
		}
		LogUtil.e(logTag, "initOPStatus cheked list size=" + items.size()
				+ ",all list size=" + cities.size());
		if (items.size() == cities.size())
			selectAllButton.setText("取消全选");
		else
			selectAllButton.setText("全选");

		if (items.size() > 0) {
			deleteButton.setText(getString(R.string.delete) + "("
					+ items.size() + ")");
		} else {
			deleteButton.setText(getString(R.string.delete));
		}
	}

	/**
	 * Created on first use and reused afterwards; each showing gets a freshly inflated view.
	 */
	PopupWindow confirmPopup;

	private void showDeleteConfirm() {
		View view = View.inflate(getApplicationContext(),
				R.layout.popup_prompt, null);
		TextView text = (TextView) view.findViewById(R.id.prompt_text);
		// This local deleteButton is the popup's confirm button and shadows the field; the anchor
		// below uses this.deleteButton to reach the activity's own button.
		Button deleteButton = (Button) view.findViewById(R.id.btn_right);
		Button cancel = (Button) view.findViewById(R.id.btn_left);
		text.setText("确定删除该离线数据吗");
		DeleteDialogListener listener = new DeleteDialogListener(this);

		cancel.setOnClickListener(listener);
		// Tags tell the shared DeleteDialogListener which view was clicked: 1 for cancel and the
		// outer background, 2 for confirm, 3 for the inner menu.
		cancel.setTag(1);

		deleteButton.setOnClickListener(listener);
		deleteButton.setText(getString(R.string.ok));
		deleteButton.setTag(2);

		view.setOnClickListener(listener);
		view.setTag(1);
		view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_alpha_in));
		
		LinearLayout mainMenu = (LinearLayout) view.findViewById(R.id.select_popup_bottom_layout);
		mainMenu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_top_in));
		
		mainMenu.setOnClickListener(listener);
		mainMenu.setTag(3);
		
		// One-time setup: the popup is focusable and touchable, ignores touches outside itself,
		// and resizes with the soft input.
		if (confirmPopup == null) {
			confirmPopup = new PopupWindow(this.getApplicationContext());
			confirmPopup.setBackgroundDrawable(new BitmapDrawable());
			// The popup covers the whole window.
			confirmPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			confirmPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			confirmPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			confirmPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			confirmPopup.setFocusable(true);
			confirmPopup.setTouchable(true);
			confirmPopup.setOutsideTouchable(false);
		}
		confirmPopup.setContentView(view);
		// Size and content are set again on every showing, including reuse of an existing popup.
		confirmPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		confirmPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The anchor view only supplies the window; Gravity.BOTTOM with zero offsets places the
		// full-size popup over it.
		confirmPopup.showAtLocation(this.deleteButton, Gravity.BOTTOM, 0, 0);
		confirmPopup.update();
	}

	/**
	 * Applies the same storage check as deleteChecked before submitting a DeleteCityTask.
	 */
	private void deleteCityFiles(City city) {
		if (CommonUtil.isExternalStorageAvailable()) {
			DeleteCityTask deleteTask = new DeleteCityTask(this, city);
			ThreadPoolManager.getInstance().execute(deleteTask);
		} else {
			Toast.makeText(getApplicationContext(), "SD卡没有接好，无法删除离线数据文件，请检查后再试",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Deletes depth-first: a directory's children go before the directory itself, because a
	 * non-empty directory cannot be deleted. For directory a holding file b, b is deleted first,
	 * then a. A missing path is only logged.
	 */
	void deleteRecursively(File file) {
		if (file.exists()) {
			int len;
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				len = files.length;
				for (int i = 0; i < len; i++)
					deleteRecursively(files[i]);

			}
			// Reached for both files and directories, after any children are gone.
			file.delete();
		} else {
			LogUtil.w(logTag, "delete file no exists " + file.getAbsolutePath());
		}
	}

	/**
	 * 提交更新数据的task
	 * 
	 * @param c
	 *            传入操作的城市对象
	 * @param action
	 *            操作：添加=1/删除=0
	 */
	private void queueDownloadTask(City c, int action) {
		// The task runs on the shared thread pool, off the UI thread.
		DownloadCityTask task = new DownloadCityTask(this, c, action);
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * The bottom bar is visible only while the list has cities; the redraw is skipped if no
	 * adapter exists yet.
	 */
	private void refreshEmptyState() {
		if (cities.size() > 0) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * The back key closes the screen with the same animation as the back button and returns true
	 * so the event is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
