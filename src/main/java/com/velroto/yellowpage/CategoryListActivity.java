/*
 * Shows the businesses in one category for one city as a paged list. When a network is present the
 * list comes from a web API; otherwise it is decoded from per-city files downloaded earlier.
 * Online pages are requested by loadPage on the shared thread pool, and HttpRequestTask reports
 * through handler into resultHolder; the offline path runs LocalDataLoadTask with offlineDecoder.
 * Scrolling to the end advances pageIndex and asks for the next page, and the sort button toggles
 * between default and distance order, restarting at offset zero. ImageFetcher loads thumbnails
 * through a disk cache and is paused, flushed and closed with the activity lifecycle.
 */
package com.velroto.yellowpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.result.CategoryResultHolder;
import com.velroto.yellowpage.cache.DiskImageCache;
import com.velroto.yellowpage.cache.ImageFetcher;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.offline.OfflineCategoryDecoder;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, scroll and item-click listener. The handler, hidePopupTask and
 * LocalDataLoadTask are all constructed with this activity, so they can reach its package-private
 * fields such as items, adapter, hasMore and loadingMore.
 */
public class CategoryListActivity extends FragmentActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private final static String TAG = CategoryListActivity.class.getSimpleName();
	ListView listView;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	/**
	 * Item offset of the next page, sent as the s parameter, not a page number: it steps by
	 * pageSize, so it runs 0, 15, 30 with the default size.
	 */
	int pageIndex = 0;
	int pageSize = 15;
	TextView titleView;
	CategoryAdapter adapter;
	List<SearchItem> items = new ArrayList<SearchItem>();
	/**
	 * Set when a load-more request starts so that onScrollStateChanged does not ask for the same
	 * page twice; no code in this class sets it back to false.
	 */
	boolean loadingMore;
	ImageFetcher imageFetcher;
	String categoryId;
	private String cityId;
	private String categoryName;
	/**
	 * Order for later pages: true is default order, false asks for distance order using the stored
	 * coordinates; the sort button flips it.
	 */
	boolean sortByDefault = true;
	ImageButton sortButton;
	PopupWindow sortPopup;
	/**
	 * Checked before a further page is requested; it starts true and no code in this class changes
	 * it.
	 */
	boolean hasMore = true;
	/**
	 * Adapter position of the last visible row, kept by onScroll for the end-of-list test.
	 */
	private int lastVisibleIndex;
	Handler handler = new CategoryHandler(this);
	CategoryResultHolder resultHolder;
	ImageView reloadButton;
	RelativeLayout contentLayout;
	/**
	 * Location type from the loc extra, defaulting to 1 when absent; 0 hides the sort button.
	 */
	private int locType;

	/**
	 * Posted two seconds after a sort change to close the sort popup.
	 */
	Runnable hidePopupTask = new HidePopupTask(this);
	/**
	 * True when onCreate found no network; the list then comes from local files and sorting is
	 * hidden.
	 */
	private boolean offlineMode;
	OfflineCategoryDecoder offlineDecoder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_list_layout);
		// Created before any request so that loadPage hands this same holder to every HttpRequest.
		resultHolder = new CategoryResultHolder();
		Intent intent = getIntent();
		if (intent != null) {
			categoryId = intent.getStringExtra("categoryId");
			categoryName = intent.getStringExtra("categoryName");
			cityId = intent.getStringExtra("currentCityId");
			locType = intent.getIntExtra("loc", 1);
		}
		LogUtil.w(TAG, "onCreate categoryId:" + categoryId + ":categoryName=" + categoryName + "-loc:" + locType);
		MyApplication application = (MyApplication) getApplication();
		// Records an SC usage event carrying the category id each time the screen is created.
		UsageData data = new UsageData();
		data.setEventId("SC");
		data.setData(categoryId);
		application.addUsageData(data);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(categoryName);
		listView = (ListView) findViewById(R.id.listview);
		// The footer row is inflated with no parent; its text and spinner show load-more progress.
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.category_list_footer_view, null);
		footerView = v;
		footerText = (TextView) footerView.findViewById(R.id.progressbar_title);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		ImageButton backButton = (ImageButton) findViewById(R.id.back_icon);
		ImageButton titleButton = (ImageButton) findViewById(R.id.btn_searach);
		reloadButton = (ImageView) findViewById(R.id.reload_icon);
		sortButton = (ImageButton) findViewById(R.id.btn_sort);
		if (locType == 0) {
			sortButton.setVisibility(View.GONE);
		}else{
			sortButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(this);
		titleButton.setOnClickListener(this);
		// 图片获取器
		int imageSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		DiskImageCache c = new DiskImageCache(this, "thumbs");
		c.init();
		imageFetcher = new ImageFetcher(this, imageSize);
		imageFetcher.addImageCache(getSupportFragmentManager(), c);
		// With a network, the first page (offset 0, default order) is requested at once.
		if (NetUtil.hasNetwork(getApplicationContext())) {
			offlineMode = false;
			loadPage(pageIndex, pageSize, true);
		} else {
			offlineMode = true;
			LogUtil.i(TAG, "requestLocalData categoryId:" + categoryId);
			// Offline data lives under appdata01/<cityId>/ on external storage; for cityId 12 the
			// files are .../appdata01/12/d12_ic.dat and .../appdata01/12/d12.dat.
			if (CommonUtil.isExternalStorageAvailable()) {
				StringBuilder dirPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
				dirPath.append("/appdata01/");
				dirPath.append(cityId);
				dirPath.append("/");
				final String dirname = dirPath.toString();
				StringBuilder icPath = new StringBuilder();
				icPath.append("d");
				icPath.append(cityId);
				icPath.append("_ic.dat");
				final String icName = icPath.toString();
				StringBuilder dataPath = new StringBuilder();
				dataPath.append("d");
				dataPath.append(cityId);
				dataPath.append(".dat");
				final String datName = dataPath.toString();
				boolean available = bothFilesExist(dirname, icName, datName);
				// When either file is missing, the method returns here, so the listener binding at
				// the end of onCreate never runs and the reload and sort buttons get no click
				// handlers.
				if (!available) {
					Toast.makeText(getApplicationContext(), "您还没有下载过该城市的离线数据包", Toast.LENGTH_LONG).show();
					contentLayout.setVisibility(View.GONE);
					return;
				} else {
					offlineDecoder = new OfflineCategoryDecoder(dirname, icName, datName);
					loadLocalData();
				}
			} else {
				// Without external storage the content is hidden, but unlike the missing-file case
				// onCreate goes on to bind listeners.
				contentLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "SD卡没有接好，离线数据不可用，请检查后再试", Toast.LENGTH_LONG).show();
			}
		}
		
		// Sorting issues network requests, so it is hidden offline, overriding the choice made
		// from locType.
		if(offlineMode){
			sortButton.setVisibility(View.GONE);
		}
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		reloadButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
	}

	/**
	 * Builds the same thumbnail cache and fetcher that onCreate builds inline.
	 */
	private void initImageFetcher() {
		int imageSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		DiskImageCache c = new DiskImageCache(this, "thumbs");
		c.init();
		imageFetcher = new ImageFetcher(this, imageSize);
		imageFetcher.addImageCache(getSupportFragmentManager(), c);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resumes the image work paused in onPause and redraws rows so their thumbnails load
		// again.
		imageFetcher.setExitTasksEarly(false);
		imageFetcher.setPauseWork(false);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Stops pending image work and writes the cache out while the activity is hidden. The
		// popup is dismissed and dropped, so showSortPopup builds a new one next time.
		imageFetcher.setExitTasksEarly(true);
		imageFetcher.setPauseWork(true);
		imageFetcher.flushCache();
		if (sortPopup != null && sortPopup.isShowing()) {
			sortPopup.dismiss();
		}
		sortPopup = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the disk cache opened in onCreate.
		imageFetcher.closeCache();
	}

	/**
	 * Runs the offline decode on the shared thread pool rather than the UI thread.
	 */
	final void loadLocalData() {
		LogUtil.i(TAG, "requestLocalData categoryId:" + categoryId);
		LocalDataLoadTask task = new LocalDataLoadTask(this);
		ThreadPoolManager.getInstance().execute(task);
	}
	
	/**
	 * Joins directory and name with no separator, so dirname must end with a slash, as the one
	 * built in onCreate does.
	 */
	private static boolean bothFilesExist(final String dirname, final String icName, final String datName) {
		File icF = new File(dirname+icName);
		File dataF = new File(dirname+datName);
		return icF.exists() && dataF.exists();
	}


	/**
	 * Both branches sign a salted string with CipherUtil.sha1 and send it as "sig". Results come
	 * back through handler into resultHolder.
	 */
	private void loadPage(int stepIndex, int stepSize, boolean sortByDefault) {
		// The sortByDefault parameter, not the field, picks the branch; stepIndex and stepSize
		// become the s and n query values.
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		request.resultHolder = resultHolder;
		StringBuffer param = new StringBuffer();
		MyApplication application = (MyApplication) getApplication();
		UsageData data = new UsageData();
		data.setEventId("SO");
		if (sortByDefault) {
			StringBuilder sigInput = new StringBuilder();
			sigInput.append("<SIGN_SALT_1>");
			sigInput.append(cityId);
			sigInput.append("<SIGN_SALT_2>");
			sigInput.append(pageIndex);
			sigInput.append("<SIGN_SALT_3>");
			sigInput.append(categoryId);
			sigInput.append("<SIGN_SALT_4>");
			sigInput.append(pageSize);
			sigInput.append("<SIGN_SALT_5>");
			sigInput.append(CommonUtil.getDeviceID(getApplicationContext()));
			sigInput.append("<SIGN_SALT_6>");
			// The signature input interleaves fixed salts with request values in a set order, so
			// reordering any append, or changing how a value prints, changes the digest.
			String sha1 = CipherUtil.sha1(sigInput.toString());
			// substring(1, 33) takes 32 characters from index 1. It needs a SHA-1 string of at
			// least 33 characters.
			param.append("?city_id=").append(String.valueOf(cityId)).append("&cat_id=").append(String.valueOf(categoryId)).append("&s=")
					.append(stepIndex).append("&n=").append(stepSize).append("&q=&uid=")
					.append(CommonUtil.getDeviceID(getApplicationContext())).append("&apikey=").append(AppConfig.apiKey).append("&sig=")
					.append(sha1.substring(1, 33));
			// The SO usage event with data 0 marks a default-order request.
			data.setData("0");
		} else {
			SharedPreferences preferences = CommonUtil.getSharedPreferences(getApplicationContext());
			// Coordinates come from the stored lat and lng preferences and fall back to 0 when
			// none were saved; the same float values go into both the signature and the query.
			float lat = preferences.getFloat("lat", 0);
			float lng = preferences.getFloat("lng", 0);
			StringBuilder sigInput = new StringBuilder();
			sigInput.append("<SIGN_SALT_1>");
			sigInput.append(cityId);
			sigInput.append("<SIGN_SALT_7>");
			sigInput.append(lng);
			sigInput.append("<SIGN_SALT_8>");
			sigInput.append(stepIndex);
			sigInput.append("<SIGN_SALT_3>");
			sigInput.append(categoryId);
			sigInput.append("<SIGN_SALT_9>");
			sigInput.append(lat);
			sigInput.append("<SIGN_SALT_10>");
			sigInput.append(stepSize);
			sigInput.append("<SIGN_SALT_5>");
			sigInput.append(CommonUtil.getDeviceID(getApplicationContext()));
			sigInput.append("<SIGN_SALT_6>");
			String sha1 = CipherUtil.sha1(sigInput.toString());
			// Distance order sends the same base parameters plus lat, lng and o=2.
			param.append("?city_id=").append(String.valueOf(cityId)).append("&cat_id=").append(String.valueOf(categoryId)).append("&s=")
					.append(stepIndex).append("&n=").append(stepSize).append("&q=")
					.append("&lat=").append(lat).append("&lng=").append(lng).append("&o=2&uid=")
					.append(CommonUtil.getDeviceID(getApplicationContext())).append("&apikey=").append(AppConfig.apiKey)
					.append("&sig=").append(sha1.substring(1, 33));
			// Data 2 in the usage event marks a distance-order request.
			data.setData("2");
		}
		application.addUsageData(data);
		// param begins with ?, so the URL is the base plus list/ plus the query string, e.g.
		// list/?city_id=...&cat_id=...&s=0&n=15&q=...
		final String queryUrl = "http://apis.example/".concat("list/").concat(param.toString());
		request.url = queryUrl;
		// Timeout in milliseconds: 25 000.
		request.timeout = 25 * 1000;
		// The task runs on the shared pool and reports its outcome through handler.
		HttpRequestTask task = new HttpRequestTask(getApplicationContext(), request, handler);
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * Repeats the view lookup and the back and search wiring from onCreate.
	 */
	private void initViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(categoryName);
		listView = (ListView) findViewById(R.id.listview);
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.category_list_footer_view, null);
		footerView = v;
		footerText = (TextView) footerView.findViewById(R.id.progressbar_title);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		ImageButton backButton = (ImageButton) findViewById(R.id.back_icon);
		ImageButton titleButton = (ImageButton) findViewById(R.id.btn_searach);
		reloadButton = (ImageView) findViewById(R.id.reload_icon);
		sortButton = (ImageButton) findViewById(R.id.btn_sort);
		if (locType == 0) {
			sortButton.setVisibility(View.GONE);
		}else{
			sortButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(this);
		titleButton.setOnClickListener(this);
	}
	
	/**
	 * Same listener wiring as the end of onCreate.
	 */
	private void bindListeners(){
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		reloadButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position of the last visible row; for example, first row 10 with 6 rows visible gives
		// 15.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loads are cut short during a fling and allowed again once scrolling slows or
		// stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			imageFetcher.setExitTasksEarly(true);
		} else {
			imageFetcher.setExitTasksEarly(false);
		}
		// Treats the list end as reached when the last visible position equals the adapter count,
		// one row past the last item: with 15 items and rows 10 to 15 visible, this fires. The
		// test runs on every scroll state change.
		if (adapter != null && lastVisibleIndex == adapter.getCount() && !loadingMore) {
			// Next offset: 0 becomes 15, then 30.
			pageIndex += pageSize;
			LogUtil.d(TAG, "load more,step_index:" + pageIndex + ",total:" + AppConfig.totalCount);
			if (!hasMore) {
				LogUtil.e(TAG, "no more data");
			} else {
				loadingMore = true;
				// The footer shows the loading text and spinner while the next page is fetched.
				footerText.setText(R.string.loading_more);
				footerProgress.setVisibility(View.VISIBLE);
				loadPage(pageIndex, pageSize, sortByDefault);
			}
		} else {
			LogUtil.e(TAG, "is loading,waiting");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		LogUtil.i(TAG, "click position:" + position);
		// Positions at or past the item count, such as a footer row, are ignored.
		if (position < items.size()) {
			SearchItem item = items.get(position);
			Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
			StringBuilder exBuilder = new StringBuilder();
			String dialnum = item.getDialnum();
			// A missing count or the literal string null gives an empty label; otherwise a count
			// of 35 becomes "35人 拨打".
			if (dialnum == null || "null".equals(dialnum)) {
				dialnum = "";
			} else {
				exBuilder.append(item.getDialnum());
				exBuilder.append("人 拨打");
				dialnum = exBuilder.toString();
			}
			// An offset of -1 means none, so the offset extra is left out and only the shop id,
			// category id and label are passed.
			if (item.getOffset() != -1) {
				intent.putExtra("shopId", item.getId());
				intent.putExtra("cat_id", item.getCat_id());
				intent.putExtra("dialnum", dialnum);
				intent.putExtra("offset", item.getOffset());
			} else {
				intent.putExtra("shopId", item.getId());
				intent.putExtra("cat_id", item.getCat_id());
				intent.putExtra("dialnum", dialnum);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.second_slide_in_from_right, R.anim.main_slide_out_to_left);
		}
	}

	/**
	 * Retries the current offset in the current order with the footer spinner shown.
	 */
	private void reloadPage() {
		footerText.setText(R.string.loading_more);
		footerProgress.setVisibility(View.VISIBLE);
		loadPage(pageIndex, pageSize, sortByDefault);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_icon:
			finish();
			overridePendingTransition(R.anim.main_slide_in_from_left, R.anim.second_slide_out_to_right);
			break;
		case R.id.btn_searach:
			Intent searchIntent = new Intent(getApplicationContext(), SearchListActivity.class);
			searchIntent.putExtra("currentCityId", cityId);
			startActivity(searchIntent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		case R.id.reload_icon:
			// Shows the content again and hides the reload icon before retrying.
			contentLayout.setVisibility(View.VISIBLE);
			reloadButton.setVisibility(View.GONE);
			// Reload restarts from offset 0 in the order that sortByDefault holds.
			pageIndex = 0;
			loadPage(pageIndex, pageSize, sortByDefault);
			break;
		case R.id.btn_sort:
			// Toggling the order restarts from offset 0, and the icon and a two-second popup show
			// the new order.
			sortByDefault = !sortByDefault;
			pageIndex = 0;
			if (sortByDefault) {
				sortButton.setImageResource(R.drawable.zonghe);
				showSortPopup(true);
				loadPage(pageIndex, pageSize, true);
			} else {
				sortButton.setImageResource(R.drawable.juli);
				showSortPopup(false);
				loadPage(pageIndex, pageSize, false);
			}
			handler.postDelayed(hidePopupTask, 2000);
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter shadows the field and only picks the popup text.
	 */
	private void showSortPopup(boolean sortByDefault) {
		// 把自定义的layout添加到popupWindow中
		View view = View.inflate(this, R.layout.sort_popup, null);
		TextView popupText = (TextView) view.findViewById(R.id.popup_sort_text);
		if (sortByDefault) {
			popupText.setText("按默认排序");
		} else {
			popupText.setText("按距离排序");
		}
		// The popup is built once and reused until onPause clears it; each call swaps in a freshly
		// inflated content view.
		if (sortPopup == null) {
			int width = getResources().getDimensionPixelSize(R.dimen.popup_sort_width);
			int height = getResources().getDimensionPixelSize(R.dimen.popup_sort_height);
			sortPopup = new PopupWindow(this);
			sortPopup.setBackgroundDrawable(new BitmapDrawable());
			sortPopup.setWidth(width);
			sortPopup.setHeight(height);
		}
		// 设置自定义的布局
		sortPopup.setContentView(view);
		// Centred on the window holding sortButton; update applies the new content to a popup that
		// is already showing.
		sortPopup.showAtLocation(sortButton, Gravity.CENTER, 0, 0);
		sortPopup.update();
	}

	/**
	 * Schedules the same delayed hide that the sort click does.
	 */
	private void scheduleHidePopup() {
		handler.postDelayed(hidePopupTask, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back does the same as the back icon, with the reverse slide.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.main_slide_in_from_left, R.anim.second_slide_out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
