/*
 * Shows one category page as an expandable list of shops and custom menu entries, with up to two
 * promotion banners in a list header. Startup runs initData, configActionBar and loadOnlineData in
 * that order. The request reports back through onEventMainThread, where a usable SearchEntity is
 * turned by fillCategories into group wrappers, and a handler message then binds or refreshes the
 * adapter and expands every group in onMessageMainThread. The activity and CategoryAdapter share
 * one categoryWrappers list, which fillCategories clears and refills in place. Across the adapter
 * and click handling, a wrapper with a null id is treated as a custom-menu group, and any other
 * wrapper as a shop group.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfig;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.MemoryImageDaoBiz;
import com.velroto.superyellowpage.job.MerchantSearchRequest;
import com.velroto.superyellowpage.job.OnlineFileLoadRequest;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.CategoryWrapper;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as click listener for the reload prompt and the two ad slots, told apart by the Integer
 * tags 2, 3 and 4. Serves as scroll listener so image loading can pause while the list moves.
 */
public class CategoryListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

	private static final String TAG = "CategoryListActivity";
	/**
	 * Created at the end of initData; used to open shop details, custom menu urls and promotions.
	 */
	private YellowPageApi yellowPageApi;
	// 业务层对象
	private SearchEntity searchEntity;
	// 视图组件
	private RelativeLayout reloadLayout;// 重新加载的布局
	/**
	 * The loading view is shown by loadOnlineData and hidden by whichever result event arrives;
	 * several branches check its visibility before deciding to show the reload layout.
	 */
	private RelativeLayout loadingView;// 正在加载的布局
	// 变量
	private List<CategoryWrapper> categoryWrappers;
	/**
	 * Filled only from a server result that carries a promotion list; onClick reads index 0 or 1
	 * from it for ad slots 3 and 4.
	 */
	private List<Promotion> promotionList;
	/**
	 * Stays null until the first data message creates it, and is set back to null in onDestroy;
	 * onResume checks for null for that reason.
	 */
	private CategoryAdapter categoryAdapter;
	/**
	 * Holds the request returned by requestOnlineData; the local-success branch of
	 * onEventMainThread reads its entity from this field.
	 */
	private MerchantSearchRequest dataLoader = null;
	// 缓存数据管理器
	private VelrotoDataManager dataManager;
	/**
	 * Taken from the "title" extra and shown in the action bar, or an empty title when missing.
	 */
	private String catTitle;
	private ExpandableListView listView;

	// 广告布局
	private LinearLayout adsLayout;
	/**
	 * The two ad slots in the header are sized and filled by showPromotions depending on how many
	 * promotions there are.
	 */
	private RelativeLayout adsLayout1;
	private RelativeLayout adsLayout2;
	private ImageView adsImage1;
	private ImageView adsImage2;
	private View adsHeaderView;

	/**
	 * The prompt layout acts as a retry button: its tag 2 makes onClick hide the reload layout and
	 * request the data again.
	 */
	private RelativeLayout promptLayout;

	/**
	 * The process-wide ImageLoader singleton; paused and resumed by the lifecycle and scroll
	 * callbacks below.
	 */
	private ImageLoader imageLoader;
	/**
	 * The link this page loads: the intent's data Uri when present, otherwise the "link" extra;
	 * onClick also scans it for digits for analytics.
	 */
	private String url;

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds the visible rows when the page comes back to the front, so changes made while it
		// was hidden show up.
		if (categoryAdapter != null) {
			categoryAdapter.notifyDataSetChanged();
		}
		// Undoes the pause applied in onPause so queued image requests continue.
		if (null != imageLoader) {
			imageLoader.resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (imageLoader != null) {
			imageLoader.pause();
		}
	}

	@Override
	protected void onStop() {
		Logger.i(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.e(TAG, "onDestroy");
		// The loader is shared by the whole process, so this clears its in-memory bitmap cache for
		// every screen, not just this one.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
		categoryAdapter = null;
	}

	@Override
	protected int loadActivityLayoutRes() {
		// setTheme only takes effect before views are inflated, so it is applied here, where the
		// layout id is chosen.
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_list_category");
	}

	@Override
	protected void findViewById() {
		loadingView = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_view_loading"));
		reloadLayout = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_reload"));
		listView = (ExpandableListView) findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_mListView"));
		promptLayout = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_prompt"));
		// Must run after listView is assigned, because initAdsHeader adds its header view to that
		// list.
		initAdsHeader();
	}

	@Override
	protected void setListener() {
		listView.setOnScrollListener(this);
		// Returning true consumes group clicks, so groups cannot be collapsed; together with
		// expandGroup in onMessageMainThread, all groups stay open.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Looks up the clicked group in the same shared list the adapter renders.
				CategoryWrapper categoryWrapper = categoryWrappers.get(groupPosition);
				// A null id marks a custom-menu group; getChildrenCount and getChildView use the
				// same test, so all three must stay in agreement.
				if (categoryWrapper.getId() == null) {
					Logger.i("client", "if (wrapper.getId() == null)");
					List<CustomMenu> customList = categoryWrapper.getCustomList();
					// The bounds check makes a click on a position past the end of the list do
					// nothing.
					if (childPosition < customList.size()) {
						CustomMenu customMenu = customList.get(childPosition);
						ActionMenu actionMenu = customMenu.getActionMenu();
						// Only entries that have both a url and an action menu navigate; any other
						// entry still consumes the click.
						if (customMenu.getUrl() != null && actionMenu != null) {// 具备url
							// When the authentication check returns false, the click is consumed
							// without opening the url.
							if (!LogicBizFactory.init().createAuthenticationManager().checkAuthStartActivity(context)) {
								return true;
							}
							// Copies the stored list_url value into forward_url before leaving;
							// the shop detail branch below does the same copy.
							dataManager.preferences.putString("forward_url", dataManager.preferences.getString("list_url", ""));
							Logger.i("client", "customMenu.getUrl():" + customMenu.getUrl());
							yellowPageApi.startActivityByUrl(context, customMenu.getUrl(), customMenu.getTitle());
						}
					}

				} else {
					List<ShopItem> shortShopList = categoryWrapper.getShortShopList();
					if (childPosition < shortShopList.size()) {
						ShopItem shopItem = shortShopList.get(childPosition);

						// A shop with an id opens its detail page; the placeholder appended by
						// buildCategoryWrappers is created without an id and falls to the else
						// branch.
						if (shopItem.getId() != null) {// 具备id
							Logger.i("client", "用户点击非更多");
							dataManager.preferences.putString("forward_url", dataManager.preferences.getString("list_url", ""));
							yellowPageApi.startDetailActivity(CategoryListActivity.this, shopItem);

						} else {
							Logger.i("client", "用户点击更多");
							// Stores the whole category, whose full shop list was set in
							// buildCategoryWrappers, in the shared data manager; the intent
							// carries only its name. CLEAR_TOP closes any activities above an
							// existing instance of the target in the task.
							dataManager.category = categoryWrapper.getCategory();
							Intent intent = new Intent(context, MoreCatListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("moduleTitle", dataManager.category.getName());
							startActivity(intent);
						}
					}
				}
				return true;
			}
		});
		// 提示布局点击事件
		promptLayout.setOnClickListener(this);
		// Tag 2 is the key onClick switches on for this layout.
		promptLayout.setTag(2);
	}

	/**
	 * 初始化業務數據
	 */
	public void initData() {
		// Creates the lists and loader handles that loadOnlineData, the result events and the
		// adapter all depend on, so it must run first in processLogic.
		dataManager = VelrotoDataManager.getInstance();
		imageLoader = ImageLoader.getInstance();
		categoryWrappers = new ArrayList<CategoryWrapper>();
		promotionList = new ArrayList<Promotion>();
		Intent intent = getIntent();
		if (intent != null) {
			Logger.d(TAG, "******************intent not null******************");
			// A data Uri takes priority over the "link" extra as the page url; the title comes
			// from the "title" extra in both cases.
			Uri data = intent.getData();
			if (data == null) {
				Logger.d(TAG, "******************uri is null******************");
				url = intent.getStringExtra("link");
				catTitle = intent.getStringExtra("title");
				Logger.w(TAG + "link" + url);
			} else {
				url = data.toString();
				Logger.d(TAG, "url::****::::" + url);
				catTitle = intent.getStringExtra("title");
				Logger.d(TAG, "link" + url);
				Logger.d(TAG, "catName = " + catTitle);
			}
		}
		this.yellowPageApi = VelrotoApiFactory.createYellowPageApi(this);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		initData();
		configActionBar();
		loadOnlineData();
	}

	private void configActionBar() {
		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			// A null or empty title becomes an empty string before the action bar is configured.
			String title = (TextUtils.isEmpty(catTitle)) ? "" : catTitle;
			ActionBarConfig actionbarImpl = ActionBarConfigDefaultImpl.init(this, title);
			ActionBarConfigurator.config(actionBar, actionbarImpl);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home arrow closes the page; super is still called and its result returned.
		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds the shared list in place, which lets the adapter, holding the same reference, see
	 * new content after notifyDataSetChanged.
	 */
	private void fillCategories(SearchEntity searchEntity) {
		categoryWrappers.clear();
		// 处理DispGroupList
		if (searchEntity.dispgrpList != null && searchEntity.dispgrpList.size() > 0) {
			List<Category> categories = searchEntity.dispgrpList;
			List<ShopItem> shopItems = searchEntity.merchantList;
			categoryWrappers.addAll(buildCategoryWrappers(categories, shopItems));
		}
		// 处理CustomList
		List<CustomMenu> customList = searchEntity.customList;
		if (customList != null && customList.size() > 0) {
			// Custom groups are inserted at index 0, ahead of the display groups. For example, two
			// custom gids and three display groups give the order c1, c2, d1, d2, d3. With no
			// display groups, only custom groups remain.
			categoryWrappers.addAll(0, buildCustomWrappers(customList));
		}
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		super.onMessageMainThread(msg);
		switch (msg.what) {
		// This case has no break, so after showing promotions it falls through into the adapter
		// binding shared with the offline case.
		case Constant.DEAL_ONLINE_DATA_SUCCESS:
			showPromotions(promotionList);
			// 继续刷新列表
		case Constant.DEAL_OFFLINE_DATA_SUCCESS:
			// The adapter is created once with the shared list; later results only notify it.
			if (categoryAdapter == null) {
				categoryAdapter = new CategoryAdapter(categoryWrappers, context);
				listView.setAdapter(categoryAdapter);
			} else {
				categoryAdapter.notifyDataSetChanged();
			}
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
			// Every group is expanded after each refresh, including groups that were just added.
			int groupCount = categoryAdapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				listView.expandGroup(i);
			}
			break;
		}
	}

	@Override
	protected void onEventMainThread(int eventId, AsyncJob job) {
		switch (eventId) {
		case Constant.REQUEST_LOCAL_SUCCESS:
			Logger.i(TAG, "load local");
			// A null entity or a status above zero counts as no local data. The reload prompt
			// appears only when there is no network and loading is still visible; otherwise the
			// method returns and leaves the spinner up for the server result.
			searchEntity = dataLoader.getEntity();
			if (searchEntity == null || searchEntity.status > 0) {
				// 在没网络的情况下，显示重新加载并提示
				if (!NetUtils.hasNetwork(context) && loadingView.getVisibility() == View.VISIBLE) {
					loadingView.setVisibility(View.GONE);
					reloadLayout.setVisibility(View.VISIBLE);
					showToast(getResources().getString(VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_no_category_data")),
							Toast.LENGTH_SHORT);
				}
				return;
			}
			// Local data is shown only when it has at least one merchant; an empty merchant list
			// changes nothing on screen.
			if (categoryWrappers != null && searchEntity.merchantList != null && searchEntity.merchantList.size() > 0) {
				if (reloadLayout.getVisibility() == View.VISIBLE) {
					reloadLayout.setVisibility(View.GONE);
				}
				fillCategories(searchEntity);
				mHandler.sendEmptyMessage(Constant.DEAL_OFFLINE_DATA_SUCCESS);
			}
			break;
		case Constant.REQUEST_LOCAL_FAIL:
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
			if (categoryAdapter != null) {
				categoryAdapter.notifyDataSetChanged();
			}
			reloadLayout.setVisibility(View.VISIBLE);
			showToast(getResources().getString(VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_no_category_data")),
					Toast.LENGTH_SHORT);
			break;
		case Constant.REQUEST_SERVER_SUCCESS:

			Logger.i(TAG, "load server");
			// This branch casts the job to OnlineFileLoadRequest, so the server-success event must
			// come with that job type.
			SearchEntity onlineEntity = ((OnlineFileLoadRequest) job).getEntity();
			// A failed or non-zero status hides the spinner but keeps whatever list is already
			// shown.
			if (onlineEntity == null || onlineEntity.status > 0) {
				loadingView.setVisibility(View.GONE);
				return;
			}
			if (reloadLayout.getVisibility() == View.VISIBLE) {
				reloadLayout.setVisibility(View.GONE);
			}
			// Promotions are replaced only when the entity carries a list; otherwise the previous
			// promotions stay. A result with no merchants shows the reload prompt instead of the
			// list.
			if (categoryWrappers != null && onlineEntity != null && onlineEntity.merchantList != null && onlineEntity.merchantList.size() > 0) {
				if (onlineEntity.promotionList != null) {
					promotionList.clear();
					promotionList.addAll(onlineEntity.promotionList);
				}

				fillCategories(onlineEntity);
				mHandler.sendEmptyMessage(Constant.DEAL_ONLINE_DATA_SUCCESS);
			} else {
				loadingView.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * 广告头布局初始化
	 */
	private void initAdsHeader() {
		// The header is inflated without a parent and added with addHeaderView here, while
		// setAdapter runs only later in onMessageMainThread; older Android releases require
		// headers to be added before the adapter.
		adsHeaderView = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_ads_header"), null);
		adsLayout = (LinearLayout) adsHeaderView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_ads"));
		adsLayout1 = (RelativeLayout) adsHeaderView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_ads1"));
		adsLayout2 = (RelativeLayout) adsHeaderView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_ads2"));
		adsImage1 = (ImageView) adsHeaderView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_ads1"));
		adsImage2 = (ImageView) adsHeaderView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_ads2"));
		adsLayout1.setOnClickListener(this);
		adsLayout2.setOnClickListener(this);
		// Tags 3 and 4 map the two slots to promotionList index 0 and 1 in onClick.
		adsLayout1.setTag(3);
		adsLayout2.setTag(4);
		listView.addHeaderView(adsHeaderView);
		// 默认不显示
		adsHeaderView.setVisibility(View.GONE);
	}

	/**
	 * 广告显示
	 * 
	 * @param promotions
	 */
	@SuppressWarnings("deprecation")
	private void showPromotions(List<Promotion> promotions) {
		// The header becomes visible on every online success; with no promotions it is removed
		// from the list instead.
		adsHeaderView.setVisibility(View.VISIBLE);
		if (promotions != null && promotions.size() > 0) {
			adsLayout.setVisibility(View.VISIBLE);
			DisplayImageOptions adsImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			// A count above two matches no case, so the slots keep their current layout and
			// images.
			switch (promotions.size()) {
			case 1:
				adsLayout2.setVisibility(View.GONE);
				adsLayout1.setVisibility(View.VISIBLE);

				// 进行自适应
				int controlWidth = (int) (getResources().getDisplayMetrics().widthPixels - 20 * getResources().getDisplayMetrics().density);
				// 开始设置大小
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// One banner spans the screen width minus 20dp and keeps a 17:4 ratio. For
				// example, a 1080px screen at density 3 gives 1080 - 60 = 1020 wide and 1020 * 4 /
				// 17 = 240 high. Multiplying before dividing keeps integer precision.
				layoutParams.height = controlWidth * 4 / 17;
				layoutParams.width = controlWidth;
				Logger.e(TAG, "width = " + layoutParams.width + " height = " + layoutParams.height);
				layoutParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
				adsLayout1.setLayoutParams(layoutParams);
				imageLoader.displayImage(promotions.get(0).getImage(), adsImage1, adsImageOptions);
				break;
			case 2:
				adsLayout1.setVisibility(View.VISIBLE);
				adsLayout2.setVisibility(View.VISIBLE);

				// 进行自适应
				controlWidth = (int) (getResources().getDisplayMetrics().widthPixels - 30 * getResources().getDisplayMetrics().density) / 2;
				// 开始设置大小
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each of two banners gets half of the width minus 30dp, with a 33:16 ratio. For
				// example, at 1080px and density 3, (1080 - 90) / 2 = 495 wide and 495 * 16 / 33 =
				// 240 high.
				layoutParams.height = controlWidth * 16 / 33;
				layoutParams.width = controlWidth;
				Logger.e(TAG, "1 width = " + layoutParams.width + " height = " + layoutParams.height);
				layoutParams.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
				adsLayout1.setLayoutParams(layoutParams);

				// 进行自适应2
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams2.height = layoutParams.height;
				layoutParams2.width = layoutParams.width;
				Logger.e(TAG, "width = " + layoutParams2.width + " height = " + layoutParams2.height);
				layoutParams2.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
				// The second slot is offset by the same 10dp used as its top margin.
				layoutParams2.leftMargin = layoutParams2.topMargin;
				adsLayout2.setLayoutParams(layoutParams2);
				imageLoader.displayImage(promotions.get(0).getImage(), adsImage1, adsImageOptions);
				imageLoader.displayImage(promotions.get(1).getImage(), adsImage2, adsImageOptions);
				break;
			}
		} else {
			// The header is removed only if the list still has header views.
			if (listView.getHeaderViewsCount() > 0 && adsHeaderView != null) {
				listView.removeHeaderView(adsHeaderView);
			}
		}
	}

	// 分级列表数据在线加载
	protected void loadOnlineData() {
		// Shows the spinner, then hands the url and this activity to the category-list business
		// object; the returned request is kept so the local-success branch can read its entity.
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// 将业务请求交给业务层处理
		dataLoader = LogicBizFactory.init().createCategoryListBiz(context).requestOnlineData(context, this, url);
	}

	/**
	 * 构造CategoryWrapper
	 * 
	 * @param categories
	 * @param shopItems
	 */
	private List<CategoryWrapper> buildCategoryWrappers(List<Category> categories, List<ShopItem> shopItems) {
		// 定义几个引用
		List<CategoryWrapper> categoryWrappers = new ArrayList<CategoryWrapper>();
		// 循环处理categories
		for (int i = 0; i < categories.size(); i++) {
			// Each category collects every shop whose catIds contain the category id as a string,
			// so a shop listed under several categories appears in each of them.
			Category category = categories.get(i);
			// 首先过滤出来各个分组对应的数据
			List<ShopItem> shopList = new ArrayList<ShopItem>();
			for (int j = 0; j < shopItems.size(); j++) {
				if (Arrays.asList(shopItems.get(j).getCatIds()).contains(String.valueOf(category.getId()))) {
					shopList.add(shopItems.get(j));
				}
			}
			// 然后将各个分组的数据保存到Category对象中
			category.setShopList(shopList);
			// 再然后将处理后的category保存到CategoryWrapper对象中
			List<ShopItem> t_shopList = new ArrayList<ShopItem>();
			// With more than two categories, a group longer than 5 shows its first 4 shops plus a
			// placeholder entry. With exactly two categories, a group longer than 8 shows 7 plus
			// the placeholder. In all other cases the whole list is shown: for example, 6 shops
			// show as 4 + 1 when there are 3 categories, and as all 6 when there are 2.
			if (shopList.size() > 5 && categories.size() > 2) {
				t_shopList.addAll(shopList.subList(0, 4));
				ShopItem t_shopItem = new ShopItem();
				t_shopItem.setName("更多" + category.getName());
				t_shopList.add(t_shopItem);
			} else if (shopList.size() > 8 && categories.size() == 2) {
				t_shopList.addAll(shopList.subList(0, 7));
				ShopItem t_shopItem = new ShopItem();
				t_shopItem.setName("更多" + category.getName());
				t_shopList.add(t_shopItem);
			} else {
				t_shopList.addAll(shopList);
			}
			CategoryWrapper categoryWrapper = new CategoryWrapper(category);
			categoryWrapper.setShortShopList(t_shopList);
			categoryWrappers.add(categoryWrapper);
		}
		// A single resulting group gets a fixed display name in place of its category name.
		if (categoryWrappers.size() == 1) {
			categoryWrappers.get(0).setName("常用号码");
		}
		return categoryWrappers;
	}

	/**
	 * 构造CustomMenu
	 * 
	 * @param customMenus
	 */
	private List<CategoryWrapper> buildCustomWrappers(List<CustomMenu> customMenus) {
		// 定义几个引用
		List<CategoryWrapper> categoryWrappers = new ArrayList<CategoryWrapper>();
		// Collects the distinct non-null gids in first-seen order; menus with a null gid end up in
		// no group.
		List<String> gids = new ArrayList<String>();
		for (CustomMenu customMenu : customMenus) {
			if (customMenu.getGid() != null && !gids.contains(customMenu.getGid())) {
				gids.add(customMenu.getGid());
			}
		}

		// Builds one group per gid, keeping the menus' original order. For example, menus with
		// gids A, B, A give groups A (first and third menu) and B (second menu). Each group wraps
		// a new Category that holds only the custom list.
		for (int i = 0; i < gids.size(); i++) {
			String gid = gids.get(i);
			Category category = new Category();
			List<CustomMenu> customMenuList = new ArrayList<CustomMenu>();
			for (int j = 0; j < customMenus.size(); j++) {
				if (gid.equals(customMenus.get(j).getGid())) {
					customMenuList.add(customMenus.get(j));
				}
			}
			category.setCustomList(customMenuList);
			CategoryWrapper categoryWrapper = new CategoryWrapper(category);
			categoryWrappers.add(categoryWrapper);
		}
		return categoryWrappers;
	}

	/**
	 * Renders the shared wrapper list: custom-menu groups list their custom entries, and shop
	 * groups list their shortened shop list. groupHolder and childHolder are fields that each
	 * get*View call reassigns, and the bind methods read childHolder, so a bind call must follow
	 * the holder assignment in the same getChildView call.
	 */
	public class CategoryAdapter extends BaseExpandableListAdapter {
		class GroupViewHolder {
			TextView titleView;
			TextView infoView;
		}

		class ChildViewHolder {
			ImageView iconView;
			ImageView tuanView;
			ImageView highlightView;
			TextView nameView;
			TextView subtitleView;
			View dividerView;
			View dividerLongView;
			TextView noImageHolderView;
		}

		/**
		 * Stores downloaded logos as PNG bytes keyed by shop id.
		 */
		private MemoryImageDaoBiz memoryImageDaoBiz;
		private List<CategoryWrapper> wrappers;
		private Context mContext;
		private LayoutInflater inflater;
		private GroupViewHolder groupHolder;
		private ChildViewHolder childHolder;
		private int defaultImageId;

		public CategoryAdapter(List<CategoryWrapper> wrappers, Context mContext) {
			this.wrappers = wrappers;
			this.mContext = mContext;
			this.memoryImageDaoBiz = DAOBizFactory.createMemoryImageDaoBiz(mContext);
			inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getGroupCount() {
			return wrappers.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			CategoryWrapper categoryWrapper = wrappers.get(groupPosition);
			// Uses the same null-id test as the child click handler to choose between custom
			// entries and shops.
			if (categoryWrapper.getId() == null) {
				return categoryWrapper.getCustomList().size();
			} else {
				return categoryWrapper.getShortShopList().size();
			}
		}

		@Override
		public Object getGroup(int groupPosition) {
			return wrappers.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			CategoryWrapper categoryWrapper = wrappers.get(groupPosition);
			if (categoryWrapper.getId() == null) {
				return categoryWrapper.getCustomList().get(childPosition);
			} else {
				return categoryWrapper.getShortShopList().get(childPosition);
			}
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Inflates a row once and keeps its views in a holder set as the tag; recycled rows
			// reuse the holder.
			if (convertView == null) {
				convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(mContext, "velroto_superyellowpage_list_group_item"), null);

				groupHolder = new GroupViewHolder();
				groupHolder.titleView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext,
						"velroto_superyellowpage_tv_dispgrp_name"));
				groupHolder.infoView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext,
						"velroto_superyellowpage_tv_info"));
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupViewHolder) convertView.getTag();
			}
			CategoryWrapper categoryWrapper = wrappers.get(groupPosition);
			// A group with an empty name hides both its title and info views, leaving only its
			// rows.
			if (!StringUtils.isEmpty(categoryWrapper.getName())) {
				groupHolder.titleView.setText(categoryWrapper.getName());
				groupHolder.titleView.setVisibility(View.VISIBLE);
				groupHolder.infoView.setVisibility(View.VISIBLE);
			} else {
				groupHolder.titleView.setVisibility(View.GONE);
				groupHolder.infoView.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						VelrotoResourceMap.getLayoutId(CategoryListActivity.this.context, "velroto_superyellowpage_list_category_item"), null);

				childHolder = new ChildViewHolder();
				childHolder.iconView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(
						CategoryListActivity.this.context, "velroto_superyellowpage_iv_shop_icon"));
				childHolder.nameView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(
						CategoryListActivity.this.context, "velroto_superyellowpage_tv_shopName"));
				childHolder.noImageHolderView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(
						CategoryListActivity.this.context, "velroto_superyellowpage_text_category_holder_notimg"));
				childHolder.tuanView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(CategoryListActivity.this.context,
						"velroto_superyellowpage_iv_tuan"));
				childHolder.highlightView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(CategoryListActivity.this.context,
						"velroto_superyellowpage_iv_hight_light"));

				childHolder.subtitleView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(
						CategoryListActivity.this.context, "velroto_superyellowpage_tv_shopSubtitle"));
				childHolder.dividerView = convertView.findViewById(VelrotoResourceMap.getViewId(CategoryListActivity.this.context,
						"velroto_superyellowpage_category_item_divider"));
				childHolder.dividerLongView = convertView.findViewById(VelrotoResourceMap.getViewId(CategoryListActivity.this.context,
						"velroto_superyellowpage_category_item_divider_long"));
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildViewHolder) convertView.getTag();
			}

			CategoryWrapper categoryWrapper = wrappers.get(groupPosition);

			// 修改自定义菜单的显示效果
			if (categoryWrapper.getId() == null) {
				// 自定义菜单的逻辑处理
				List<CustomMenu> customList = categoryWrapper.getCustomList();
				// Custom groups: a single entry shows the short divider; otherwise the last entry
				// shows the long divider and every other entry the short one.
				if (customList != null && childPosition < customList.size()) {
					bindCustomMenu(customList.get(childPosition));
					if (customList.size() == 1) {
						childHolder.dividerView.setVisibility(View.VISIBLE);
						childHolder.dividerLongView.setVisibility(View.GONE);
					} else {
						if (customList.size() == (childPosition + 1)) {
							childHolder.dividerView.setVisibility(View.GONE);
							childHolder.dividerLongView.setVisibility(View.VISIBLE);
						} else {
							childHolder.dividerView.setVisibility(View.VISIBLE);
							childHolder.dividerLongView.setVisibility(View.GONE);
						}
					}
				}
			} else {
				final List<ShopItem> shortShopList = categoryWrapper.getShortShopList();
				if (shortShopList != null && childPosition < shortShopList.size()) {
					bindShopItem(shortShopList.get(childPosition));
					// Shop groups: a single shop shows the short divider; otherwise every row
					// shows the long one.
					if (shortShopList.size() == 1) {
						childHolder.dividerView.setVisibility(View.VISIBLE);
						childHolder.dividerLongView.setVisibility(View.GONE);
					} else {
						childHolder.dividerView.setVisibility(View.GONE);
						childHolder.dividerLongView.setVisibility(View.VISIBLE);
					}
				}
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * 绑定自定义菜单项
		 * 
		 * @param customMenu
		 */
		public void bindCustomMenu(CustomMenu customMenu) {
			// A null title hides the name; a null or empty subtitle hides the subtitle view.
			String name = customMenu.getTitle();
			String subName = customMenu.getSubTitle();
			if (name != null) {
				childHolder.nameView.setText(name);
				childHolder.nameView.setVisibility(View.VISIBLE);
			} else {
				childHolder.nameView.setVisibility(View.GONE);
			}
			if (subName != null && subName.length() > 0) {
				childHolder.subtitleView.setText(subName);
				childHolder.subtitleView.setVisibility(View.VISIBLE);
			} else {
				childHolder.subtitleView.setVisibility(View.GONE);
			}
			// 处理是否遍红
			if (customMenu.isHightLight()) {
				childHolder.highlightView.setVisibility(View.VISIBLE);
			} else {
				childHolder.highlightView.setVisibility(View.GONE);
			}
			// 如果服务器没有返回图片，显示默认图片
			int defaultImageId = VelrotoResourceMap.getDrawableId(context, "ic_contact_picture_holo_light");

			// The same placeholder drawable is used while loading, for an empty uri, and on
			// failure.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageId).showImageForEmptyUri(defaultImageId)
					.showImageOnFail(defaultImageId).cacheInMemory(true).cacheOnDisk(true).build();

			// 使用ImageLoader来加载图片
			String path = customMenu.getIcon();
			// A null or empty path still goes to displayImage, where the empty-uri option shows
			// the placeholder; a failed load also resets the icon to the placeholder.
			if (path == null || "".equals(path)) {
				imageLoader.displayImage(path, childHolder.iconView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						((ImageView) view).setImageResource(VelrotoResourceMap.getDrawableId(CategoryListActivity.this.context,
								"ic_contact_picture_holo_light"));
					}
				});
			} else {
				imageLoader.displayImage(path, childHolder.iconView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						((ImageView) view).setImageResource(VelrotoResourceMap.getDrawableId(CategoryListActivity.this.context,
								"ic_contact_picture_holo_light"));
					}
				});
			}
		}

		/**
		 * 绑定商家信息
		 * 
		 * @param shopItem
		 */
		public void bindShopItem(final ShopItem shopItem) {
			Logger.i("client", "ShopItem toString:" + shopItem.toString());
			// The subtitle is always hidden for shops, since custom-menu and shop rows share one
			// layout and a recycled row may still show a menu subtitle.
			childHolder.subtitleView.setVisibility(View.GONE);
			// The badge appears only when the tuan value is exactly 1.
			if (shopItem.getTuan() == 1) {
				childHolder.tuanView.setVisibility(View.VISIBLE);
			} else {
				childHolder.tuanView.setVisibility(View.GONE);
			}
			// 处理是否遍红
			if (shopItem.isHightLight()) {
				childHolder.highlightView.setVisibility(View.VISIBLE);
			} else {
				childHolder.highlightView.setVisibility(View.GONE);
			}

			String name = shopItem.getName();
			if (name != null) {
				childHolder.nameView.setText(name);
			} else {
				childHolder.nameView.setVisibility(View.GONE);
			}
			// Resumes the loader before each request, undoing any pause from scrolling or onPause.
			imageLoader.resume();
			String logo = shopItem.getLogo();
			// Chooses between three cases. A real logo url (not empty and not the text "null") is
			// loaded from the network. A shop with an id but no logo is loaded from the local logo
			// file. Anything else, such as the placeholder entry without an id, shows the fixed
			// icon.
			if (logo != null && !"".equals(logo) && !"null".equals(logo)) {
				// A logo file stored under offlineDataDir + "logo/" + id, when present, is used as the
				// placeholder while the remote logo loads.
				Drawable cachedLogo = Drawable.createFromPath(AppConfig.offlineDataDir + "logo/" + shopItem.getId());
				DisplayImageOptions options = null;
				// Drawable.createFromPath returns null when the file is missing or cannot be
				// decoded; in that case the generic placeholder resource is used instead.
				if (cachedLogo == null) {
					defaultImageId = VelrotoResourceMap.getDrawableId(CategoryListActivity.this.context, "ic_contact_picture_holo_light");
					options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageId).showImageForEmptyUri(defaultImageId)
							.showImageOnFail(defaultImageId).cacheInMemory(true).cacheOnDisk(true).build();
				} else {
					options = new DisplayImageOptions.Builder().showImageOnLoading(cachedLogo).showImageForEmptyUri(cachedLogo)
							.showImageOnFail(cachedLogo).cacheInMemory(true).cacheOnDisk(true).build();
				}
				imageLoader.displayImage(logo, childHolder.iconView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
						// Encodes the loaded bitmap as PNG and saves it under the shop id on a new
						// thread, keeping the compression and database write off the main thread;
						// PNG is lossless, so the quality value of 100 has no effect.
						if (loadedImage != null) {
							// 直接将图片转化成二进制保存到sqlite数据库中
							new Thread(new Runnable() {

								@Override
								public void run() {
									if (shopItem != null && shopItem.getId() != null) {
										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
										memoryImageDaoBiz.insert(shopItem.getId(), null, baos.toByteArray());
									}
								}
							}).start();
						}
					}
				});
			} else if (shopItem.getId() != null && !"null".equals(logo)) {
				defaultImageId = VelrotoResourceMap.getDrawableId(CategoryListActivity.this.context, "ic_contact_picture_holo_light");
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageId).showImageForEmptyUri(defaultImageId)
						.showImageOnFail(defaultImageId).cacheInMemory(true).cacheOnDisk(true).build();

				// Builds a file URI for the shop's logo stored under the offline data directory.
				String imageUri = "file:///" + AppConfig.offlineDataDir + "logo/" + shopItem.getId();
				// Captures the current row's holder, because by the time the callback runs, the
				// childHolder field may point to a different row.
				final ChildViewHolder rowHolder = childHolder;

				imageLoader.displayImage(imageUri, childHolder.iconView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

						new Thread(new Runnable() {

							@Override
							public void run() {
								if (shopItem != null && shopItem.getId() != null) {
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
									Logger.e("插入数据库二进制图片");
									memoryImageDaoBiz.insert(shopItem.getId(), null, baos.toByteArray());
								}
							}
						}).start();
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// On failure, ImageUtils fills the captured row's icon and no-image text
						// from the shop.
						ImageUtils.setShopPlaceholder(context, shopItem, rowHolder.iconView, rowHolder.noImageHolderView);
					}
				});
			} else {
				childHolder.iconView.setImageResource(VelrotoResourceMap.getDrawableId(CategoryListActivity.this.context,
						"velroto_superyellowpage_icon_more"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the Integer tag set in setListener and initAdsHeader: 2 retries the load,
		// and 3 and 4 open the first and second promotion.
		switch ((Integer) v.getTag()) {
		case 2:
			reloadLayout.setVisibility(View.GONE);// 隐藏
			loadOnlineData();
			break;
		case 3:
			yellowPageApi.startActivityByPromotion(this, promotionList.get(0));
			UserLog log1 = new UserLog();
			log1.setLogid("yb-2");
			log1.setUrl(promotionList.get(0).getLink());
			// The analytics cid is the first run of digits in the page url. For example, a url
			// ending in "list/123?p=4" gives "123". No cid is set when the url has no digits.
			Pattern p = Pattern.compile("\\d+");
			Matcher matcher = p.matcher(url);
			if (matcher.find()) {
				log1.setCid(matcher.group(0));
			}
			AnalyticsReporter.report(log1);
			break;
		case 4:
			yellowPageApi.startActivityByPromotion(this, promotionList.get(1));
			UserLog log2 = new UserLog();
			log2.setLogid("yb-2");
			log2.setUrl(promotionList.get(1).getLink());
			Pattern p2 = Pattern.compile("\\d+");
			Matcher matcher2 = p2.matcher(url);
			if (matcher2.find()) {
				log2.setCid(matcher2.group(0));
			}
			AnalyticsReporter.report(log2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads are resumed when scrolling stops and paused for any other scroll state, so
		// requests wait while the list is moving.
		if (scrollState == SCROLL_STATE_IDLE && null != imageLoader) {
			imageLoader.resume();
		} else {
			imageLoader.pause();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
