/*
 * Shows a city picker: row 0 is the located city, the next hotCityCount rows are hot cities, and
 * the rest are cities grouped by sort-key letter, with a letter sidebar and a search popup.
 * onCreate queues the city list load on a thread pool and either starts the Baidu location client
 * or, with no network, posts a default-city task after five seconds. Scroll callbacks map the
 * first visible row to a letter in sectionLetters to title and push the pinned section header, and
 * the sidebar jumps rows through getPositionForSection. Picking a row stores the city name and id
 * in shared preferences, returns them with result code 1 and finishes. List rows are one ahead of
 * cityList indexes because row 0 is the located city.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.adapter.CityAdapter;
import com.velroto.yellowpage.adapter.CityStore;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.MyLetterListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectCityActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener,AdapterView.OnItemClickListener,MyLetterListView.OnTouchingLetterChangedListener {
	static final String TAG = SelectCityActivity.class
			.getSimpleName();

	public LocationClient locationClient;

	
	/**
	 * Section index 0 is the located-city row and 1 is the hot cities; letters start at index 2.
	 * onScroll reads this string by index, so the order must match how rows are grouped.
	 */
	private String sectionLetters = "*#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	//字母分组
	private LinearLayout sectionHeader;
	private TextView sectionHeaderText;
	private RelativeLayout sectionOverlay;
	private TextView overlayText;
	private MyLetterListView letterListView;
	/**
	 * Starts at -1 so that the first onScroll call always sets the header title.
	 */
	private int lastFirstVisibleItem = -1;
	
	List cityList = new ArrayList();
	List searchResults = new ArrayList();
	
	Handler handler = new CityHandler2(this);
	ListView cityListView;
	ListView searchListView;
	PopupWindow searchPopup;
	EditText searchInput;
	ImageView clearButton;
	InputMethodManager inputMethodManager;
	RelativeLayout contentLayout;
	CityAdapter searchAdapter;
	CityStore cityStore;
	String pendingCityName;
	City currentCity;
	View popupContentView;
	/**
	 * Number of hot-city rows after row 0. With 12, rows 1 to 12 fall in the hot section and row
	 * 13 reads its sort key from cityList index 12.
	 */
	int hotCityCount;
	public double longitude;
	public double latitude;
	/**
	 * Shared with the location client; longitude and latitude are stored in preferences only when
	 * the located-city row is picked.
	 */
	public LocationListener2 locationListener = new LocationListener2(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		// Reads the stored database path before the list load task is queued below.
		AppConfig.dbPath = CommonUtil.getSharedPreferences(getApplicationContext())
				.getString("APP_DB_PATH", "");
		final ImageButton backButton = (ImageButton) findViewById(R.id.city_btn_back);
		final RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.city_btn_search);
		cityListView = (ListView) findViewById(R.id.city_list);
		
		View emptyView = findViewById(R.id.empty_view);
		cityListView.setEmptyView(emptyView);

		sectionHeader = (LinearLayout) findViewById(R.id.city_section_header);
		sectionHeaderText = (TextView) findViewById(R.id.city_section_header_text);
		sectionOverlay= (RelativeLayout) findViewById(R.id.city_overlay);
		overlayText = (TextView) findViewById(R.id.city_overlay_text);

		contentLayout = (RelativeLayout) findViewById(R.id.city);
		letterListView = (MyLetterListView) findViewById(R.id.city_alpha_list);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		//加载城市列表
		loadCityList();
		
		// With no network no LocationClient is built, so locationClient stays null on this path.
		if (!NetUtil.hasNetwork(getApplicationContext())) {
			//挂起定位任务
			handler.postDelayed(new DefaultCityTask(this), 5000);
		} else {
			
			//开启定位服务
			locationClient = new LocationClient(this.getApplicationContext());
			locationClient.registerLocationListener( locationListener );   
			configureLocation();
			locationClient.start();
			locationClient.requestLocation();
		}
			
		//绑定监听器
		letterListView.setOnTouchingLetterChangedListener(this);
		cityListView.setOnItemClickListener(this);
		cityListView.setOnScrollListener(this);
	}

	private void configureLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);		// 不打开gps
		option.setCoorType("bd09ll");	// 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setAddrType("all");
		// Asks for a position every 3000 ms, using network sources only since GPS is off and the
		// cache is disabled.
		option.setScanSpan(3000);
		option.setPriority(2);
		option.disableCache(true);
		locationClient.setLocOption(option);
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
		// searchInput exists only once the popup has been built, so the popup null check also
		// guards it; clearing the text leaves the next search empty.
		if (searchPopup != null && searchPopup.isShowing() ) {
			searchPopup.dismiss();
			searchInput.setText("");
		}
	}

	

	@Override
	protected void onStop() {
		// The catch also absorbs the call when no client was created because there was no network
		// at start.
		try {
			//关闭定位服务
			locationClient.stop();
		} catch (Exception e){
			 e.printStackTrace();
		}
		super.onStop();
	}

	/**
	 * Sets the same three listeners as the end of onCreate.
	 */
	private void bindListeners() {
		letterListView.setOnTouchingLetterChangedListener(this);
		cityListView.setOnItemClickListener(this);
		cityListView.setOnScrollListener(this);
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		//滚动时，根据第一个可见项的不同进行头部切换
		int sectionIndex = 0;
		// Chooses the section for the top row: row 0 or an empty list gives 0, hot rows give 1,
		// and later rows use the letter of cityList entry firstVisibleItem - 1.
		if (cityList.size() <= 0) {
			sectionIndex = 0;
		} else if (firstVisibleItem <= 0 ) {
			//firstVisibleItem是计算含有sectionHeaderView在内的位置
			//减去headerView在一定位置范围内,还未滚出界面外
			//所以此时仍然显示在第一项保持固定的headerView
			sectionIndex = 0;
		} else if (firstVisibleItem < hotCityCount + 1) {
			sectionIndex = 1;
		} else {
			String sortKey = ((City) cityList.get(firstVisibleItem - 1)).getSortKey();
			sectionIndex = sectionLetters.indexOf(sortKey);
		}
		
		String sectionLetter = sectionLetters.substring(sectionIndex, sectionIndex + 1);
		// Row where the section after this one begins, used below to tell when that next section
		// is about to reach the top.
		int nextSecPosition = getPositionForSection(sectionLetter);
		// The title and margin are reset only when the top row changes, not on every pixel of
		// scrolling.
		if (firstVisibleItem != lastFirstVisibleItem) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sectionHeader
					.getLayoutParams();
			params.topMargin = 0;
			sectionHeader.setLayoutParams(params);
			String letter = String.valueOf(sectionLetters.charAt(sectionIndex));
			String sectionTitle = String.valueOf(sectionLetters.charAt(sectionIndex));
			if ("*".equals(letter)) {
				sectionTitle = "定位城市";
			} else if("#".equals(letter)) {
				sectionTitle = "热门城市";
			}
			sectionHeaderText.setText(sectionTitle);
		}
		// When the next section starts right under the top row, the header is shifted up by the
		// part of that row already scrolled away. Example: header 40 px tall, row bottom at 25 px
		// gives topMargin -15, so the next header pushes this one out.
		if (nextSecPosition == firstVisibleItem + 1) {
			View childView = view.getChildAt(0);
			if (childView != null) {
				//sectionheader的高度
				int firstViewHeight = sectionHeader.getHeight();
				int bottom = childView.getBottom();
				ViewGroup.MarginLayoutParams headerLp = (ViewGroup.MarginLayoutParams) sectionHeader.getLayoutParams();
				if (bottom < firstViewHeight) {
					
					headerLp.topMargin = bottom - firstViewHeight;
					//需要在改变margin后使用set重置下，重绘下界面才有效
					sectionHeader.setLayoutParams(headerLp);
				} else if (headerLp.topMargin != 0) {
					
					headerLp.topMargin = 0;
					sectionHeader.setLayoutParams(headerLp);
				}
			}
		}
		lastFirstVisibleItem = firstVisibleItem;
	}

	/**
	 * Same row-to-section mapping as onScroll, returned as an index into sectionLetters.
	 */
	private int getSectionForPosition(int position) {
		if (cityList.size() <= 0 || position <= 0) {
			return 0;
		}
		if (position > 0 && position < hotCityCount + 1) {
			return 1;
		} else {
			String sortKey = ((City) cityList.get(position - 1)).getSortKey();
			return sectionLetters.indexOf(sortKey);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		//现在存在partion，实际的城市下标还是index－1
		Intent intent = new Intent();
		// Row 0 is the located city; it is refused with a toast until a city with an id has been
		// found.
		if (position == 0) {
			if (currentCity == null || currentCity.getId() == null ) {
				//未能定位当前城市
				Toast.makeText(getApplicationContext(), "定位当前城市失败", Toast.LENGTH_SHORT).show();
				return;
			}
			//选择你所在的当前城市 data intent
			SharedPreferences.Editor edit = CommonUtil.getSharedPreferences(
					getApplicationContext()).edit();
			edit.putString("currentCityName", currentCity.getName());
			edit.putString("currentCityId", currentCity.getId());
			// Coordinates are saved as floats, so they lose double precision.
			edit.putFloat("lng", (float)longitude);
			edit.putFloat("lat", (float)latitude);
			edit.commit();
			
			intent.putExtra("currentCityName", currentCity.getName());
			intent.putExtra("currentCityId", currentCity.getId());
			
		} else {
			// Other rows map to cityList at position - 1 because of the located-city row.
			City city = (City) cityList.get(position - 1);
			SharedPreferences.Editor edit = CommonUtil.getSharedPreferences(
					getApplicationContext()).edit();
			edit.putString("currentCityName", city.getName());
			edit.putString("currentCityId", city.getId());
			edit.commit();
			LogUtil.i(TAG, "cityId:"+city.getId());
			//选择其他城市
			intent.putExtra("currentCityName", city.getName());
			intent.putExtra("currentCityId", city.getId());
		}
		
		// The caller receives result code 1 with the name and id extras in both branches.
		SelectCityActivity.this.setResult(1, intent);
		finish();
		overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
	}

	/**
	 * Linear scan by exact name; returns the first match, or null for a null name or an empty
	 * list.
	 */
	private City findCity(String cityName) {
		if (cityName != null && cityList != null && cityList.size() != 0) {
			for (Iterator iterator = cityList.iterator(); iterator.hasNext();) {
				City city = (City) iterator.next();
				if (cityName.equals(city.getName())) {
					return city;
				}
			}
		}
		return null;
	}

	/**
	 * Both loaders run on the shared thread pool instead of the UI thread.
	 */
	private void loadCityData() {
		CityDataLoader task = new CityDataLoader(this);
		ThreadPoolManager.getInstance().execute(task);
	}

	private void loadCityList() {
		CityListLoader task = new CityListLoader(this);
		ThreadPoolManager.getInstance().execute(task);
	}
	
	
	/**
	 * 设置界面
	 */
	@SuppressWarnings("unused")
	private void bindViews() {
		// Repeats the view lookups of onCreate and must only run after setContentView.
		final ImageButton backButton = (ImageButton) findViewById(R.id.city_btn_back);
		final RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.city_btn_search);
		cityListView = (ListView) findViewById(R.id.city_list);
		
		View emptyView = findViewById(R.id.empty_view);
		cityListView.setEmptyView(emptyView);

		sectionHeader = (LinearLayout) findViewById(R.id.city_section_header);
		sectionHeaderText = (TextView) findViewById(R.id.city_section_header_text);
		sectionOverlay= (RelativeLayout) findViewById(R.id.city_overlay);
		overlayText = (TextView) findViewById(R.id.city_overlay_text);

		contentLayout = (RelativeLayout) findViewById(R.id.city);
		letterListView = (MyLetterListView) findViewById(R.id.city_alpha_list);
		
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onTouchingLetterChanged(int touchLetterIndex, String s,int touchState) {
	
		LogUtil.i(TAG, "sectionLetter:" + s);
		// position is -1 when no city has the touched letter; the list is then left where it is.
		int position = getPositionForSection(s);
		switch (touchState) {
		case -3://按下
			sectionOverlay.setVisibility(View.VISIBLE);
			overlayText.setText(s);
			
			if(position != -1){
				cityListView.setSelection(position);
			}
			break;
		case -2://移动
			overlayText.setText(s);
			
			if(position != -1){
				cityListView.setSelection(position);
			}
			break;
		case -1://抬起
			sectionOverlay.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * Returns a list row, not a cityList index. "热门" gives row 1; otherwise the first cityList
	 * entry from index 13 on whose sort key equals s gives i + 1. Example: a match at index 20
	 * returns row 21. Returns -1 when nothing matches.
	 */
	private int getPositionForSection(String s) {
		if ("热门".equals(s)) {
			return 1;
		}
		for (int i = 13; i < cityList.size(); i++) {
			String sortKey = ((City) cityList.get(i)).getSortKey();
			if ((sortKey).equals(s)) {
				return i + 1;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_btn_back:
			finish();
			overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
			break;

		case R.id.city_btn_search:
			//显示查找界面
			//类似从下面切入的效果
			int pixel = getResources().getDimensionPixelSize(R.dimen.city_button);
			LogUtil.i(TAG,pixel+"pixel");
			TranslateAnimation displayAnimation = 
				new TranslateAnimation(0.0f, 0.0f, 0.0f, -pixel);
			displayAnimation.setDuration(200);
			displayAnimation.setFillAfter( true );
			contentLayout.startAnimation(displayAnimation);
			displayAnimation.setAnimationListener(new SlideAnimationListener(this));
			
			break;
		case R.id.searchLayout_button:
			//隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			searchPopup.dismiss();
			break;
		case R.id.searchLayout_clearButton:
			searchInput.setText("");
			break;
		}
	}
	
	@SuppressWarnings("unused")
	private void scrollToTopDelayed() {
		handler.postDelayed(new ScrollToTopTask(this), 100);
	}

	void showSearchPopup() {
		// The popup and its views are built once and reused; later calls only show it again.
		if (searchPopup == null) {
			//构建view
			searchPopup = new PopupWindow(this);
			searchPopup.setBackgroundDrawable(new BitmapDrawable());
			DisplayMetrics displayMetrics = new DisplayMetrics();
			//注意，这里获取的full height是含status bar的全分辨率，这里没有减去
			int height = getResources().getDisplayMetrics().heightPixels;
			                
			Rect outRect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
			//statusHeight
			int statusHeight = outRect.top;
			Log.e(TAG, "statusHeight:"+statusHeight);
			searchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			searchPopup.setHeight(height - statusHeight);
			//输入框需要popup window可获取焦点
			searchPopup.setFocusable(true);
			searchPopup.setOutsideTouchable(true);
			popupContentView = View.inflate(getApplicationContext(), R.layout.search, null);
			searchInput = (EditText) popupContentView.findViewById(R.id.searchLayout_input);
			Button button = (Button) popupContentView.findViewById(R.id.searchLayout_button);
			clearButton = (ImageView) popupContentView.findViewById(R.id.searchLayout_clearButton);
			searchListView = (ListView) popupContentView.findViewById(R.id.searchLayout_ListView);

			//设置输入框文字变化监听器
			searchInput.addTextChangedListener(new SearchTextWatcher2(this));
			button.setOnClickListener(this);
			clearButton.setOnClickListener(this);
			//设置结果listView适配器
			searchAdapter = new CityAdapter(getApplicationContext(), searchResults );
			searchListView.setAdapter(searchAdapter);
			searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		}
		// Content, animation style and dismiss listener are set on every show, including shows
		// after the first.
		searchPopup.setContentView(popupContentView);
		//根据底部方向切入
		searchPopup.setAnimationStyle(R.style.AnimationSearch);
		
		searchPopup.showAtLocation(popupContentView, Gravity.BOTTOM, 0, 0);
		searchPopup.update();
		searchPopup.setOnDismissListener(new PopupDismissListener(this));
		
	}

	//处理返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same zoom transition as the back button instead of the default
		// exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_enter);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
}
