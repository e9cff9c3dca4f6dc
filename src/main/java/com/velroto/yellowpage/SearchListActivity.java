/*
 * Runs a search screen that sends a keyword to a web list API and shows the paged results under
 * two tabs. Each tab keeps its own start offset, item list, adapter and has-more flag, and a
 * single loading flag covers both tabs. The search button, a tab switch, the sort toggle and
 * scrolling to the end all lead to requestSearch. requestSearch builds a signed query and runs it
 * on a thread pool, and the results come back through the handler. When there is no network,
 * onStart prepares an offline decoder from per-city files on external storage, and
 * requestLocalData reads those files in a background task. Tapping a result opens the shop detail
 * screen and adds the typed text to the application's search history. refreshHistory shows that
 * history in a grid, and the frequent keywords get a second grid.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.cache.DiskImageCache;
import com.velroto.yellowpage.cache.ImageFetcher;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.offline.OfflineSearchDecoder;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.http.ThreadPoolManager;
import com.velroto.yellowpage.view.MyGridView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchListActivity extends FragmentActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Tag passed to every LogUtil call in this class.
	 */
	static final String logTag = SearchListActivity.class
			.getSimpleName();

	InputMethodManager inputMethodManager;

	ImageView clear_input_button;
	private TextView clear_history_btn;
	View footerView;

	EditText searchInput;
	TextView footerText;
	RadioButton rb_nomarl, rb_offline;
	ImageButton sortButton;
	ProgressBar footerProgress;

	private LinkedHashMap historyMap;
	private KeywordAdapter historyAdapter;
	private MyGridView historyGrid, frequentGrid;

	private RelativeLayout primaryPanel, historyHeader, frequentPanel;
	RelativeLayout headerLayout, historyLayout, hintLayout, historyPanel,
			switcherLayout;

	ImageView searchButton;
	private ImageView clearHistoryIcon;
	String cityId, keyword;

	ListView primaryListView, secondaryListView;
	private int lastVisibleIndex;
	/**
	 * Number of rows asked for in each request; it is also the step by which a tab's start offset
	 * grows on each load-more.
	 */
	int pageSize = 15;
	/**
	 * Start offsets, not page numbers, so they go 0, 15, 30 and so on with the default pageSize.
	 */
	int primaryPage = 0, secondaryPage = 0;
	/**
	 * One loading flag is shared by both tabs, so a pending load-more on one tab also blocks
	 * load-more on the other.
	 */
	boolean loading, primaryHasMore = true, secondaryHasMore = true;
	int primaryCount = 0, secondaryCount = 0;

	private ResponseParser responseParser;
	SearchResultAdapter primaryAdapter, secondaryAdapter;
	List primaryItems = new ArrayList(), secondaryItems = new ArrayList();
	MyApplication app;
	PopupWindow sortPopup;
	/**
	 * Receives the outcome of each HttpRequestTask, because requestSearch passes this handler to
	 * the task.
	 */
	Handler handler = new MessageHandler(this);

	String[] historyKeys;

	int searchMode = 1;
	// 1: rb_normal tab, 2: rb_offline tab

	boolean sortByDefault = true;

	/**
	 * Posted through the handler about two seconds after the sort popup is shown.
	 */
	Runnable sortHideTask = new SortHideTask(this);

	ImageFetcher imageFetcher;

	OfflineSearchDecoder offlineDecoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		LogUtil.i(logTag, "onCreate");
		app = ((MyApplication) getApplication());
		// Loads the application's search data before anything reads it, because the
		// frequent-keyword grid and refreshHistory below both use app fields.
		app.loadSearchData();
		responseParser = new ResponseParser();
		primaryAdapter = new SearchResultAdapter(this, primaryItems, this
				.getApplicationContext());

		secondaryAdapter = new SearchResultAdapter(this, secondaryItems,
				this.getApplicationContext());
		Intent intent = this.getIntent();
		if (intent != null) {

			// cityId stays null if the intent lacks the extra, and a null cityId is then written
			// as "null" into file paths and query strings.
			cityId = intent.getStringExtra("currentCityId");

		}

		LogUtil.i(logTag, "onCreate currentCityId=" + cityId);

		int mImageThumbSize = this.getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		
		// The thumbnail cache and fetcher must exist before onResume, onPause and the scroll
		// callbacks, since each of them calls imageFetcher without a null check.
		DiskImageCache diskImageCache = new DiskImageCache(this, "thumbs");
		diskImageCache.init();
		
		imageFetcher = new ImageFetcher(this, mImageThumbSize);
		imageFetcher.addImageCache(getSupportFragmentManager(), diskImageCache);
		
		inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		
		headerLayout = (RelativeLayout) this.findViewById(R.id.header_layout);
		headerLayout.setVisibility(View.GONE);
		
		historyLayout = (RelativeLayout) this.findViewById(R.id.layout_history);
		hintLayout = (RelativeLayout) this.findViewById(R.id.layout_hint);
		hintLayout.setVisibility(View.GONE);
		
		searchInput = (EditText) findViewById(R.id.searchInput);
		clear_input_button = (ImageView) findViewById(R.id.clear_input_button);
		primaryPanel = (RelativeLayout) findViewById(R.id.contentpanel_1);
		sortButton = (ImageButton) findViewById(R.id.sortButton);
		primaryListView = (ListView) this.findViewById(R.id.listView_1);
		secondaryListView = (ListView) this.findViewById(R.id.listView_2);
		historyGrid = (MyGridView) this.findViewById(R.id.history_list);
		frequentGrid = (MyGridView) this.findViewById(R.id.frequent_list);
		historyPanel = (RelativeLayout) this.findViewById(R.id.history_panel);
		historyHeader = (RelativeLayout) this
				.findViewById(R.id.listview_header);

		frequentPanel = (RelativeLayout) this
				.findViewById(R.id.frequent_panel);

		clear_history_btn = (TextView) this.findViewById(R.id.clear_history_btn);
		// The footer row is inflated once and reused, and onClick removes it from the primary list
		// when the input is cleared.
		footerView = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.list_foot_loading, null);
		footerText = (TextView) footerView.findViewById(R.id.load_more_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.load_more_progress);

		Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
		searchButton = (ImageView) this.findViewById(R.id.searchButton);

		clearHistoryIcon = (ImageView) findViewById(R.id.clear_history_icon);

		cancel_btn.setOnClickListener(this);
		switcherLayout = (RelativeLayout) findViewById(2131361870);

		// 常规查询
		RadioGroup switcher = (RadioGroup) findViewById(R.id.contentswitcher);
		rb_nomarl = (RadioButton) findViewById(R.id.rb_normal);

		rb_offline = (RadioButton) findViewById(R.id.rb_offline);
		// The normal tab is checked before the change listener is attached, so this first check
		// does not start a search.
		switcher.check(R.id.rb_normal);
		switcher.setOnCheckedChangeListener(this);
				
		sortButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clear_input_button.setOnClickListener(this);
		clear_history_btn.setOnClickListener(this);
		primaryListView.setOnScrollListener(this);
		primaryListView.setOnItemClickListener(this);
		secondaryListView.setOnScrollListener(this);
		secondaryListView.setOnItemClickListener(this);
		searchButton.setOnClickListener(this);
		historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));

		// The frequent-keyword panel is hidden when the application supplies no keywords, whether
		// the array is null or empty.
		if (app.frequentKeywords != null && app.frequentKeywords.length > 0) {
			KeywordAdapter adapter = new KeywordAdapter(this,
					this.getApplicationContext(), app.frequentKeywords);
			frequentGrid.setAdapter(adapter);
		} else {
			frequentPanel.setVisibility(View.GONE);
		}

		frequentGrid.setOnItemClickListener(new FrequentItemClickListener(this));
		historyPanel.setOnTouchListener(new PanelTouchListener(this));

		refreshHistory();
	}

	@Override
	protected void onStart() {
		LogUtil.i(logTag, "onStart");
		// Offline data is looked for only when there is no network, and the check is repeated
		// every time the activity starts.
		if (!NetUtil.hasNetwork(getApplicationContext())) {
			boolean hasSdCard = CommonUtil.isExternalStorageAvailable();
			if (hasSdCard) {
				// For city "12", for example, this looks in appdata01/12/ on external storage for
				// d12_id.dat and prepares to read d12.dat as well.
				String dirPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/appdata01/" + cityId + "/";
				String idxDat = "d" + cityId + "_id.dat";
				String dataDat = "d" + cityId + ".dat";
				// Only the index file is checked; the data file name is handed to the decoder
				// without testing whether it exists.
				offlineReady = fileExists(dirPath, idxDat);
				if (offlineReady) {
					offlineDecoder = new OfflineSearchDecoder(dirPath, idxDat,
							dataDat);
				} else {
					Toast.makeText(getApplicationContext(), "您还没有下载过该城市的离线数据包",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "SD卡没有接好，离线数据不可用，请检查后再试",
						Toast.LENGTH_LONG).show();
			}
		}

		super.onStart();
	}

	private void initImageFetcher() {
		int mImageThumbSize = this.getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		DiskImageCache diskImageCache = new DiskImageCache(this, "thumbs");
		diskImageCache.init();
		imageFetcher = new ImageFetcher(this, mImageThumbSize);
		imageFetcher.addImageCache(getSupportFragmentManager(), diskImageCache);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Lets image tasks run again after onPause told them to stop early.
		imageFetcher.setExitTasksEarly(false);
		if (primaryAdapter != null)
			primaryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LogUtil.e(logTag, "onPause");
		// Clears any fling pause and stops pending image work, then writes the cache out before
		// the screen goes to the background.
		imageFetcher.setPauseWork(false);
		imageFetcher.setExitTasksEarly(true);
		imageFetcher.flushCache();
		if (sortPopup != null) {
			if (sortPopup.isShowing()) {
				sortPopup.dismiss();
			}
		}
		// The popup is dropped so that showSortPopup builds a new window the next time it is
		// needed.
		sortPopup = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		imageFetcher.closeCache();
	}

	final void refreshHistory() {
		// The history keys are read in the map's own iteration order, and that order becomes the
		// order of the grid.
		historyMap = app.searchHistory;
		if (!historyMap.isEmpty()) {
			Object[] keys = historyMap.keySet().toArray();
			String[] history = new String[keys.length];

			for (int i = 0; i < keys.length; i++) {
				history[i] = keys[i].toString();
			}
			historyKeys = history;

			// The adapter is created once and then only handed new keys, so the grid keeps its
			// adapter across refreshes.
			if (historyAdapter == null) {
				historyAdapter = new KeywordAdapter(this,
						this.getApplicationContext(), historyKeys);
				historyGrid.setAdapter(historyAdapter);
			} else
				historyAdapter.setKeywords(historyKeys);

			historyHeader.setVisibility(View.VISIBLE);
			clearHistoryIcon.setVisibility(View.VISIBLE);
			historyPanel.setVisibility(View.VISIBLE);
		} else {
			LogUtil.i(logTag, "history is null");
			// Both branches leave the history panel visible, and an empty history only hides its
			// header and clear icon.
			if (app.frequentKeywords != null && app.frequentKeywords.length > 0) {
				LogUtil.i(logTag, "freq is null");
				historyPanel.setVisibility(View.VISIBLE);
			}
			historyPanel.setVisibility(View.VISIBLE);
			historyHeader.setVisibility(View.GONE);
			clearHistoryIcon.setVisibility(View.GONE);
		}
	}

	private static String[] toStringArray(Object[] tmp) {
		String[] dest = new String[tmp.length];
		for (int i = 0; i < tmp.length; i++) {
			dest[i] = tmp[i].toString();
		}
		return dest;
	}

	// Signed list query; the location is sent only when sorting by distance on tab 1.
	final void requestSearch(int startIndex, int step, String keyword) {
		// Builds the query string for a start offset and row count, signs it with CipherUtil.sha1,
		// and queues the request on the shared thread pool.
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		request.parser = responseParser;

		StringBuffer url = new StringBuffer();
		String sig = "";
		String q = keyword;
		// On the offline tab the location-free form is used even when distance sorting is on,
		// because the test is sortByDefault or searchMode other than 1.
		if (sortByDefault || searchMode != 1) {
			// The signature covers the raw keyword, not the URL-encoded q, and the device id comes
			// right before searchMode inside the hashed string.
			sig = CipherUtil.sha1("<SIG_SALT_1>" + cityId + "<SIG_SALT_2>" + startIndex
					+ "<SIG_SALT_3>" + keyword + "<SIG_SALT_4>" + step + "<SIG_SALT_5>"
					+ CommonUtil.getDeviceID(this.getApplicationContext())
					+ searchMode + "<SIG_SALT_6>");
			try {
				// If encoding fails, q keeps the raw keyword and the request is still sent.
				q = URLEncoder.encode(keyword, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
			}

			// The sig parameter is the 32 characters starting at index 1 of the string returned by
			// sha1, and cat_id is always sent empty.
			url.append("?city_id=").append(String.valueOf(cityId))
					.append("&cat_id=").append("")
					.append("&s=").append(String.valueOf(startIndex))
					.append("&n=").append(String.valueOf(step)).append("&q=")
					.append(q).append("&t=").append(searchMode).append("&uid=")
					.append(CommonUtil.getDeviceID(this.getApplicationContext()))
					.append("&sig=").append(sig.substring(1, 33));

		} else {
			SharedPreferences sp = CommonUtil
					.getSharedPreferences(this.getApplicationContext());
			// Coordinates come from the stored preferences and default to 0 when none have been
			// saved.
			float lat = sp.getFloat("lat", 0);
			float lng = sp.getFloat("lng", 0);
			// The location form hashes lng and lat at fixed places among the other fields, so
			// changing the order of values here changes the signature.
			sig = CipherUtil.sha1("<SIG_SALT_1>" + cityId + "<SIG_SALT_7>" + lng + "<SIG_SALT_8>"
					+ startIndex + "<SIG_SALT_3>" + keyword + "<SIG_SALT_9>" + lat + "<SIG_SALT_10>"
					+ step + "<SIG_SALT_5>"
					+ CommonUtil.getDeviceID(this.getApplicationContext())
					+ searchMode + "<SIG_SALT_6>");

			try {
				q = URLEncoder.encode(keyword, "UTF-8");
			} catch (UnsupportedEncodingException ex) {

				ex.printStackTrace();
			}
			url.append("?city_id=").append(String.valueOf(cityId))
					.append("&cat_id=").append("")
					.append("&s=").append(String.valueOf(startIndex))
					.append("&n=").append(String.valueOf(step)).append("&q=")
					.append(q).append("&o=2&lng=").append(lng).append("&lat=")
					.append(lat).append("&t=").append(searchMode)
					.append("&uid=")
					.append(CommonUtil.getDeviceID(this.getApplicationContext()))
					.append("&sig=").append(sig.substring(1, 33));
		}

		String address = "http://apis.yellowpage.example/".concat("list/");
		address += url.toString();
		request.url = address;
		// The timeout is 25000 and is set on the request object, which the task then carries out
		// off the UI thread.
		request.timeout = 25000;
		HttpRequestTask webTask = new HttpRequestTask(
				this.getApplicationContext(), request, handler);
		ThreadPoolManager.getInstance().addTask(webTask);
	}

	private void bindViews() {
		headerLayout = (RelativeLayout) this.findViewById(R.id.header_layout);
		headerLayout.setVisibility(View.GONE);
		historyLayout = (RelativeLayout) this.findViewById(R.id.layout_history);
		hintLayout = (RelativeLayout) this.findViewById(R.id.layout_hint);
		hintLayout.setVisibility(View.GONE);
		searchInput = (EditText) findViewById(R.id.searchInput);
		clear_input_button = (ImageView) findViewById(R.id.clear_input_button);
		primaryPanel = (RelativeLayout) findViewById(R.id.contentpanel_1);
		sortButton = (ImageButton) findViewById(R.id.sortButton);
		primaryListView = (ListView) this.findViewById(R.id.listView_1);
		secondaryListView = (ListView) this.findViewById(R.id.listView_2);
		historyGrid = (MyGridView) this.findViewById(R.id.history_list);
		frequentGrid = (MyGridView) this.findViewById(R.id.frequent_list);
		historyPanel = (RelativeLayout) this.findViewById(R.id.history_panel);
		historyHeader = (RelativeLayout) this
				.findViewById(R.id.listview_header);

		frequentPanel = (RelativeLayout) this
				.findViewById(R.id.frequent_panel);

		clear_history_btn = (TextView) this.findViewById(R.id.clear_history_btn);
		footerView = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.list_foot_loading, null);
		footerText = (TextView) footerView.findViewById(R.id.load_more_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.load_more_progress);

		Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
		searchButton = (ImageView) this.findViewById(R.id.searchButton);

		clearHistoryIcon = (ImageView) findViewById(R.id.clear_history_icon);

		cancel_btn.setOnClickListener(this);
		switcherLayout = (RelativeLayout) findViewById(2131361870);

		// 常规查询
		RadioGroup switcher = (RadioGroup) findViewById(R.id.contentswitcher);
		rb_nomarl = (RadioButton) findViewById(R.id.rb_normal);

		rb_offline = (RadioButton) findViewById(R.id.rb_offline);
		switcher.check(R.id.rb_normal);
		switcher.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_normal:
			// Switching to a tab starts a search only when that tab's offset is still 0, so a tab
			// that has already loaded more rows keeps its results without a new request.
			if (searchMode != 1) {
				searchMode = 1;
				if (primaryPage == 0) {
					{
						headerLayout.setVisibility(View.VISIBLE);
						requestSearch(primaryPage, pageSize, keyword);
					}

				}
				// On returning to the normal tab the sort icon is set again from sortByDefault,
				// since only that tab uses the sort button.
				if (sortByDefault) {
					sortButton.setImageResource(R.drawable.selector_btn_sort);
				} else {
					sortButton.setImageResource(R.drawable.selector_btn_sort2);
				}
			}
			break;
		case R.id.rb_offline:
			if (searchMode != 2) {
				searchMode = 2;
				if (secondaryPage == 0) {
					{
						headerLayout.setVisibility(View.VISIBLE);
						requestSearch(secondaryPage, pageSize, keyword);
					}
				}
			}
			break;
		default:
			break;
		}
		// Shows the panel of the current mode; the secondary tab has no panel of its own, only its
		// list.
		switch (searchMode) {
		case 1:
			primaryPanel.setVisibility(View.VISIBLE);
			secondaryListView.setVisibility(View.GONE);
			break;
		case 2:
			primaryPanel.setVisibility(View.GONE);
			secondaryListView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void updateModeLayout() {
		switch (searchMode) {
		case 1:
			primaryPanel.setVisibility(View.VISIBLE);
			secondaryListView.setVisibility(View.GONE);
			break;
		case 2:
			primaryPanel.setVisibility(View.GONE);
			secondaryListView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void bindListeners() {
		sortButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clear_input_button.setOnClickListener(this);
		clear_history_btn.setOnClickListener(this);
		primaryListView.setOnScrollListener(this);
		primaryListView.setOnItemClickListener(this);
		secondaryListView.setOnScrollListener(this);
		secondaryListView.setOnItemClickListener(this);
		searchButton.setOnClickListener(this);
		historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));

		if (app.frequentKeywords != null && app.frequentKeywords.length > 0) {
			KeywordAdapter adapter = new KeywordAdapter(this,
					this.getApplicationContext(), app.frequentKeywords);
			frequentGrid.setAdapter(adapter);
		} else {
			frequentPanel.setVisibility(View.GONE);
		}

		frequentGrid.setOnItemClickListener(new FrequentItemClickListener(this));
		historyPanel.setOnTouchListener(new PanelTouchListener(this));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The position of the last visible row, for example 15 when rows 5 to 15 are visible.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading is paused only while the list is flinging and resumes on any other scroll
		// state.
		if (scrollState == SCROLL_STATE_FLING) {
			imageFetcher.setPauseWork(true);
		} else {
			imageFetcher.setPauseWork(false);
		}

		switch (searchMode) {
		case 1:
			// This matches only when the last visible position equals the item count, one past the
			// last adapter row, which an extra row such as the footer can reach.
			if (lastVisibleIndex == primaryAdapter.getCount() && !loading) {
				// The offset moves forward before the has-more check, so it grows even when no
				// request is sent.
				primaryPage += pageSize;
				LogUtil.d(logTag, "load more,step_index_s:" + primaryPage
						+ ",total:" + AppConfig.searchTotal);
				if (primaryHasMore) {
					footerText.setText(R.string.home_footer_loading);
					footerProgress.setVisibility(View.VISIBLE);
					// Set before the request so that later scroll events do not start a second
					// load.
					loading = true;
					loadNextPage();
				} else
					LogUtil.e(logTag, "no more data");
			} else
				LogUtil.e(logTag, "is loading,waiting");
			break;
		case 2:
			if (lastVisibleIndex == secondaryAdapter.getCount() && !loading) {
				secondaryPage += pageSize;
				LogUtil.d(logTag, "load more,step_index_e:" + secondaryPage
						+ ",total:" + AppConfig.searchTotal);
				if (secondaryHasMore) {
					footerText.setText(R.string.home_footer_loading);
					footerProgress.setVisibility(View.VISIBLE);
					loading = true;
					loadNextPage();
				} else
					LogUtil.e(logTag, "no more data");
			}

			break;
		default:
			break;
		}

		// The keyboard is hidden as soon as the list moves, whatever the tab or load state.
		if (scrollState != SCROLL_STATE_IDLE) {
			inputMethodManager.hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
		}
	}

	boolean offlineReady;

	void requestLocalData(boolean init) {
		LogUtil.i(logTag, "requestLocalData " + init);
		// This path comes from AppConfig.offlineDataPath, not from the external storage path built
		// in onStart, and the file names use the same d<cityId> pattern.
		String dirPath = AppConfig.offlineDataPath + cityId + "/";
		String idxDat = "d" + cityId + "_id.dat";
		String dataDat = "d" + cityId + ".dat";

		if (!fileExists(dirPath, idxDat)) {
			Toast.makeText(getApplicationContext(), "您还没有下载过该城市的离线数据",
					Toast.LENGTH_LONG).show();
			// Hides the header when no offline data exists, so a visible header does not stay up
			// with nothing to load.
			if (headerLayout.getVisibility() == View.VISIBLE)
				headerLayout.setVisibility(View.GONE);
			return;
		} else {
			// The decoder is built once and reused, including one already created in onStart.
			if (offlineDecoder == null) {
				offlineDecoder = new OfflineSearchDecoder(dirPath, idxDat,
						dataDat);
			}
		}

		// The init flag is passed unchanged to LocalDataTask, which runs on the shared thread
		// pool.
		LocalDataTask callable = new LocalDataTask(this, init);
		ThreadPoolManager.getInstance().addTask(callable);
	}

	static boolean fileExists(String nm, String name) {
		// The two parts are joined directly, so nm must end with a path separator.
		String path = nm + name;
		File file = new File(path);
		return file.exists();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		LogUtil.i(logTag, "click position:" + position);
		// The click goes on only if the position is inside the current tab's item list; for
		// example, with 15 rows a click on position 15, such as on a footer row, returns early.
		if ((position < primaryItems.size() || searchMode != 1) && (position < secondaryItems.size() || searchMode != 2)) {

		} else {
			return;
		}

		SearchItem item = null;
		if (searchMode == 1) {
			item = (SearchItem) primaryItems.get(position);
		} else if (searchMode == 2) {
			item = (SearchItem) secondaryItems.get(position);
		}
		Intent showDetail = new Intent(getApplicationContext(),
				ShopDetailActivity.class);

		String dialnum = item.getDialnum();

		// A missing dial count, or the literal text "null", gives an empty label; a count of 42
		// becomes "42人 拨打".
		if (dialnum == null || "null".equals(dialnum)) {
			dialnum = "";
		} else {

			dialnum = item.getDialnum() + "人 " + "拨打";
		}
		// An offset of -1 leaves the offset extra out of the intent, while the other three extras
		// are always sent.
		if (item.getOffset() != -1) {
			showDetail.putExtra("shopId", item.getId());
			showDetail.putExtra("cat_id", item.getCat_id());
			showDetail.putExtra("dialnum", dialnum);
			showDetail.putExtra("offset", item.getOffset());
		} else {
			showDetail.putExtra("shopId", item.getId());
			showDetail.putExtra("cat_id", item.getCat_id());
			showDetail.putExtra("dialnum", dialnum);
		}

		LogUtil.i(logTag, item.getName());
		// The current input text, not the name of the chosen item, is what goes into the search
		// history.
		app.addSearchHistory(searchInput.getText().toString());
		this.startActivity(showDetail);
		overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}

	private void loadNextPage() {
		// The footer shows the reloading text, which overwrites the loading text that
		// onScrollStateChanged set just before.
		footerText.setText(R.string.home_footer_reloading);
		footerProgress.setVisibility(View.VISIBLE);
		if (this.searchMode == 1)
			requestSearch(this.primaryPage, this.pageSize, this.keyword);
		else
			requestSearch(this.secondaryPage, this.pageSize, this.keyword);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sortButton:
			sortByDefault = !sortByDefault;
			// Changing the sort order always restarts the primary tab from offset 0.
			if (primaryPage != 0) {
				primaryPage = 0;

			}

			if (sortByDefault) {
				sortButton.setImageResource(R.drawable.selector_btn_sort);
				showSortPopup(true);
				requestSearch(primaryPage, pageSize, keyword);

			} else {

				sortButton.setImageResource(R.drawable.selector_btn_sort2);
				showSortPopup(false);
				requestSearch(primaryPage, pageSize, keyword);

			}
			// The popup is hidden about two seconds later by sortHideTask.
			handler.postDelayed(sortHideTask, 2000);
			break;
		case R.id.clear_input_button:
			// Clearing is done only when the keyword field is non-empty; it empties the primary
			// results, shows the history layout and takes the footer off the list.
			if (keyword.length() > 0) {
				searchInput.setText("");
				primaryItems.clear();
				if (primaryAdapter != null)
					primaryAdapter.notifyDataSetChanged();
				clear_input_button.setVisibility(View.GONE);
				historyLayout.setVisibility(View.VISIBLE);
				hintLayout.setVisibility(View.GONE);
				if (primaryListView.getFooterViewsCount() > 0)
					primaryListView.removeFooterView(footerView);

			}
			break;
		case R.id.clear_history_btn:
			// Clears the stored history and hides only the header and clear icon; the grid's
			// adapter is not refreshed here.
			app.clearSearchHistory();
			historyHeader.setVisibility(View.GONE);
			clearHistoryIcon.setVisibility(View.GONE);
			break;
		case R.id.cancel_btn: {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			this.finish();
			overridePendingTransition(R.anim.push_in_left, R.anim.push_out_right);
		}
			break;
		case R.id.searchButton:
			headerLayout.setVisibility(View.VISIBLE);
			// Searches from the primary tab's current offset, which is 0 unless earlier loads or a
			// sort change moved it.
			requestSearch(primaryPage, pageSize, keyword);
			break;
		default:
			break;
		}
	}

	private void showSortPopup(boolean on) {
		// New content is inflated on every call, while the window itself is created only once
		// until onPause drops it.
		View view = View.inflate(this, R.layout.popup, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_popup);
		if (on) {
			tv.setText("按默认排序");
		} else {
			tv.setText("按距离排序");
		}
		if (sortPopup == null) {
			int w = getResources().getDimensionPixelSize(
					R.dimen.width_popup_window);
			int h = getResources().getDimensionPixelSize(
					R.dimen.height_popup_window);
			sortPopup = new PopupWindow(this);
			// Gives the window an empty bitmap as its background, along with the width and height
			// read from the dimension resources.
			sortPopup.setBackgroundDrawable(new BitmapDrawable());
			sortPopup.setWidth(w);
			sortPopup.setHeight(h);

		}
		sortPopup.setContentView(view);
		// The popup is placed in the center of the window that holds the sort button, and the
		// Gravity.CENTER argument is what puts it there.
		sortPopup.showAtLocation(sortButton, Gravity.CENTER, 0, 0);
		sortPopup.update();
	}

	private void scheduleHide() {
		handler.postDelayed(sortHideTask, 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the same transition used by the cancel button, and other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_in_left,
					R.anim.push_out_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
