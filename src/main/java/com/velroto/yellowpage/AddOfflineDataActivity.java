/*
 * Lets the user pick a city from an A-Z indexed list or from a search popup, and hands the pick
 * back to the caller through setResult. onCreate reads the stored database path, binds the views
 * and queues a SectionLoadTask on the shared thread pool. The cities list and firstSortableIndex
 * are shared state read by the scroll handler, the letter sidebar handler and
 * getPositionForLetter. Scrolling keeps a pinned section header in sync, and sidebar touches jump
 * the list and show a centred letter overlay. The search button slides the root layout up, and a
 * lazily built, nearly full-height PopupWindow hosts the search field and its results.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.adapter.CityAdapter;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.MyLetterListView;
import com.velroto.yellowpage.view.MyLetterListView.OnTouchingLetterChangedListener;

import java.util.ArrayList;
import java.util.List;

public class AddOfflineDataActivity extends Activity implements
		OnClickListener, OnScrollListener, OnItemClickListener,
		OnTouchingLetterChangedListener {

	// 布局内容
	ListView cityListView;
	/** 顶部固定悬浮指示条 */
	private LinearLayout sectionHeaderLayout;

	/** 顶部悬浮提示 */
	private TextView sectionHeaderText;

	/** 中间圆对话框 */
	private RelativeLayout overlayLayout;

	/** 中间圆对话框的提示textview */
	private TextView overlayText;

	/** 按A-Z获取城市信息 */
	private MyLetterListView letterListView; // A-Z

	/**
	 * Section index table: position 0 is "#", used for the rows before firstSortableIndex, and
	 * positions 1 to 26 are A to Z. onScroll turns a city's sort key into an index here, then back
	 * into a one-letter string.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	static final String TAG = AddOfflineDataActivity.class.getSimpleName();
	CityAdapter cityAdapter;
	View popupView;
	/**
	 * Starts at -1 so that the first onScroll call always resets the header margin and text.
	 */
	private int lastFirstVisible = -1;
	CityLoadTask loader;

	/** 城市数据集合 */
	List cities = new ArrayList();

	/**
	 * Backing list for the search popup's CityAdapter, which is given this same list object.
	 */
	List searchResults = new ArrayList();

	/**
	 * CityHandler receives this activity, and runDelayed posts its delayed task onto it.
	 */
	Handler handler = new CityHandler(this);

	/**
	 * Index of the first city that has a letter section; rows before it are shown under the "#"
	 * header and are skipped by getPositionForLetter.
	 */
	int firstSortableIndex;

	ListView searchResultList;

	EditText searchEdit;
	ImageView clearButton;

	PopupWindow searchPopup;

	RelativeLayout rootLayout;

	String cachedText;

	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addoffline);

		// The stored database path is copied into the static AppConfig.dbPath before the load task
		// is queued, so code that reads AppConfig sees it; an empty string is the fallback when
		// nothing is stored.
		SharedPreferences sp = CommonUtil.getSharedPreferences(getApplicationContext());
		AppConfig.dbPath = sp.getString("APP_DB_PATH", "");
		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.addoffline_backbtn);
		RelativeLayout searchBtn = (RelativeLayout) this.findViewById(R.id.search_btn);
		this.cityListView = (ListView) this.findViewById(R.id.city_list);
		View emptyView = findViewById(R.id.addoffline_empty);
		// While the list has no rows, the empty view is shown in its place.
		cityListView.setEmptyView(emptyView);
		this.sectionHeaderLayout = (LinearLayout) this
				.findViewById(R.id.header_layout);
		this.sectionHeaderText = (TextView) findViewById(R.id.header_text);
		this.overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
		this.overlayText = (TextView) this.findViewById(R.id.overlay_text);
		letterListView = (MyLetterListView) this
				.findViewById(R.id.city_sortletter_listview);

		rootLayout = (RelativeLayout) findViewById(R.id.addoffline_rl);
		searchBtn.setOnClickListener(this);

		backBtn.setOnClickListener(this);

		// Loading runs on the shared thread pool so onCreate returns without waiting. Until cities
		// is filled, the scroll and sidebar code treat the empty list as section 0 or as not
		// found.
		SectionLoadTask sectionLoadTask = new SectionLoadTask(this);
		ThreadPoolManager.getInstance().execute(sectionLoadTask);

		cityListView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(this);
		cityListView.setOnScrollListener(this);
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
		// Leaving the screen closes an open search popup and clears the query, so the screen does
		// not come back with a stale search.
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
			searchEdit.setText("");
		}
	}

	private void bindListeners() {

		cityListView.setOnItemClickListener(this);
		letterListView.setOnTouchingLetterChangedListener(this);
		cityListView.setOnScrollListener(this);
	}

	private void loadCities() {
		CityLoadTask cityLoadTask = new CityLoadTask(this);
		ThreadPoolManager.getInstance().execute(cityLoadTask);
	}

	private void loadSortedCities() {
		SectionLoadTask sectionLoadTask = new SectionLoadTask(this);
		ThreadPoolManager.getInstance().execute(sectionLoadTask);
	}

	private void initViews() {

		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.addoffline_backbtn);
		RelativeLayout searchBtn = (RelativeLayout) this.findViewById(R.id.search_btn);

		this.cityListView = (ListView) this.findViewById(R.id.city_list);

		View emptyView = findViewById(R.id.addoffline_empty);
		cityListView.setEmptyView(emptyView);

		this.sectionHeaderLayout = (LinearLayout) this
				.findViewById(R.id.header_layout);
		this.sectionHeaderText = (TextView) findViewById(R.id.header_text);
		this.overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
		this.overlayText = (TextView) this.findViewById(R.id.overlay_text);

		this.letterListView = (MyLetterListView) this
				.findViewById(R.id.city_sortletter_listview);

		this.rootLayout = (RelativeLayout) findViewById(R.id.addoffline_rl);
		searchBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Works out which letter section the top visible row belongs to and sets the pinned header to
	 * it when the top row changes. It then shifts the header up when the section start returned by
	 * getPositionForLetter sits right below the top row.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		String sectionLetter;
		int section;
		int position;

		// An empty list, or a top row above firstSortableIndex, maps to section 0, the "#" header.
		if (cities.size() <= 0) {
			section = 0;
		} else if (firstVisibleItem < firstSortableIndex) {
			section = 0;

		} else {
			City city = (City) cities.get(firstVisibleItem);
			String sortKey = city.getSortKey();
			// indexOf maps a sort key such as "C" to 3 in sectionLetters.
			section = sectionLetters.indexOf(sortKey);
		}

		sectionLetter = sectionLetters.substring(section, section + 1);

		position = getPositionForLetter(sectionLetter);
		int nextSectionPosition = position;

		// Header text and margin are reset only when the top row changes, not on every pixel of
		// scroll.
		if (firstVisibleItem != lastFirstVisible) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sectionHeaderLayout
					.getLayoutParams();
			params.topMargin = 0;
			sectionHeaderLayout.setLayoutParams(params);
			String text = String.valueOf(sectionLetters.charAt(section));
			// The "#" section is labelled 热门城市 instead of the raw symbol.
			if ("#".equals(text)) {
				text = "热门城市";
			}
			sectionHeaderText.setText(text);
		}

		// The header is pushed up by the part of the first child that is hidden under it. With a
		// 40 px header and the child's bottom at 25 px, topMargin becomes -15; once the bottom
		// reaches the header height, the margin goes back to 0.
		if (nextSectionPosition == firstVisibleItem + 1) {
			View childView = view.getChildAt(0);
			if (childView != null) {
				int headerHeight = sectionHeaderLayout.getHeight();
				int bottom = childView.getBottom();
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sectionHeaderLayout
						.getLayoutParams();
				if (bottom < headerHeight) {
					float pushedDistance = bottom - headerHeight;
					layoutParams.topMargin = (int) pushedDistance;
					sectionHeaderLayout.setLayoutParams(layoutParams);
				} else {
					if (layoutParams.topMargin != 0) {
						layoutParams.topMargin = 0;
						sectionHeaderLayout.setLayoutParams(layoutParams);
					}
				}
			}
		}
		lastFirstVisible = firstVisibleItem;
	}

	/**
	 * 获取列表中该位置城市的首字母在sectionLetters中的序号
	 */
	private int getPositionForSection(int section) {
		int position = 0;

		if (cities.size() <= 0) {
			position = 0;
		} else if (section < firstSortableIndex) {
			position = 0;
		} else {
			City city = (City) cities.get(section);
			String sortKey = city.getSortKey();
			position = sectionLetters.indexOf(sortKey);
		}

		return position;
	}

	/**
	 * 城市列表item的点击事件
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes cities directly, so the list rows must line up one-to-one with this
		// list.
		City city = (City) this.cities.get(position);
		Intent dataIntent = new Intent();
		Bundle data = new Bundle();
		data.putString("cityId", city.getId());
		data.putString("cityName", city.getName());
		data.putString("cityPkg", city.getPkg());
		data.putInt("cityVer", city.getVer());
		data.putFloat("size", city.getSize());
		dataIntent.putExtras(data);
		// The chosen city goes back to the caller with result code 1 and the extras cityId,
		// cityName, cityPkg, cityVer and size.
		this.setResult(1, dataIntent);
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * A-Z sidebar的点击事件
	 */
	@Override
	public void onTouchingLetterChanged(int section, String sectionLetter,
			int flag) {
		LogUtil.i(TAG, "sectionLetter:" + sectionLetter);

		int position = getPositionForLetter(sectionLetter);
		// Flag -3 shows the centred overlay and jumps, -2 only updates the overlay letter and
		// jumps, and -1 hides the overlay; any other flag does nothing. A position of -1 means no
		// city has that letter, so the list stays where it is.
		switch (flag) {

		case -2:
			this.overlayText.setText(sectionLetter);
			if (position != -1) {
				cityListView.setSelection(position);
			}
			break;

		case -1:
			this.overlayLayout.setVisibility(View.GONE);
			break;

		case -3:
			this.overlayLayout.setVisibility(View.VISIBLE);
			this.overlayText.setText(sectionLetter);
			if (position != -1) {
				cityListView.setSelection(position);
			}
		}
	}

	/**
	 * 根据传入的字母，获取第一个以该字母为首字母在listview中出现的位置。 如果listview中不存在，返回-1
	 */
	private int getPositionForLetter(String letter) {

		// Linear scan, so the result is the lowest matching index: with "B" as the sort key at
		// indices 5 and 6, the answer is 5.
		if ("热门".equals(letter)) {
			return 0;
		} else {

			// Rows before firstSortableIndex are never matched by letter.
			for (int i = this.firstSortableIndex; i < cities.size(); i++) {
				City city = (City) cities.get(i);
				if (city.getSortKey().equals(letter)) {
					return i;
				}
			}
		}

		return -1;

	}

	private void runDelayed() {
		// DelayedShowTask runs on the handler 100 ms later rather than at once.
		handler.postDelayed(new DelayedShowTask(this), 100L);
	}

	void showSearchPopup() {
		// The popup and its views are built once and then reused; later calls only reattach,
		// animate and show it.
		if (searchPopup == null) {
			searchPopup = new PopupWindow(this);

			// A background drawable is set so that the outside-touchable setting can take effect
			// and touches outside the popup dismiss it.
			searchPopup.setBackgroundDrawable(new BitmapDrawable());

			// 取得Activity显示区域(就是屏幕区域)，然后减去状态栏高度，才是PopupWindow要占的部分

			DisplayMetrics dm = new DisplayMetrics();

			Resources resources = this.getResources();

			DisplayMetrics dm2 = resources.getDisplayMetrics();
			int screenHeight = dm2.heightPixels;

			// 先取得状态区(电池及时钟)的尺寸

			Rect frame = new Rect();

			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

			// frame.top of the visible display frame is taken as the status bar height, so the
			// popup covers the screen below it. A 1920 px screen with a 75 px status bar gives a
			// 1845 px popup.
			int statusHeight = frame.top;

			Log.e(TAG, "statusHeight:" + statusHeight);

			searchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

			searchPopup.setHeight(screenHeight - statusHeight);
			searchPopup.setFocusable(true);
			searchPopup.setOutsideTouchable(true);
			popupView = View.inflate(getApplicationContext(),
					R.layout.pop_citysearch, null);
			searchEdit = (EditText) popupView
					.findViewById(R.id.pop_searchtext);
			Button cancelBtn = (Button) popupView
					.findViewById(R.id.pop_canclebtn);
			clearButton = (ImageView) popupView
					.findViewById(R.id.pop_clearbtn);
			searchResultList = (ListView) popupView
					.findViewById(R.id.pop_searchresult_list);
			// Each text change goes to SearchTextWatcher3, which receives this activity.
			searchEdit.addTextChangedListener(new SearchTextWatcher3(this));

			cancelBtn.setOnClickListener(this);
			clearButton.setOnClickListener(this);
			// The adapter is handed the searchResults list itself, so the result rows show
			// whatever that list holds.
			cityAdapter = new CityAdapter(this.getApplicationContext(),
					searchResults);
			searchResultList.setAdapter(cityAdapter);
			searchResultList.setOnItemClickListener(new SearchItemClickListener2(
					this));
		}

		searchPopup.setContentView(popupView);

		searchPopup.setAnimationStyle(R.style.popupAnimation);

		searchPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		searchPopup.update();
		// A new dismiss listener is set each time the popup is shown.
		searchPopup.setOnDismissListener(new PopupDismissListener2(this));
	}

	@Override
	public void onClick(View v) {
		final int vId = v.getId();

		switch (vId) {
		case R.id.search_btn:
			int pixel = this.getResources().getDimensionPixelSize(
					R.dimen.popsearch_slideheight);
			LogUtil.i(TAG, pixel + "pixel");
			// The root layout slides up by popsearch_slideheight over 200 ms, and fillAfter keeps
			// it at the moved position once the animation ends. AnimationEndListener receives this
			// activity so it can act when the slide completes.
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -pixel);
			animation.setDuration(200);
			animation.setFillAfter(true);
			rootLayout.startAnimation(animation);
			animation.setAnimationListener(new AnimationEndListener(this));
			break;
		case R.id.pop_canclebtn:
			// The soft keyboard is hidden through the search field's window token before the popup
			// closes.
			inputMethodManager.hideSoftInputFromWindow(searchEdit
					.getWindowToken(), 0);
			searchPopup.dismiss();
			break;
		case R.id.pop_clearbtn:
			searchEdit.setText("");
			break;
		// The back button finishes with the same slide transition as the hardware back key.
		case R.id.addoffline_backbtn: {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flaf = false;
		switch (keyCode) {
		// Hardware back finishes with the slide-out animation and consumes the key; other keys go
		// to the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			flaf = true;
			break;
		default:
			flaf = super.onKeyDown(keyCode, event);
			break;
		}
		return flaf;
	}

}
