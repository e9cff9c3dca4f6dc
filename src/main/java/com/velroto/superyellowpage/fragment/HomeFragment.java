/*
 * Builds the home screen from HomeEntity data that arrives two ways: a locally loaded HomeDataJob
 * reaches onEventMainThread, and a server result is posted as a Message through mHandler to
 * onMessageMainThread. Both paths end in updateHome and updatePromotion. These refill the shared
 * lists in place, so adapters and fragments made earlier see the new contents. processLogic starts
 * the home-data request, foot marks, order status, city location and a call-log broadcast
 * receiver. The lifecycle methods pause and resume image loading and start or stop banner turning,
 * which runs only when more than one promotion exists.
 */
package com.velroto.superyellowpage.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.fragment.BaseFragment;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.Refreshable;
import com.velroto.superyellowpage.LocationService;
import com.velroto.superyellowpage.adapter.CategoryAdapter;
import com.velroto.superyellowpage.adapter.NearByAdapter2;
import com.velroto.superyellowpage.activity.HomeActivity;
import com.velroto.superyellowpage.activity.NearByMoreActivity;
import com.velroto.superyellowpage.activity.PersonalActivity;
import com.velroto.superyellowpage.activity.SearchListActivity;
import com.velroto.superyellowpage.activity.SelectCityActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.footMark.FootMarkManager;
import com.velroto.superyellowpage.biz.footMark.OrderType;
import com.velroto.superyellowpage.biz.orderStatus.OrderStatusDataBiz;
import com.velroto.superyellowpage.job.OfflineUpdateTask;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.convenientbanner.CBViewHolderCreator;
import com.velroto.superyellowpage.lib.convenientbanner.ConvenientBanner;
import com.velroto.superyellowpage.lib.view.HomeFragmentDivision;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.lib.view.pullToRefresh.PullToRefreshBase;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.modelbean.OrderStatus;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.receiver.CallLogReceiver;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;
import com.velroto.superyellowpage.view.FavoritesShopView;
import com.velroto.superyellowpage.view.FootMarkView;
import com.velroto.superyellowpage.view.PromotionBannerHolder;
import com.velroto.superyellowpage.job.HomeDataJob;
import com.velroto.superyellowpage.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a promotion banner, hot and local categories, nearby entries, footmarks, order
 * status and favorites. Views are looked up by resource name through VelrotoResourceMap. Every view
 * routed to onClick or onItemClick must carry an Integer tag.
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ScrollView> {

	/**
	 * Created in processLogic; location is stopped as soon as the first non-empty city name is
	 * reported.
	 */
	private LocationService locationManager;
	private ImageLoader imageLoader;
	/**
	 * Handed to ClipperServiceFragment as a parcelable ArrayList, so it must stay an ArrayList and
	 * only be cleared and refilled, never replaced.
	 */
	private List<ServiceItem> serviceList = new ArrayList<ServiceItem>();
	private List<ServiceItem> localsvcsList = new ArrayList<ServiceItem>();
	/**
	 * Grid source for the common-number grid; after updateHome it also holds the local services
	 * converted to categories, appended after the hot categories.
	 */
	private List<Category> hotCatList = new ArrayList<Category>();
	private List<Promotion> promotionList = new ArrayList<Promotion>();
	/**
	 * At most the entries chosen by loadNearByList; the nearby grid adapter holds this same list
	 * object.
	 */
	private List<NearBy> nearByShownList = new ArrayList<NearBy>();
	private boolean locationCityFlag = true;
	/**
	 * The full nearby list from the last HomeEntity; it is the search pool for loadNearByList and
	 * is passed whole to NearByMoreActivity.
	 */
	private List<NearBy> nearByList = new ArrayList<NearBy>();
	private LocationService.LocationCallback mLocationCallback;
	private RequestCallback<List<OrderStatus>> orderStatusCallback;
	private CallLogReceiver dataReceiver;
	private RequestCallback<HomeEntity> homeDataCallback;
	private Refreshable shopSettledListener;
	/**
	 * Cleared in onPause, so the first order-status result after a resume builds a fresh fragment
	 * instead of updating the old one.
	 */
	private OrderStatusFragment mOrderStatusFragment;
	private HomeFragmentDivision clipperServiceDivision;
	private RelativeLayout commonLayout;
	private RelativeLayout nearByLayout;
	private RelativeLayout loadingLayout;
	private HomeFragmentDivision nearByMoreDivision;
	private MyGridView commonNumberGrid;
	private HomeFragmentDivision commonDivision;
	private ConvenientBanner adBanner;
	private MyGridView nearByGrid;
	private RelativeLayout favoritesContainer;
	private FavoritesShopView favoritesShopView;
	private Activity mActivity;
	private CategoryAdapter hotCatAdapter;
	private NearByAdapter2 nearByAdapter;
	private FragmentManager mFragmentManager;
	private TextView cityNameView;
	private ImageView dianhuabangCenter;
	private FrameLayout footMarkContainer;
	private FrameLayout orderStatusContainer;
	private FootMarkManager footMarkManager;
	/**
	 * Stays 0 until SelectCityActivity returns a city; then it is sent to the search screen with
	 * the city name.
	 */
	private int cityId;
	/**
	 * The log tag takes the simple name of HomeActivity, not of this class.
	 */
	public static final String TAG = HomeActivity.class.getSimpleName();

	/**
	 * Sets the static instance to this object, so each new fragment replaces it. Then builds the
	 * four callbacks the fragment hands to services.
	 */
	public HomeFragment() {
		instance = this;
		mLocationCallback = new LocationService.LocationCallback() {
			@Override
			public void onLocationChanged(VelrotoLocation location) {
				// An empty city name leaves location running, so a later report can still fill the
				// label; a real name is also stored under "locationCity".
				if (!TextUtils.isEmpty(location.getCityName())) {
					cityNameView.setText(location.getCityName());
					locationCityFlag = true;
					LogicBizFactory.init().createSharedPreferencesUtility(getActivity()).putString("locationCity", location.getCityName());
					// 只需定位一次，拿到城市后立即停止定位
					locationManager.stopLocation();
				}
			}

			@Override
			public void onLocationError() {
				locationCityFlag = false;
			}
		};
		orderStatusCallback = new RequestCallback<List<OrderStatus>>() {

			@Override
            public void requestSuccess(List<OrderStatus> orderStatuses) {
				// Empty or null results post nothing, so an existing order-status view keeps its
				// old data.
				if (orderStatuses == null || orderStatuses.size() == 0)
					return;
				// The list goes through mHandler and is shown from the
				// REQUEST_ORDER_STATUS_SUCCESS case of onMessageMainThread.
				Message message = Message.obtain();
				message.what = Constant.REQUEST_ORDER_STATUS_SUCCESS;
				message.obj = orderStatuses;
				mHandler.sendMessage(message);
            }

			@Override
            public void requestFailed(Exception e) {
				e.printStackTrace();
            }
		};
		homeDataCallback = new RequestCallback<HomeEntity>() {

			@Override
            public void requestSuccess(HomeEntity obj) {
				handleHomeEntity(obj);
            }

			// A null entity is dropped here, so the UI keeps whatever it last showed.
			public void handleHomeEntity(HomeEntity obj) {
				if (obj != null) {
					Logger.i(TAG, "refresh home");
					Message message = Message.obtain();
					// REQUEST_SERVER_SUCCESS is the home-data case in onMessageMainThread. There the entity is
					// applied only when its allCatList is non-empty.
					message.what = Constant.REQUEST_SERVER_SUCCESS;
					message.obj = obj;
					mHandler.sendMessage(message);
				}
			}

			@Override
            public void requestFailed(Exception e) {
				e.printStackTrace();
            }
		};
		shopSettledListener = new Refreshable() {

			@Override
            public void refresh() {
				// Either network check failing shows the toast. Otherwise the page opens only when
				// checkAuthStartActivity returns true.
				if (!NetUtils.getNetworkAccess(mActivity) || !NetUtils.hasNetwork(mActivity)) {
					Toast.makeText(
							mActivity,
							mActivity.getResources().getString(
									VelrotoResourceMap.getStringId(mActivity, "webview_network_not_available")),
							Toast.LENGTH_SHORT).show();
				} else if (LogicBizFactory.init().createAuthenticationManager().checkAuthStartActivity(mActivity)) {
					UserLog userLog = new UserLog();
					// 商家入驻埋点
					userLog.setLogid("homepage_click_shopsettled");
					AnalyticsReporter.report(userLog);
					// The page is opened with ACTION_VIEW, so any app that handles the URI can
					// show it.
					Intent intent = new Intent();        
					intent.setAction(Intent.ACTION_VIEW);    
					// The page URL takes AppConfig.apiKey as apikey and the registered uid as
					// uid.
					intent.setData(Uri.parse("https://mp.yellowpage.example/?apikey="+AppConfig.apiKey+"&uid=" + VelrotoApiFactory.createAuthenticationApi(mActivity).findRegisterUid()));  
					startActivity(intent);
				}
            }

		};
	};

	public static HomeFragment instance;
	private View view;

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
	
	@Override
    public void onDetach() {
	    super.onDetach();
	    mActivity = null;
	    // The banner only turns when more than one promotion exists (see onResume), so it is
	    // stopped under the same condition.
	    if (promotionList.size() > 1) {
	    	adBanner.stopTurning();
	    }
    }
	
	/**
	 * Clears and refills the four lists from the entity, skipping null parts. commonLayout is
	 * shown only for a non-empty hot list before the merge. Local services are then appended to
	 * hotCatList as categories. Example: 6 hot and 2 local give 8 grid cells, and cells 6 and 7
	 * open local services.
	 */
	private void updateHome(HomeEntity he) {
		loadingLayout.setVisibility(View.GONE);
		commonLayout.setVisibility(View.GONE);
		serviceList.clear();
		hotCatList.clear();
		localsvcsList.clear();
		nearByList.clear();
		if (he.serviceList != null) {
			serviceList.addAll(he.serviceList);
		}
		if (he.hotCatList != null) {
			hotCatList.addAll(he.hotCatList);
		}
		if (he.localsvcsList != null) {
			localsvcsList.addAll(he.localsvcsList);
		}
		if (he.nearByList != null) {
			nearByList.addAll(he.nearByList);
		}
		if (!VelrotoUtils.isCollectionEmpty(hotCatList)) {
			commonLayout.setVisibility(View.VISIBLE);
		}
		if (!VelrotoUtils.isCollectionEmpty(localsvcsList)) {
			for (ServiceItem item : localsvcsList) {
				hotCatList.add(item.toCategory());
			}
		}
		// After the merge hotCatList is non-empty whenever either source was, so the grid is shown
		// for local services alone too.
		if (!VelrotoUtils.isCollectionEmpty(hotCatList) || !VelrotoUtils.isCollectionEmpty(localsvcsList)) {
			showHotCategories();
		}
		// Runs on every update; showClipperService returns early when the layout lacks its
		// container.
		showClipperService();
		// With an empty nearByList the nearby section is not rebuilt here; onResume rebuilds it
		// later.
		if (!VelrotoUtils.isCollectionEmpty(nearByList)) {
			refreshNearBy();
		}
		onUpdateDone();
	}

	/**
	 * Hides both the nearby layout and its "more" division when nothing is chosen. The adapter is
	 * built once and later only notified, which works because it holds nearByShownList itself.
	 */
	private void refreshNearBy() {
		loadNearByList();
		if (VelrotoUtils.isCollectionEmpty(nearByShownList)) {
			nearByLayout.setVisibility(View.GONE);
			nearByMoreDivision.setVisibility(View.GONE);
		} else {
			nearByLayout.setVisibility(View.VISIBLE);
			nearByMoreDivision.setVisibility(View.VISIBLE);
			if (nearByAdapter == null) {
				nearByAdapter = new NearByAdapter2(mActivity.getApplicationContext(), nearByShownList);
				nearByGrid.setAdapter(nearByAdapter);
			} else {
				nearByAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Saved picks come from the "itemIndex" preference. It holds tab-separated entries, each split
	 * by the regex \\. into a slot number and a title. A non-numeric slot throws
	 * NumberFormatException, and an entry with no second part throws
	 * ArrayIndexOutOfBoundsException. Titles are matched against nearByList, taking the first
	 * match.
	 */
	private void loadNearByList() {
		nearByShownList.clear();
		String nearByPerson = LogicBizFactory.init().createSharedPreferencesUtility(mActivity).getString("itemIndex", "");
		// 先从SP里面加载
		if (!TextUtils.isEmpty(nearByPerson)) {
			String[] nearByPersonArr = nearByPerson.split("\t");
			for (String per : nearByPersonArr) {
				String[] itemInfo = per.split("\\\\.");
				int index = Integer.parseInt(itemInfo[0]);
				// Only slots 0 to 4 are used. add(index, …) inserts at that slot, or at the end
				// when fewer are placed yet.
				if (index < 5) {
					for (NearBy each : nearByList) {
						if (each.getTitle().equals(itemInfo[1])) {
							// Example: saved "3.A" then "1.B" gives A at min(3,0)=0, then B at
							// min(1,1)=1, so the list is [A, B].
							nearByShownList.add(Math.min(index, nearByShownList.size()), each);
							break;
						}
					}
				}
			}
			// Any saved pick that still matches wins; the hot-item fallback is used only when none
			// match.
			if (!VelrotoUtils.isCollectionEmpty(nearByShownList)) {
				return;
			}
		}
		// SP里没有可用数据，则取热门项，最多5个
		for (NearBy each : nearByList) {
			// The fallback takes the first five items flagged hot, in nearByList order.
			if (nearByShownList.size() == 5)
				break;
			if (each.getHot() == 1) {
				nearByShownList.add(each);
			}
		}
	}

	/**
	 * Tag 1 marks the common grid so onItemClick handles it. The center icon builds its intent
	 * through VelrotoUtils.createIntent and logs the same shop-settled event as
	 * shopSettledListener.
	 */
	private void setListener() {
		// 常用号码点击事件
		commonNumberGrid.setTag(1);
		dianhuabangCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UserLog userLog = new UserLog();
				// 商家入驻埋点
				userLog.setLogid("homepage_click_shopsettled");
				AnalyticsReporter.report(userLog);
				Intent intent = VelrotoUtils.createIntent("velroto.view.sdk", null, "https://mp.yellowpage.example/bizctr/mobile.php/Index/miui?apikey=YOUR_API_KEY", 
																"velroto/service", getActivity().getPackageName());
				startActivity(intent);
			}
		});
		commonNumberGrid.setOnItemClickListener(this);
	}

	/**
	 * Intent跳转动画
	 */
	protected void overridePushTransition() {
		// overridePendingTransition applies to the activity start just made, so this must be
		// called right after startActivity, as onItemClick does.
		mActivity.overridePendingTransition(VelrotoResourceMap.getAnimId(mActivity.getApplicationContext(), 
										"velroto_superyellowpage_push_left_in"),
										VelrotoResourceMap.getAnimId(mActivity.getApplicationContext(), 
																		"velroto_superyellowpage_push_left_out"));
	}

	/**
	 * 展示顶部服务分类
	 */
	private void showClipperService() {
		// Layouts without the container skip the service strip entirely.
		if (view.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_fl_clipper_service_container")) == null) {
			return;
		}
		if (clipperServiceDivision != null && clipperServiceDivision.getVisibility() != View.VISIBLE) {
			clipperServiceDivision.setVisibility(View.VISIBLE);
		}
		// A new fragment replaces the old one on each update, carrying the current serviceList.
		// commitAllowingStateLoss lets this run after the activity state is saved without
		// throwing.
		ClipperServiceFragment serviceFragment = new ClipperServiceFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("serviceList", (ArrayList<? extends Parcelable>) serviceList);
		serviceFragment.setArguments(args);
		mFragmentManager.beginTransaction().replace(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_fl_clipper_service_container"),
												serviceFragment)
												.commitAllowingStateLoss();
	}

	/**
	 * Shows the division and layout, then builds the adapter over hotCatList on first use and only
	 * notifies it afterwards.
	 */
	private void showHotCategories() {
		if (commonDivision.getVisibility() != View.VISIBLE) {
			commonDivision.setVisibility(View.VISIBLE);
		}
		if (commonLayout.getVisibility() != View.VISIBLE) {
			commonLayout.setVisibility(View.VISIBLE);
		}
		if (hotCatAdapter == null) {
			hotCatAdapter = new CategoryAdapter(mActivity, hotCatList);
			commonNumberGrid.setAdapter(hotCatAdapter);
		} else {
			hotCatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The banner is hidden for an empty or null promotion list; otherwise its pages are rebuilt
	 * from promotionList each time.
	 */
	private void updatePromotion(HomeEntity he) {
		promotionList.clear();
		if (he.promotionList != null) {
			promotionList.addAll(he.promotionList);
		}
		if (!VelrotoUtils.isCollectionEmpty(promotionList)) {
			adBanner.setVisibility(View.VISIBLE);
			initBanner();
		} else {
			adBanner.setVisibility(View.GONE);
		}
	}

	private void onUpdateDone() {
	}

	/**
	 * The fragment is passed as the listener; an OfflineUpdateTask result is handled in the
	 * REQUEST_UPDATE_SUCCESS case of onEventMainThread.
	 */
	private void checkOfflineFile() {
		LogicBizFactory.init().createFilePkgBiz(mActivity).checkOfflineFileUpdate(this);
    }
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (imageLoader != null) {
			imageLoader.resume();
		}
		// The banner turns every 5000 ms, and only when there is more than one page to turn to.
		if (promotionList.size() > 1) {
			adBanner.startTurning(5000);
		}
		// The nearby picks, order status and favorites are rebuilt on each resume, so changes made
		// on other screens show on return.
		refreshNearBy();
		refreshOrderStatus();
		refreshFavorites();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
    public void onDestroy() {
	    super.onDestroy();
	    if (dataReceiver != null) {
	    	// Undoes the registerReceiver done in processLogic.
	    	mActivity.unregisterReceiver(dataReceiver);
	    }
    }

	@Override
	public void onPause() {
		if (imageLoader != null) {
			imageLoader.pause();
		}
		mOrderStatusFragment = null;
		super.onPause();
	}

	@Override
	public void onStop() {
		// Same more-than-one condition as in onResume, so stop pairs with start.
		if (promotionList.size() > 1) {
			adBanner.stopTurning();
		}
		super.onStop();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Each view is found through its resource name. The search hint gets an ImageSpan over its
	 * first character, so that character is drawn as the search icon, sized square to the
	 * dimension resource. setListener runs last because it uses the grid and icon found here.
	 */
	@Override
	protected void findViewById(View views) {
		// 在正文找view
		loadingLayout = (RelativeLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_view_loading"));
		commonNumberGrid = (MyGridView) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_gv_common_number"));
		commonLayout = (RelativeLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_rl_common"));
		nearByMoreDivision = (HomeFragmentDivision) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_hd_nearByMore"));
		nearByGrid = (MyGridView) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_gv_myNearBy"));
		nearByLayout = (RelativeLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_rl_myNearBy"));
		adBanner = (ConvenientBanner)views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_vp_ads"));
		dianhuabangCenter = (ImageView) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_dianhuabang_center"));
		favoritesContainer = (RelativeLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity,
				"superyellowpage_ll_main_fragment_favoritiesContianer"));
		footMarkContainer = (FrameLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_fl_footMark"));
		orderStatusContainer = (FrameLayout) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_fl_order_status_container"));
		clipperServiceDivision = (HomeFragmentDivision) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_hf_clcipper_service"));
		commonDivision = (HomeFragmentDivision) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_hf_common"));
		
		TextView searchInfoView = (TextView) views.findViewById(VelrotoResourceMap.getViewId(mActivity, "superyellowpage_home_searchView_imfo"));
		Drawable drawable = mActivity.getResources().getDrawable(VelrotoResourceMap.getDrawableId(mActivity, "velroto_superyellowpage_icon_search"));
		int size = (int)mActivity.getResources().getDimension(VelrotoResourceMap.getDimenId(mActivity, "velroto_superyellowpage_space_17dp"));
		drawable.setBounds(0, 0, size, size);
		ImageSpan span = new ImageSpan(drawable, "");
		SpannableString spannableString = new SpannableString(mActivity.getString(VelrotoResourceMap.getStringId(mActivity, "velroto_superyellowpage_home_search_info")));
		spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchInfoView.setText(spannableString);
		setListener();
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		mFragmentManager = getFragmentManager();
		if (view == null) {
			// 整体布局
			view = inflater.inflate(VelrotoResourceMap.getLayoutId(mActivity, "velroto_superyellowpage_activity_main"), null);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		setupActionBar();
		// The loader and the location client are made when either field is null.
		if (imageLoader == null || locationManager == null) {
			imageLoader = ImageLoader.getInstance();
			locationManager = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
			locationManager.initLocationParam(mActivity.getApplicationContext());
		}

		// Home data is requested only once an API key is set.
		if (!TextUtils.isEmpty(AppConfig.apiKey)) {
			LogicBizFactory.init().createHomeDataBiz(mActivity).getHomeData(homeDataCallback, this);
		}
		nearByMoreDivision.setTag(3);
		nearByMoreDivision.setOnClickListener(this);
		initFootMark();
		refreshOrderStatus();
		
		initCityAndButtons();
		// 定位当前城市
		locationManager.startLocation(mLocationCallback);
		
		// 动态注册电话信息接收广播
		IntentFilter dataIntentFilter = new IntentFilter();
		dataIntentFilter.addAction("superyellowpage_getcallinfobatch_broadcast_action");
		if (dataReceiver == null) {
			dataReceiver = new CallLogReceiver(new CallLogReceiver.BatchListener() {
				@Override
				public void onBatchReceived(Intent dataRecIntent) {
					// Only a non-empty "data" list refreshes favorites. The container's first
					// child is cast to FavoritesShopView, the view refreshFavorites adds there.
					if (!VelrotoUtils.isCollectionEmpty(dataRecIntent.getParcelableArrayListExtra("data"))) {
						if (favoritesContainer != null) {
							((FavoritesShopView) favoritesContainer.getChildAt(0)).update(null, null);
						}
					}
				}

				@Override
				public void onReceiveDone() {
				}
			});
		}
		mActivity.registerReceiver(dataReceiver, dataIntentFilter);
	}

	/**
	 * Index 2 of getCompoundDrawables is the right-hand drawable. It is resized from the two
	 * dimension resources and set back, since new bounds take effect only through
	 * setCompoundDrawables.
	 */
	private void initCityAndButtons() {
		// 初始化顶动作栏
		// 选择城市
		cityNameView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_yellowpage_home_city_name"));
		Drawable drawable = cityNameView.getCompoundDrawables()[2];
		drawable.setBounds(0, 0, (int) mActivity.getResources().getDimension(VelrotoResourceMap.getDimenId(mActivity, 
				"velroto_superyellowpage_space_8dp")),
							(int) mActivity.getResources().getDimension(VelrotoResourceMap.getDimenId(mActivity, 
									"velroto_superyellowpage_space_4dp")));
		cityNameView.setCompoundDrawables(null, null, drawable, null);
		view.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_yellowpage_home_city_name")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 城市切换埋点
				UserLog userLog = new UserLog();
				userLog.setLogid("homepage_click_city");
				AnalyticsReporter.report(userLog);

				Intent intent = new Intent(mActivity, SelectCityActivity.class);
				// Request code 0 is the one onActivityResult checks for a chosen city.
				startActivityForResult(intent, 0);
			}
		});
		view.findViewById(VelrotoResourceMap.getViewId(mActivity, "superyellowpage_home_searchView_imfo")).setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				// 搜索商家埋点
				UserLog userLog = new UserLog();
				userLog.setLogid("homepage_click_search");
				AnalyticsReporter.report(userLog);
				Intent intent = new Intent(mActivity,SearchListActivity.class);
				// The label's trailing space, added in onActivityResult, is trimmed off before the
				// name is sent.
				intent.putExtra("chioiceCity", cityNameView.getText().toString().trim());
				intent.putExtra("cityId", cityId);
				startActivity(intent);
				mActivity.overridePendingTransition(VelrotoResourceMap.getAnimId(mActivity, "velroto_superyellowpage_scale_in"),
	    									VelrotoResourceMap.getAnimId(mActivity, "velroto_superyellowpage_fade_out"));
            }
		});
		view.findViewById(VelrotoResourceMap.getViewId(mActivity, "velroto_yellowpage_home_iv_setting")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置埋点
				UserLog userLog = new UserLog();
				userLog.setLogid("homepage_click_setting");
				AnalyticsReporter.report(userLog);

				startActivity(new Intent("com.velroto.superyellowpage.settingActivity"));
			}
		});
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with result code 1 carries a city. An empty name leaves both the
        // label and cityId unchanged, and a missing id falls back to 0.
        if (requestCode == 0 && resultCode == 1) {
            String currentCity = data.getStringExtra("currentCityName");
            if (!TextUtils.isEmpty(currentCity)) {
            	cityNameView.setText(currentCity + " ");
            	cityId = data.getIntExtra("currentCityId",0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Returns when no "auth_id" is stored. Without network, or without network access, cached data
	 * is read; otherwise data is fetched online. Both results reach orderStatusCallback.
	 */
	public void refreshOrderStatus() {
		OrderStatusDataBiz mOrderStatusDataBiz = LogicBizFactory.init().createOrderStatusDataBiz(mActivity);
		String authId = LogicBizFactory.init().createSharedPreferencesUtility(mActivity).getString("auth_id", "");
		if (TextUtils.isEmpty(authId))
			return;
		if (!com.velroto.android.common.http.NetUtils.hasNetwork(mActivity) || !NetUtils.getNetworkAccess(mActivity)) {
			mOrderStatusDataBiz.getLocalData(orderStatusCallback);
		} else {
			mOrderStatusDataBiz.requestOnlineData(orderStatusCallback);
		}
	}

	private void initFootMark() {
		footMarkManager = VelrotoApiFactory.createFootMarkManager(mActivity);
		// Up to five foot marks are read only to decide whether the container starts hidden. The
		// view is still added and registered as a receiver, so later foot marks can update it.
		FootMark[] footmark = footMarkManager.getFootMark(5, OrderType.ASCENDING_ORDER);
		if (footmark.length == 0) {
			footMarkContainer.setVisibility(View.GONE);
		}
		FootMarkView footMarkView = new FootMarkView(mActivity, this);
		footMarkContainer.addView(footMarkView);
		footMarkManager.addNotifyReceiver(footMarkView);
	}

	private void setupActionBar() {
		// Fragments hosted without an action bar skip this setup.
		ActionBar actionBar = getActivity().getActionBar();
		if (null != actionBar) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.show();
		}
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		super.onMessageMainThread(msg);
		// mActivity is null after onDetach, so messages arriving later are ignored.
		if (mActivity == null)
			return;
		Object obj = msg.obj;
		switch (msg.what) {
		case Constant.REQUEST_ORDER_STATUS_SUCCESS:
			List<OrderStatus> orders = (List<OrderStatus>) obj;
			if (orders == null || orders.size() == 0) {
				return;
			}
			showOrderStatus(orders);
			break;
		case Constant.REQUEST_SERVER_SUCCESS:
			HomeEntity he = (HomeEntity) obj;
			// Besides updating the home and banner, the server path shows the center icon and
			// reloads favorites.
			if (he != null && he.allCatList != null && he.allCatList.size() > 0) {
				Logger.i("client", "onMessageMainThread initGridView(he); initPromotion(he);");
				updateHome(he);
				updatePromotion(he);
				if (dianhuabangCenter != null && dianhuabangCenter.getVisibility() != View.VISIBLE) {
					dianhuabangCenter.setVisibility(View.VISIBLE);
				}
				refreshFavorites();
			}
			break;
		default:
			break;
		}
	}

	private void showOrderStatus(List<OrderStatus> orders) {
		// The first result creates the fragment with the list as arguments; later results push
		// into it. The cast needs orders to be an ArrayList.
		if (orders != null && orders.size() == 0) {
			return;
		}
		setOrderStatusVisibility(View.VISIBLE);
		// 主页面设置订单状态View
		if (mOrderStatusFragment == null) {
			Logger.i(TAG, "给数据了");
			mOrderStatusFragment = new OrderStatusFragment();
			Bundle args = new Bundle();
			args.putParcelableArrayList("orderStatusListData", (ArrayList<? extends Parcelable>) orders);
			mOrderStatusFragment.setArguments(args);
			Logger.i(TAG, "mOrderStatusFragment.setArguments(args);");
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction().replace(VelrotoResourceMap.getViewId(mActivity, "velroto_superyellowpage_fl_order_status_container"),
					mOrderStatusFragment)
					.commitAllowingStateLoss();
		} else {
			mOrderStatusFragment.setDataListAndNotify(orders);
		}
	}

	public void setOrderStatusVisibility(int visibility) {
		orderStatusContainer.setVisibility(visibility);
	}

	public FrameLayout getFootMarkContainer() {
		return footMarkContainer;
	}

	@Override
	protected void onEventMainThread(int type, AsyncJob job) {
		// Events arriving after detach are ignored, as in onMessageMainThread.
		if(mActivity == null){
			return;
		}
		switch (type) {
		// Unlike the server path, a local entity is applied without the allCatList check. Its
		// promotions are applied only when non-empty, so an empty local list leaves the current
		// banner as it is.
		case Constant.REQUEST_HOME_LOCAL_SUCCESS:
			if (job != null) {
				HomeDataJob homedataJob = (HomeDataJob) job;
				HomeEntity he = homedataJob.getEntity();
				if (he != null) {
					updateHome(he);
				}
				if ((he != null) && (he.promotionList != null) && (he.promotionList.size() > 0)) {
					updatePromotion(he);
				}
				// After local data is shown, an offline package update check is started.
				checkOfflineFile();
				if (dianhuabangCenter != null && dianhuabangCenter.getVisibility() != View.VISIBLE) {
					dianhuabangCenter.setVisibility(View.VISIBLE);
				}
				refreshFavorites();
			}
			break;
		case Constant.REQUEST_UPDATE_SUCCESS:
			if (job != null) {
				OfflineUpdateTask offlineUpdateTask = (OfflineUpdateTask)job;
				PkgInfo pkgInfo = offlineUpdateTask.getPkgInfo();
				int currentVersion = VelrotoApiFactory.createFileDecoderApi(mActivity).getCurrentOfflineFileVersion();
				// The download starts only for a newer package version, and only when Wi-Fi is on.
				if (pkgInfo != null && pkgInfo.getVer()> currentVersion) {
					boolean wifiEnable = NetUtils.isWifiDataEnable(mActivity);
					if (wifiEnable) {
						LogicBizFactory.init().createFilePkgBiz(mActivity).downloadOfflineFile(this,pkgInfo);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The first call creates the view and adds it as the container's first child. Later calls show
	 * a hidden view when favorites exist, or else update it, and always reload its shop items.
	 */
	public void refreshFavorites() {
		if (favoritesShopView == null) {
			favoritesShopView = new FavoritesShopView(mActivity);
			favoritesContainer.addView(favoritesShopView);
		} else {
			if (favoritesShopView.getVisibility() != View.VISIBLE
					&& (LogicBizFactory.init().createFavoritesShopDaoBiz(mActivity).getFavoritiesCount() != 0)) {
				favoritesShopView.setVisibility(View.VISIBLE);
			} else {
				favoritesShopView.update(null, null);
			}
			favoritesShopView.reloadShopItems();
		}
	}

	private void initBanner() {
		//自定义你的Holder，实现更复杂的界面，不是一定要继承自Holder。
        adBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new PromotionBannerHolder();
            }
        }, promotionList)
        //设置指示器图标
        .setPageIndicator(new int[]{VelrotoResourceMap.getDrawableId(
        		mActivity, "velroto_superyellowpage_unfocus"),
        		VelrotoResourceMap.getDrawableId(mActivity, 
        				"velroto_superyellowpage_focus")})
        .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
	}

	@Override
    public void onItemClick(AdapterView<?> gridView, View view, int position,
            long id) {
		// The grid tag is unboxed as an Integer, so a grid without one fails here. Positions past
		// hotCatList, null categories and categories without a link are ignored.
		int tag = (Integer)gridView.getTag();
		if (position >= hotCatList.size()) {
			return;
		}
		if (tag == 1) {
			// 常用点击
			Category category = hotCatList.get(position);

			if (category == null) {
				return;
			}
			if (TextUtils.isEmpty(category.getLink())) {
				return;
			}
			// 统计首页常用号码点击量
			UserLog userLog = new UserLog();
			userLog.setLogid("homepage_itemclick_hotclassify");
			if (!StringUtils.isEmpty(category.getId()))
				userLog.setNumber(category.getId());
			if (!StringUtils.isEmpty(category.getName()))
				userLog.setKeyword(category.getName());
			AnalyticsReporter.report(userLog);
			
			// The category's ActionMenu supplies the intent parts. After the launch a foot mark is
			// saved with the current time, the menu and the link, and then the push transition is
			// applied.
			ActionMenu actionMenu = category.getActionMenu();
			Intent intent= VelrotoUtils.createIntent(actionMenu.getAction(),actionMenu.getCategory(),actionMenu.getData(),
					actionMenu.getType(),actionMenu.getPackageName());
			VelrotoUtils.startActivity(mActivity, intent, category.getName());
			footMarkManager.saveFootMark(new FootMark(category.getName(), new java.util.Date(), actionMenu, category.getLink()));
			overridePushTransition();
		}
	}

	@Override
	public void onClick(View view) {
		// Tag 3 is set on nearByMoreDivision in processLogic. Tag 4 runs shopSettledListener's
		// network and auth checks before opening the page.
		int tagId = (Integer) view.getTag();
		switch (tagId) {
		case 1:
			// 周边的人
			Intent intent = new Intent(mActivity, PersonalActivity.class);
			startActivity(intent);
			break;
		case 2:
			Intent in2 = new Intent(mActivity, SearchListActivity.class);
			startActivity(in2);
			mActivity.overridePendingTransition(VelrotoResourceMap.getAnimId(mActivity, "velroto_superyellowpage_scale_in"),
							VelrotoResourceMap.getAnimId(mActivity, "velroto_superyellowpage_fade_out"));
			break;
		case 3:
			// 周边人更多
			Intent intent2 = new Intent(mActivity, NearByMoreActivity.class);
			// The full nearByList is sent, not just the shown picks; the cast relies on it being
			// an ArrayList.
			intent2.putParcelableArrayListExtra("mNearBy", (ArrayList<? extends Parcelable>) nearByList);
			startActivity(intent2);
			break;
		case 4:
			// 点击入驻
			if (shopSettledListener != null) {
				shopSettledListener.refresh();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		refreshOrderStatus();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
