/*
 * Builds a list of shops and numbers in stages and shows it through one adapter. Three carrier
 * numbers are looked up first, then common numbers from the call-log batch query, then a first
 * page of network data. More pages follow as the user scrolls to the bottom. Every stage appends
 * to one shared list and posts it to mHandler, which copies the list into mShopDataList and
 * refreshes the adapter. onResume gates all of this on authorization and restarts the first-page
 * load on each authorized resume.
 */
package com.velroto.superyellowpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.adapter.ShopAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.LoadingDateDefaultView;
import com.velroto.superyellowpage.lib.view.stickyListHeaders.AnimationExecutor;
import com.velroto.superyellowpage.lib.view.stickyListHeaders.ExpandableStickyListHeadersListView;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Top100Data;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Top100Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	private String TAG = Top100Activity.class.getSimpleName();
	private ExpandableStickyListHeadersListView mListView;
	/**
	 * The adapter is built over this same instance in findViewById, so the handler clears and
	 * refills it rather than assigning a new list.
	 */
	private ArrayList<ShopItem> mShopDataList = new ArrayList<ShopItem>();// 复制表头除外的数据，以供更新
	private ShopAdapter mRecommendFavoritesAdapter;
	private LinearLayout mSearchView;
	private ImageView mImageReturn;
	/**
	 * All four message codes below are handled identically by mHandler; they differ only in which
	 * stage posted them.
	 */
	private final int RECOMMEND_FAVORITES_ACTIVITY_DATALOAD_SUCCESS = 1;
	private final int PAGE_SEARCH_VIEW_CLICK_TAG = 0; // 页面上部搜索框点击标志
	private final int PAGE_RETURN_VIEW_CLICK_TAG = 1; // 点击返回标志
	private final int LOAD_MOBILE_PHONE_OPERATOR_SUCESS = 3; // 获取手机运营商信息成功
	private final int LOAD_COMMON_PHONE_NUMBER_DATA_SUCESS = 4; // 获取手机通话记录成功
	private final int LOAD_SID_SHOP_DATA_SUCESS = 5; // 获取机密商户信息成功
	private View footerView; // 加载更多的footView
	private ImageLoader mImageLoader;
	private LoadingDateDefaultView mLoadingDateDefaultView;
	private AuthenticationManager authManager;
	private LocationApi mLocationApi;
	private RelativeLayout netWorkError;

	/**
	 * Serves as the row count of the first network request and, after that, as the start offset of
	 * the next scroll-loaded page.
	 */
	private int nextOffset; // 下次请求偏移量

	private String mCityName = "";
	private int mCityCode = 0;
	/**
	 * Set once loading starts or the page is left unauthorized, so a later resume that finds
	 * authorization gone closes the page.
	 */
	private boolean isToCheckAuth = false;
	
	@Override
	protected void onStart() {
		UserLog userAction = new UserLog();
		userAction.setLogid("top100Page");
		VelrotoAnalyticsAgent.analyticAction(userAction);
		
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (mImageLoader != null) {
			mImageLoader.resume();
		}
		
		UserLog userAction = new UserLog();
		userAction.setLogid("top100Page");
		VelrotoAnalyticsAgent.analyticAction(userAction);
		
		if (mRecommendFavoritesAdapter != null) {
			mRecommendFavoritesAdapter.notifyDataSetChanged();
		}
		// With this extra true, an unauthorized resume finishes the page instead of opening the
		// authorization screen again.
		boolean isAuthed = getIntent().getBooleanExtra("isauthed", false);
		if (isToCheckAuth && !authManager.checkAuth(context)) {
			finish(); // 被用户收回授权，则需要关闭当前页面
		}
		// Runs on every authorized resume, so returning to the page rebuilds the first page from
		// an empty list.
		if (authManager.checkAuth(context)) {// 是否授权
			checkAuthAndLoadData();
		} else {
			if (!isAuthed) {
				authManager.startAuthActivity(context);
				return;
			}
			isToCheckAuth = true;
			finish();
		}
	}

	@Override
	protected int loadActivityLayoutRes() {
		// authManager is assigned only here, and onResume dereferences it.
		authManager = LogicBizFactory.init().createAuthenticationManager();
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_recommend_favorites");
	}

	@Override
	protected void findViewById() {

		mListView = (ExpandableStickyListHeadersListView) findViewById(VelrotoResourceMap.getViewId(this, "superyellowpage_listview_recommend_favorites"));
		mSearchView = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(this, "velroto_superyellowpage_recommendfavorites_search_view"));
		mImageReturn = (ImageView) findViewById(VelrotoResourceMap.getViewId(this, "velroto_superyellowpage_img_return"));
		footerView = View.inflate(this, VelrotoResourceMap.getLayoutId(this, "superyellowpage_pull_to_fresh_loading_spinner"), null);
		mListView.addFooterView(footerView);
		mLoadingDateDefaultView = (LoadingDateDefaultView) findViewById(VelrotoResourceMap.getViewId(this, "velroto_superyellowpage_view_loading"));
		netWorkError = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(this, "velroto_superyellowpage_rl_reload"));
		mRecommendFavoritesAdapter = new ShopAdapter(this, mShopDataList);
		mListView.setAdapter(mRecommendFavoritesAdapter);
	}

	@Override
	protected void setListener() {
		mListView.setAnimExecutor(new AnimationExecutor());
		mListView.setOnItemClickListener(this);
		mSearchView.setOnClickListener(this);
		mSearchView.setTag(PAGE_SEARCH_VIEW_CLICK_TAG);
		mImageReturn.setOnClickListener(this);
		mImageReturn.setTag(PAGE_RETURN_VIEW_CLICK_TAG);
		mListView.setOnScrollListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the two views tagged in setListener carry a tag; clicks on anything else are
		// ignored.
		if (v.getTag() == null) {
			return;
		}
		int pageType = (Integer) v.getTag();
		switch (pageType) {
		case PAGE_SEARCH_VIEW_CLICK_TAG: // 点击搜索栏
			rediectToSearchListActivity();
			break;
		case PAGE_RETURN_VIEW_CLICK_TAG: // 点击returnView
			finish();
			break;
		default:
			break;
		}
	}

	private void rediectToSearchListActivity() {
		Intent intent = new Intent(this, SearchListActivity.class);
		// The city name comes from preferences or the location callback and is an empty string
		// when neither has supplied one.
		intent.putExtra("chioiceCity", mCityName);
		startActivity(intent);
		overridePendingTransition(VelrotoResourceMap.getAnimId(Top100Activity.this, "velroto_superyellowpage_scale_in"), VelrotoResourceMap.getAnimId(
				Top100Activity.this, "velroto_superyellowpage_fade_out"));
	}

	/**
	 * 使用handler更新UI的handler
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			// The no-argument Handler binds to the looper of the thread that creates the activity,
			// so these updates run on the UI thread even when posted from the pool thread or from
			// callbacks.
			switch (msg.what) {

			case LOAD_MOBILE_PHONE_OPERATOR_SUCESS:
			case LOAD_COMMON_PHONE_NUMBER_DATA_SUCESS:
			case LOAD_SID_SHOP_DATA_SUCESS:
			case RECOMMEND_FAVORITES_ACTIVITY_DATALOAD_SUCCESS:
				Logger.d(TAG, "LOAD_MOBILE_PHONE_OPERATOR_SUCESS:" + LOAD_MOBILE_PHONE_OPERATOR_SUCESS);
				Logger.i(TAG, "mRecommendFavoritesAdapter.notifyDataSetChanged();");
				// The posted object is the shared list that later stages keep appending to, so
				// each message copies the cumulative result. For example, the rows shown go from
				// the operator items, to those plus common numbers, to all of them plus the
				// network page.
				mShopDataList.clear();
				mShopDataList.addAll((ArrayList<ShopItem>) msg.obj);
				Logger.i(TAG, mShopDataList == null ? "data is null" : "" + mShopDataList.size());
				mRecommendFavoritesAdapter.notifyDataSetChanged();
				// The first delivered message, from whichever stage, hides both the loading view
				// and the reload layout.
				if (mLoadingDateDefaultView.getVisibility() != View.GONE) {
					mLoadingDateDefaultView.setVisibility(View.GONE);
				}
				if( netWorkError.getVisibility() != View.GONE){
					netWorkError.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Reads the key that the location callback writes, falling back to an empty name.
		mCityName = LogicBizFactory.init().createSharedPreferencesUtility(this).getString("locationCity", "");
		
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
		}
		
		if(getActionBar() != null){
			getActionBar().hide();
		}
	}

	// 加载数据
	private boolean isQueryCallLogSucess = false; // 是否查询成功本地通信录标志
	/**
	 * Guards scroll loading so only one page request is sent per 800 ms window.
	 */
	private boolean requestData = false;

	public void checkAuthAndLoadData() {
		isToCheckAuth = true;
		// Both network checks must pass; otherwise only the reload layout is shown and no stage
		// starts.
		if (NetUtils.hasNetwork(this) && NetUtils.getNetworkAccess(this)) {
			if(mLoadingDateDefaultView.getVisibility() != View.VISIBLE){
				mLoadingDateDefaultView.setVisibility(View.VISIBLE);
			}
			Logger.i(TAG, "getPageData();");
			getPageData();
		} else {
			if(netWorkError.getVisibility() != View.VISIBLE){
				netWorkError.setVisibility(View.VISIBLE);
			}
			mLoadingDateDefaultView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position one past the last data row is the footer, which opens search instead of a
		// shop.
		if (position == mShopDataList.size()) { // 底部搜索框点击
			rediectToSearchListActivity();
			return;
		}
		UserLog userAction = new UserLog();
		userAction.setLogid("top100Page_itemclick_openShopDetailPage");
		if(mShopDataList.get(position).getId() != null && mShopDataList.get(position).getId().length() > 0){ //id为空则不上报日志
			userAction.setCid(mShopDataList.get(position).getId());
		}
		VelrotoAnalyticsAgent.analyticAction(userAction);
		VelrotoApiFactory.createYellowPageApi(this).startDetailActivity(this, mShopDataList.get(position));
	}

	private void getPageData() {
		Logger.i(TAG, "getPageData()");
		// One list shared by all three lookups and every later stage; nothing copies it before it
		// reaches the handler.
		final List<ShopItem> shopItemList = new ArrayList<ShopItem>();
		Logger.d(TAG, "shopItemList.size:" + shopItemList.size());
		loadMobileOperatorData(shopItemList, "10086", true, false);
		loadMobileOperatorData(shopItemList, "10010", true, false);
		// Only this third lookup passes isLastRefresh true, so the common-number stage is started
		// only from its callbacks.
		loadMobileOperatorData(shopItemList, "10000", true, true);
	}

	/**
	 * 加载联通，移动，电信运营商数据
	 * 
	 * @param shopItemList
	 *            上游集合
	 * @param number
	 *            电话号码
	 * @param isSendMessage
	 *            是否发送消息，一般联通，移动，电信加载成功即显示，通讯录的加载须所有都加载完毕后再显示
	 * @param isLastRefresh
	 *            是否在识别成功后继续加载常用号码
	 */
	private void loadMobileOperatorData(final List<ShopItem> shopItemList, String number, final boolean isSendMessage,
			final boolean isLastRefresh) {
		Logger.d(TAG, "loadMobileOperatorData:");
		RecognitionTagApi recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(this);
		CallLogItem callLogItem = new CallLogItem();
		callLogItem.setNumber(number);
		callLogItem.setDate(new Date());
		recognitionTagApi.queryNumberInfo(callLogItem, false, new RecognitionTagApi.RecognitionCallback() {

			@Override
			public void recognitionSuccess(RecognitionTelephone recognitionTelephone) {
				Logger.d(TAG, "recognitionSuccess:" + recognitionTelephone.toString());
				// A lookup without a recognized number adds no row, yet a message is still posted
				// below.
				if (recognitionTelephone.getTel() != null) {
					ShopItem mobileOperator = recognitionTelephone.toUnifyToShopItem();
					Logger.d(TAG, "mobileOperator:" + mobileOperator.toString());
					// The operator label is stored in firstLetter for each operator item; common
					// numbers get a different label further down.
					mobileOperator.setFirstLetter(getResources().getString(
							VelrotoResourceMap.getStringId(Top100Activity.this, "superyellowpage_top100_mobile_telephone_operator")));
					if (recognitionTelephone != null) {
						shopItemList.add(mobileOperator);
					}
				}

				if (isSendMessage) {
					Message message = Message.obtain();
					message.obj = shopItemList;
					message.what = LOAD_MOBILE_PHONE_OPERATOR_SUCESS;
					mHandler.sendMessage(message);
				}

				// Only the last operator number chains on to the common numbers, whether its
				// recognition succeeds or fails.
				if (isLastRefresh) {
					loadCommonNumberShopItem(shopItemList);
				}

			}

			@Override
			public void recognitionFailed() {
				Logger.d(TAG, "recognitionFailed:");
				if (isLastRefresh) {
					loadCommonNumberShopItem(shopItemList);
				}
			}
		});

	}

	/**
	 * 加载机密商户信息
	 * 
	 * @param shopItemList
	 *            上游集合
	 */
	private void loadSidShopItemData(final List<ShopItem> shopItemList) {
		Logger.i(TAG, "loadSidShopItemData(final List<ShopItem> shopItemList)");
        // Asks only for what the first screen still lacks out of 20. With 3 operators and 5 common
        // numbers, 8 items are present, so 12 are requested from offset 0 and nextOffset is left
        // at 12, the offset that scroll loading starts from.
        nextOffset = 20 - shopItemList.size(); // 还差多少数据则加载多少

		// The first request always starts at offset 0.
		LogicBizFactory.init().createFavoritiesNetworkBiz().requestTop100Data(this, 0, nextOffset, new AsyncDataCallback<ArrayList<Top100Data>>() {

			@Override
			public void requestSuccess(ArrayList<Top100Data> top100Datas) {

				// An empty response posts nothing, so any rows already posted stay as they are.
				if (!Utils.isCollectionEmpty(top100Datas)) {
					Logger.i(TAG, "第三部分数据请求成功");
					Logger.i(TAG, "top100Datas.size():" + top100Datas.size());
					for (Top100Data tempEntity : top100Datas) {
						// Entries whose shop data is empty are skipped rather than added.
						if (!Utils.isCollectionEmpty(tempEntity.getShopData())) {
							Logger.i(TAG, "tempEntity.toString():" + tempEntity.toString());
							shopItemList.addAll(tempEntity.getShopData());
						}
					}
					Logger.i(TAG, "第三部分数据请求成功，发送数据变化通知");
					Message msg = Message.obtain();
					msg.what = LOAD_SID_SHOP_DATA_SUCESS;
					msg.obj = shopItemList;
					mHandler.sendMessage(msg);
				} else {
					Logger.d(TAG, "top100Datas:" + top100Datas.toString());
				}
			}

			@Override
			public void requestFailed(Exception e) {

			}
		});

	}

	/**
	 * 加载通话记录数据
	 */
	private void loadCommonNumberShopItem(final List<ShopItem> shopItemList) {
		Logger.d(TAG, "come in loadCommonNumberShopItem");
		// Reset before the race below: the 1000 ms timer and the call-log callback both check this
		// flag, and the first to find it false sets it and loads the network data.
		isQueryCallLogSucess = false;

		// 如果1秒没有得到通知，则走普通流程，加载slidshop
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {

			@Override
			public void run() {
				try {
					// For example, a reply after 300 ms sets the flag, so the timer does nothing
					// at 1000 ms. A reply after 1500 ms arrives after the timer has already loaded
					// the network data, and its rows are discarded by the early return.
					Thread.sleep(1000);

					if (!isQueryCallLogSucess) {
						// Runs on a pool thread; loadSidShopItemData touches the UI only through
						// messages to mHandler.
						loadSidShopItemData(shopItemList);
						isQueryCallLogSucess = true;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

		VelrotoApiFactory.createCallLogInfoBatch(this).queryShopItem(new AsyncDataCallback() {

			@Override
			public void requestSuccess(Object data) {
				if (isQueryCallLogSucess) {
					return;
				}
				isQueryCallLogSucess = true;
				// With null data the secret-merchant data is loaded straight away.
				if (data != null) {
					ArrayList<ShopItem> tempshopItemList = (ArrayList<ShopItem>) data;

					String commonNumberString = getResources().getString(
							VelrotoResourceMap.getStringId(Top100Activity.this, "superyellowpage_top100_common_number"));
					for (ShopItem shopItem : tempshopItemList) {
						// Each common number gets the same label in firstLetter, so they read as
						// one group after the operator rows.
						shopItem.setFirstLetter(commonNumberString);
					}
					shopItemList.addAll(tempshopItemList);

					// Posted before the network request so the common numbers appear without
					// waiting for the remaining stage.
					Message message = Message.obtain();
					message.what = LOAD_COMMON_PHONE_NUMBER_DATA_SUCESS;
					message.obj = shopItemList;
					mHandler.sendMessage(message);

					loadSidShopItemData(shopItemList); // 通讯录完成后加载机密数据
				} else {
					loadSidShopItemData(shopItemList);
				}
			}

			@Override
			public void requestFailed(Exception e) {
			}

		}, 10);
	}

	@Override
	protected void onEventMainThread(int what, AsyncJob job) {

	}

	@Override
	public void onPause() {
		// Paused here and resumed in onResume, so image loading stops while the page is not in
		// front.
		if (mImageLoader != null) {
			mImageLoader.pause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if (mLocationApi != null) {
			mLocationApi.stopLocation();
		}
		super.onStop();
	}

	/** 定位SDK监听函数 */
	private LocationApi.LocationCallback mLocationCallback = new LocationApi.LocationCallback() {

		@Override
		public void locationSuccess(VelrotoLocation velrotoLocation) {
			// An empty city name leaves the previous name and code untouched.
			if (TextUtils.isEmpty(velrotoLocation.getCityName())) {
				return;
			}

			// 首次定位,设置地址
			mCityName = velrotoLocation.getCityName();
			mCityCode = Integer.valueOf(velrotoLocation.getCityId());
			// Stored under the key that processLogic reads on the next start.
			LogicBizFactory.init().createSharedPreferencesUtility(Top100Activity.this)
					.putString("locationCity", velrotoLocation.getCityName());

		}

		@Override
		public void locationFailed() {
			mCityName = "";
			mCityCode = 0;
		}

	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滑动到底部自动加载
		if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {

			// A first visible row of 0 at the bottom means every row fits on screen, so there is
			// nothing to load and the spinner footer is hidden.
			if(firstVisibleItem == 0) {
				footerView.setVisibility(View.GONE);
				// 由于布局底部栏被隐藏失效，使用此方式覆盖。
				footerView.setPadding(0, -footerView.getHeight(), 0, 0);
				return;
			} 
			
			// nextOffset grows by 20 per page. Starting from 12 it goes 32, 52, 72, 92, 112, so
			// the request sent at 92 is the last one before the end footer replaces the spinner.
			if (nextOffset >= 101) { // 当前最多能加载101条数据，大于等于101时，则不需要加载
				// 已是最后一页，换成列表结尾的footer
				if(footerView.getTag() != null){
					// The tag is set only on the end footer, so the swap below happens once and
					// later bottom scrolls return here.
					return;
				}
				// Replaces the spinner footer with the end-of-list footer and tags it to mark that
				// the end has been reached.
				mListView.removeFooterView(footerView);
				footerView = View.inflate(this, VelrotoResourceMap.getLayoutId(this, "velroto_superyellowpage_list_recommend_favorites_footer"), null);
				mListView.addFooterView(footerView);
				footerView.setTag(2);
				return;
			} else {
				// A request sent within the last 800 ms blocks this one, even if its response has
				// not arrived.
				if (requestData) {
					return;
				}
				// When either network check fails, no page is requested and nextOffset does not
				// move.
				if(!NetUtils.isWifiDataEnable(this) || !NetUtils.getNetworkAccess(this)){
					Logger.i(TAG, "requestData || !(NetUtils.isWifiDataEnable(this) && NetUtils.getNetworkAccess(this))");
					return;
				}
				if(footerView.getVisibility() != View.VISIBLE){
					footerView.setVisibility(View.VISIBLE);
					// 由于布局底部栏被隐藏失效，使用此方式覆盖。
					footerView.setPadding(0, 0, 0, 0);
				}
				// Set before sending so further scroll events during the request return early.
				requestData = true;
				Logger.i(TAG, "nextOffset:" + nextOffset);
				// 下拉加载更多
				LogicBizFactory.init().createFavoritiesNetworkBiz().requestTop100Data(this, nextOffset, 20, new AsyncDataCallback<ArrayList<Top100Data>>() {
					
					@Override
					public void requestSuccess(ArrayList<Top100Data> top100Datas) {
						
						UserLog userAction = new UserLog();
						userAction.setLogid("top100Page_onScrollClick");
						VelrotoAnalyticsAgent.analyticAction(userAction);
						
						if (!Utils.isCollectionEmpty(top100Datas)) {
							// Builds a fresh list of the rows already shown plus the new page,
							// because the handler clears mShopDataList before copying msg.obj into
							// it.
							ArrayList<ShopItem> shopItemList = new ArrayList<ShopItem>();
							shopItemList.addAll(mShopDataList);
							
							for (Top100Data tempEntity : top100Datas) {
								shopItemList.addAll(tempEntity.getShopData());
							}
							
							Message msg = Message.obtain();
							msg.what = LOAD_SID_SHOP_DATA_SUCESS;
							msg.obj = shopItemList;
							mHandler.sendMessage(msg);
						}
					}
					
					@Override
					public void requestFailed(Exception e) {
						
					}
				});
				
				// 800毫秒后才允许再次请求
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						requestData = false;
					}
				}, 800);
				// Advanced as soon as the request is sent, regardless of its outcome. From 12 it
				// moves to 32 while the first scroll page is still loading.
				nextOffset += 20;
			}

		}
	}

}
