/*
 * Shows the detail page for one shop or phone number as an expandable list whose header carries
 * the logo, slogan, rating and price, and whose groups carry contact rows, custom services,
 * groupons, a comment and call records. processLogic takes a ShopItem or a bare number from the
 * intent, binds what is known at once, and starts background lookups. Their results come back on
 * the main thread as handler messages (20, 233, 240, 241) or job events (10, 21, 30, 31, 40, 41),
 * and most rebuild the list through refreshAdapter from the shared fields telephone, telNum,
 * shopId and customService. The favorite star animates, then updateFavoriteAsync writes the local
 * store and possibly the server and reports back by message. Header scroll callbacks fade the
 * action bar and system bars.
 */
package com.velroto.superyellowpage.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.BaseDetailActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.adapter.ShopDetailAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.detail.CallRecordsBiz;
import com.velroto.superyellowpage.biz.detail.ShopDetailBiz;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
import com.velroto.superyellowpage.biz.statics.StaticsBiz;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.MemoryImageDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.job.CallLogLoadJob;
import com.velroto.superyellowpage.job.CustomMenuReadJob;
import com.velroto.superyellowpage.job.CustomServiceOnlineJob;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.ReversalImageView;
import com.velroto.superyellowpage.lib.view.ZoomToActionBarListener;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.CallLogBean;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.CategoryPackage;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.Groupon;
import com.velroto.superyellowpage.modelbean.MemoryImageBean;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.ShopParam;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;
import com.velroto.superyellowpage.holder.ShopItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for list group, child, long and scroll events and for the
 * header zoom callbacks, so all interaction logic lives in this one class.
 */
public class ShopDetailActivity extends
		BaseDetailActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		ZoomToActionBarListener {

	/**
	 * Static, so it is shared by every instance. processLogic sets it to 1 for intent type
	 * "velroto/detail_call" and 2 for "velroto/detail_msg". Value 1 turns on the call-log
	 * observer, the SIM receiver, the call-record read, date and time formats in the adapter, and
	 * closing the page when no call records come back.
	 */
	public static int callSource;
	/**
	 * Both flags are set together in processLogic from one package-manager system feature check,
	 * so they always hold the same value after it runs.
	 */
	public static boolean hasOperatorFeature;
	public static boolean isOppoDevice;
	/**
	 * Passed unchanged to shopToParamList when the first list group is built. This class never
	 * assigns it.
	 */
	public static int  sourceType;
	private static final String TAG = ShopDetailActivity.class.getSimpleName();
	/**
	 * Starts empty and is filled from the intent's ShopItem or from the first lookup result that
	 * has an id. While empty, the correction page, favorite adds and the local groupon read are
	 * all skipped.
	 */
	private String shopId = "";
	private ExpandableListView listView;
	private ImageView  sloganBgView;
	private ImageView adImageView;
	private TextView sloganView;
	/**
	 * Static copy of the "displayName" query parameter from the intent data. It is assigned only
	 * on the bare-number path.
	 */
	public static String displayName;
	private TextView noImageTextView;
	private ImageView        logoView;
	private RatingBar ratingBar;
	private TextView priceView;
	private ImageView sloganImageView;
	private ImageView creditImageView;
	private TextView titleView;
	/**
	 * Number the page is about. It is passed to call-record reads, favorite updates and parameter
	 * rows, and it can be replaced by the first number of a lookup result.
	 */
	private String telNum;
	private String simId;
	private String shopName;
	private ImageView largeImageView;
	private DisplayImageOptions displayOptions = null;

	/**
	 * Shop being shown. It is null on the bare-number path until a lookup result or the local
	 * recognition table supplies one. Favorite handling needs it to be non-null.
	 */
	private ShopItem shopItem = null; 
	private ShopDetailBiz shopDetailBiz;
	private RecognizeDaoBiz      recognizeDaoBiz;
	private CallRecordsBiz callRecordsBiz;
	private StaticsBiz staticsBiz;
	/**
	 * Latest recognition record for the number. bindTelephone, loadShopLogo, refreshAdapter and
	 * handleParamClick all dereference it, so it must be set before any of them runs.
	 */
	private RecognitionTelephone telephone;
	private List<CallLogBean> callLogList;
	private ImageView shadowImageView;
	/**
	 * Fallback coordinates taken from the ShopItem or a lookup result. The map row copies them
	 * into telephone when its own values are not positive.
	 */
	double lat = 0;
	double lng = 0;

	/**
	 * Number of groupons shown while the groupon group is collapsed. A longer list also gets a
	 * type 5 toggle row.
	 */
	private int grouponPreviewCount = 2;


	/**
	 * Static holder for banners, custom menus, icon menus, groupons and comments. Job events 30
	 * and 40 fill it, and refreshAdapter turns it into list groups.
	 */
	public static CustomService customService = null;
	private ShopDetailAdapter adapter = null;
	/**
	 * The adapter is built once around this exact list instance. refreshAdapter therefore clears
	 * and refills it rather than replacing it, so that notifyDataSetChanged sees the new groups.
	 */
	private List<CategoryPackage> categoryPackages = new ArrayList<CategoryPackage>();
	private List<ShopParam> shopParams = new ArrayList<ShopParam>();
	private List<Groupon> grouponList = new ArrayList<Groupon>();
	/**
	 * Static groupon expand state. A click on the type 5 row flips it, and refreshAdapter reads it
	 * to choose between the preview and the full list.
	 */
	public static boolean grouponExpanded = false;
	// 列表头部
	private View mHeaderView;
	/**
	 * Stays null until computeHeaderOffset sets it to the status bar top plus 50dp. Unboxing it
	 * before that call would throw, which is why findViewById and both zoom callbacks call
	 * computeHeaderOffset first.
	 */
	private Integer headerHeight;
	/**
	 * Top edge of the visible window frame, taken as the status bar height. zoomOutToBar ignores
	 * positions above it.
	 */
	private int statusBarTop;
	/**
	 * Kept current by onScroll. refreshAdapter scrolls to one row past it, so that a rebuild does
	 * not jump back to the top.
	 */
	private int firstVisibleItem;
	private float headerSpace;
	private CallLogObserver callLogObserver;
	/**
	 * Both platform flags are read in processLogic. They matter only below API level 21, where
	 * they decide which SIM broadcast actions are registered and handled.
	 */
	private boolean hasSimInfoFeature = false;// 高通平台
	private boolean hasSimStateFeature = false;// MTK平台
	// 插拔sim卡时关闭页面
	private BroadcastReceiver simReceiver = new BroadcastReceiver(){
		// The first subscription-info broadcast only raises this count. From the second one
		// onward, a simDetectStatus of 1 or 2 closes the page.
		private int simEventCount = 0;
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle bundle = intent.getExtras();
			// Broadcasts without extras are ignored, because every branch below reads extras.
			if (bundle == null) return;
			// Above KitKat only the subscription-info action is handled. Older versions depend on
			// vendor actions that are registered only when the matching feature flag was found.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				if (VelrotoUtils.isEqual(action, "android.intent.action.ACTION_SUBINFO_RECORD_UPDATED")){
					this.simEventCount++;
					if(this.simEventCount >= 2){
						int simDetectType = intent.getExtras().getInt("simDetectStatus");
						if (simDetectType == 1 || simDetectType == 2) ShopDetailActivity.this.finish();
					}
				}
			} else {
				if (hasSimStateFeature && VelrotoUtils.isEqual(action, "android.intent.action.SIM_STATE_CHANGED")){
					String reason = intent.getExtras().getString("reason");
					if(!TextUtils.isEmpty(reason)&&"PLUGIN".equals(reason)||"PLUGOUT".equals(reason)) {
						ShopDetailActivity.this.finish();
					}
				}
				if (hasSimInfoFeature && VelrotoUtils.isEqual(action, "android.intent.action.SIM_INFO_UPDATE")) {
					String state = intent.getExtras().getString("state");
					if(!TextUtils.isEmpty(state)&&VelrotoUtils.isEqual(state, "PLUGIN")||VelrotoUtils.isEqual(state, "PLUGOUT"))
						ShopDetailActivity.this.finish();
				}
			}
		}
	};
	/**
	 * Loaded lazily in computeHeaderOffset. Both zoom callbacks change its alpha to fade the
	 * action bar in and out.
	 */
	private Drawable actionBarBackground;
	/**
	 * Scaled in loadActionBarIcons. The small icon is used while the bar is at least partly
	 * opaque, and backIcon is used when the header shows through a transparent bar.
	 */
	private Drawable backIconSmall;
	private Drawable backIcon;
	private MenuItem errorCorrectionItem;

	private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
	private MenuItem favoriteItem;
	/**
	 * Star state before a toggle. toggleCurrentFavorite passes it to updateFavoriteAsync, where
	 * false means add and true means cancel. Messages 240 and 241 then set it to the real outcome.
	 */
	private boolean isFavorite;
	private ImageLoader imageLoader;
	private MemoryImageDaoBiz memoryImageDaoBiz;

	/**
	 * Scaled copies built in onCreateOptionsMenu. They stay null until the menu exists, which is
	 * why the message handlers check them before use.
	 */
	private Drawable favoriteIconOff;
	private Drawable favoriteIconOn;
	private ActionBar mActionBar;

	/**
	 * Labels for the copy dialog. Index 0 copies the number and index 1 opens the dialer, matching
	 * the switch in showCopyDialog.
	 */
	private String[] menuItems = {"复制", "拨号前编辑"};
	
	@Override
	protected int loadActivityLayoutRes() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_detail"); 
	}

	@Override
	protected void findViewById() {
		// Coordinates are reset so that values from a previous shop do not reach the map row.
		lng = lat = 0;
		listView = (ExpandableListView) super
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_scorllview"));
		View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_detail_header"), null);
		mHeaderView = view;
		largeImageView = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_large_image"));
		
		noImageTextView = (TextView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_detail_header_notimg"));
		logoView        = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_shop_icon"));

		adImageView  = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_ra_image"));
		sloganView   = (TextView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_slogan"));

		ratingBar = (RatingBar) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rb_shop_level"));
		priceView = (TextView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_shop_price"));
		sloganImageView = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),
						"velroto_superyellowpage_iv_slogan"));
		sloganBgView = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),
						"velroto_superyellowpage_iv_slogan_bg"));
		shadowImageView = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_iv_shadow_image"));
		creditImageView = (ImageView) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_img_credit"));
		
		listView.addHeaderView(mHeaderView);
		View footerView = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "yulure_superyellowpage_list_shopdetail_footerview_item"), null);
		listView.addFooterView(footerView);

		loadActionBarIcons();

		initActionBar();
		// 将公共区域下移到头部高度之下
		RelativeLayout dirLayout = (RelativeLayout) mHeaderView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_common"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dirLayout
				.getLayoutParams();
		// Must run before the margin below, because that margin unboxes headerHeight. Example: a
		// 72px status bar with 50dp at density 3 (150px) gives 222px, and adding 40dp (120px) puts
		// the common area 342px down.
		computeHeaderOffset();
		params.setMargins(0, (int) (headerHeight + context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_40dp"))), 0, 0);
		dirLayout.setLayoutParams(params);
	}
	@Override
	protected void setListener() {
		listView.setOnGroupClickListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);
		registerForContextMenu(listView);
		displayOptions = ImageUtils.buildDisplayOptions(-1);
		mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(this);
		shopDetailBiz = LogicBizFactory.init().createShopDetailBiz(this);
		callRecordsBiz = LogicBizFactory.init().createCallRecordsBiz(this);
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse("https://bizcenter.example/bizctr/mobile.php/Index/partner?apikey=YOUR_API_KEY");
		intent.setData(content_url);
		startActivity(intent);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if(menuInfo instanceof ExpandableListView.ExpandableListContextMenuInfo) {
			ExpandableListView.ExpandableListContextMenuInfo info =
					(ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
			int type = ExpandableListView.getPackedPositionType(info.packedPosition);
			int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
			if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
				if(categoryPackages.get(groupPos).getCallLogList() != null) {
					showConfirmDialog(getLocalizedString("superyellowpage_shopdetail_conversation"),
							getLocalizedString("superyellowpage_shopdetail_call_log_delete_confrim"),
							getLocalizedString("superyellowpage_shopdetail_delete"),
							getLocalizedString("velroto_superyellowpage_menu_cancel"),
							new ConfirmCallback() {
								@Override
								public void onConfirm() {
									getContentResolver().delete(CallLog.Calls.CONTENT_URI,
											"date = ?", new String[]{categoryPackages.get(groupPos).getCallLogList().get(childPos).getTime()});
									callRecordsBiz.readCallRecords(ShopDetailActivity.this, telNum, simId);
								}
								@Override
								public void onCancel() {
								}
							});
				}
			}
		}
	}
	/**
	 * Resolves a string resource by name through VelrotoResourceMap. An empty name returns null
	 * without a lookup.
	 */
	private String getLocalizedString(String ref) {
		if (TextUtils.isEmpty(ref)) return null;
		return getString(VelrotoResourceMap.getStringId(this, ref));
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		Logger.i(TAG, "processLogic(Bundle savedInstanceState)");
		recognizeDaoBiz =  DAOBizFactory.createRecognizeDaoBiz(getApplicationContext());

		hasOperatorFeature = getPackageManager().hasSystemFeature("oppo.cmcc.optr");
		// ShopDetailAdapter reads the flag as isOppoDevice
		isOppoDevice = hasOperatorFeature;
		imageLoader = ImageLoader.getInstance();
		categoryPackages.clear();
		customService = new CustomService();
		shopItem = getIntent().getParcelableExtra("shopItem");
		getIntent().getBooleanExtra("isDialList",false);
		// Fallback for callers that put the ShopItem inside the extras bundle rather than passing
		// it as a direct parcelable extra.
		if(shopItem==null&&getIntent().getExtras()!=null){
			shopItem = getIntent().getExtras().getParcelable("shopItem");
		}
		if(shopItem!=null){
			Logger.i(TAG, "mShopItemByIntent.toString():" + shopItem.toString());
			lat = shopItem.getLat();
			lng = shopItem.getLng();
			telephone=shopItem.toRecognitionTelephone(this);
			if (!StringUtils.isEmpty(shopItem.getId())){
				shopId= shopItem.getId();
			}
			bindTelephone(telephone);
			Logger.i(TAG,"processLogic(Bundle savedInstanceState) loadingAdapter(null);");
			refreshAdapter(null);
			// telNum is taken only from a non-empty first number, so it stays null when the
			// ShopItem has no numbers.
			if (shopItem.getTels()!= null&& shopItem.getTels().length>0 && !StringUtils.isEmpty(shopItem.getTels()[0].getTelNum())){
				telNum= shopItem.getTels()[0].getTelNum();
			}
			loadShopLogo();
			// The local groupon and menu read reports back as event 40 on success or 41 on
			// failure.
			if(!StringUtils.isEmpty(shopId)) shopDetailBiz.readCustomGroupondb(this, shopId);
			saveTelephoneAsync(telephone);
			//查询电话信息
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					//网络不可用时不查询
					if(!NetUtils.hasNetwork(getApplicationContext())||!NetUtils.getNetworkAccess(getApplicationContext())){
						return;
					}
					if(shopItem!=null&&shopItem.getTels()!=null&&shopItem.getTels().length>0){
						try {
							if(shopItem!=null&&shopItem.getTels()!=null&&shopItem.getTels().length>0){
								queryTelephoneInfo(shopItem.getTels()[0].getTelNum());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			},500);
		}else{
			Intent intent = getIntent();
			if (intent != null) {
				String typeStr = intent.getType();
				if (typeStr != null) {
					if (VelrotoUtils.isEqual(typeStr, "velroto/detail_call")) {
						callSource = 1;
					} else if (VelrotoUtils.isEqual(typeStr, "velroto/detail_msg")) {
						callSource = 2;
					}
				}
				Uri data = intent.getData();
				if (data == null) {
					// Without intent data the number comes from a serializable extra. shopName,
					// simId and displayName then stay unset.
					telNum = (String) getIntent().getSerializableExtra("telNum");
				} else {
					// With intent data, all four values come from query parameters of the data
					// URI, and the number is trimmed by VelrotoUtils.trimTelNum.
					telNum = VelrotoUtils.trimTelNum(data.getQueryParameter("tel"));
					shopName = data.getQueryParameter("shopName");
					simId = data.getQueryParameter("simid");
					displayName = data.getQueryParameter("displayName");
				}
			}
			if(!TextUtils.isEmpty(shopName)){
				mActionBar.setTitle(shopName);
			}
		Logger.i(TAG, "mShopTelNumStr:" + telNum);
			queryTelephoneInfo(telNum);
		}
		// Everything in this block is tied to callSource 1: the call log observer, the SIM
		// receiver and the call record read. onDestroy unregisters the receiver only when this
		// block has run.
		if (callSource == 1) {
			callLogObserver = new CallLogObserver();
			getContentResolver().registerContentObserver(
					CallLog.Calls.CONTENT_URI, true, callLogObserver);
			PackageManager pm = getPackageManager();
			hasSimInfoFeature = pm.hasSystemFeature("oppo.hw.manufacturer.qualcomm");
			hasSimStateFeature = pm.hasSystemFeature("oppo.hw.manufacturer.mtk");
			callRecordsBiz.readCallRecords(this, telNum, simId);
			IntentFilter intentFilter = new IntentFilter();
			// If neither vendor feature is present below API 21, the filter holds no actions and
			// the receiver gets no broadcasts.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				intentFilter.addAction("android.intent.action.ACTION_SUBINFO_RECORD_UPDATED");
			} else {
				if(hasSimStateFeature)intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
				if(hasSimInfoFeature)intentFilter.addAction("android.intent.action.SIM_INFO_UPDATE");
			}
			registerReceiver(simReceiver, intentFilter);
		}
		staticsBiz = LogicBizFactory.init().createStaticsBiz(this);
		// Any stored favorite record sets the flag here, even one marked deleted.
		// onCreateOptionsMenu also checks the delete flag before showing the star as on.
		if(shopItem!=null&&mFavoritesShopDaoBiz.queryFavoritesShop(shopItem)!=null){
			isFavorite=true;
		}
	}

	/**
	 * The platform's "home" view is found by its android id and padded on the right. One device
	 * brand gets a custom action bar configuration, and the others use backIcon as the logo. The
	 * background is cleared so the header image shows through. titleView is captured for the zoom
	 * callbacks to recolor.
	 */
	private void initActionBar() {
		mActionBar = getActionBar();
		ImageView view = (ImageView)this.findViewById(Resources.getSystem().getIdentifier("home", "id", "android"));
		view.setPadding(0,0,60,0);
		if (mActionBar != null) {
			if (VelrotoUtils.isEqual(Build.BRAND, "Meizu")) {
				ActionBarConfigurator.config(mActionBar, ActionBarConfigDefaultImpl.init(ShopDetailActivity.this, ""));
				ActionBarConfigurator.init().configMeizuShopDetail();
			} else {
				mActionBar.setLogo(backIcon);
				mActionBar.setDisplayShowTitleEnabled(true);
			}
			mActionBar.setBackgroundDrawable(null);
		}
		if (VelrotoUtils.isEqual(Build.BRAND, "Meizu")){
			titleView = ActionBarConfigurator.init().getCustomActionTitle();
		} else {
			int miniThumbId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			titleView = (TextView) findViewById(miniThumbId);

		}
	}

	/**
	 * Does the work only while headerHeight is unset or zero, or the bar background is missing, so
	 * repeated calls from the scroll callbacks cost nothing after the first success.
	 */
	private void computeHeaderOffset() {
		if (headerHeight == null || headerHeight == 0 || actionBarBackground == null) {
			Rect contentFrame = new Rect();
			this.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(contentFrame);
			statusBarTop = contentFrame.top;
			headerSpace = this.getResources().getDimension(VelrotoResourceMap.getDimenId(this, "velroto_superyellowpage_space_50dp"));
			headerHeight = (int) (statusBarTop + headerSpace);
			actionBarBackground = getResources().getDrawable(VelrotoResourceMap.getDrawableId(this, "velroto_superyellowpage_shop_detail_actionbar_bg"));
		}
	}

	/**
	 * The lookup is synchronous and runs on the long pool. The number is passed as an incoming
	 * call record. Its callbacks are empty, because only the return value is used: a non-null
	 * result is posted as message 20, and a null result posts nothing, so the page keeps what it
	 * has.
	 */
	private void queryTelephoneInfo(final String telNum){
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				CallLogItem netInfo = new CallLogItem();
				netInfo.setNumber(telNum);
				netInfo.setType(CallLog.Calls.INCOMING_TYPE);
				RecognitionTelephone info = VelrotoApiFactory.createRecognitionTagApi(context)
						.queryNumberInfo(netInfo,true,true,RecognitionTagApi.LimitType.MOBILELIMIT,new RecognitionTagApi.RecognitionCallback(){
							@Override
							public void recognitionSuccess(RecognitionTelephone recognitionTelephone) {
							}

							@Override
							public void recognitionFailed() {
							}
						});
				if(info!=null){
					Message msg=Message.obtain();
					msg.what=20;
					msg.obj=info;
					mHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Fills the header from a recognition record. Callers pass a non-null record, and only the
	 * analytics report tests for null. Rating and price appear only when the score is above zero,
	 * because String.valueOf of a number is never empty. Header images are made visible only after
	 * they finish loading, so a failed load leaves them hidden.
	 */
	private void bindTelephone(final RecognitionTelephone info) {
		if (info!=null && info.getId() != null) {
			UserLog userLog=new UserLog();
			userLog.setLogid("detailpage_click_sid_open");
			userLog.setNumber(info.getId());
			AnalyticsReporter.report(userLog);
		}
		if (!TextUtils.isEmpty(info.getPrice())) {
			if (ShopItemHolder.parsePrice(info.getPrice())>0) {
				priceView.setVisibility(View.VISIBLE);
				// The price text is set only when the score is also positive. With a positive
				// price and a zero score, the price view is shown but keeps its layout text.
				if (!TextUtils.isEmpty(String.valueOf(info.getScore())) && info.getScore() > 0) {
					priceView.setText(getLocalizedString("superyellowpage_shopdetail_percapita")+info.getPrice()+getLocalizedString("superyellowpage_shopdetail_yuan"));
				}
			}
		}

		if (!TextUtils.isEmpty(String.valueOf(info.getScore())) && info.getScore() > 0) {
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setRating(info.getScore());
		}
		if (mActionBar != null) {
			if(VelrotoUtils.isEqual(Build.BRAND, "Meizu")){
				ActionBarConfigurator.init().setCustomActionTitle(info.getName());
				ActionBarConfigurator.init().getCustomActionBack().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}else {
				if (!TextUtils.isEmpty(info.getName())) {
					mActionBar.setTitle(info.getName());
				}
				this.findViewById(Resources.getSystem().getIdentifier("home", "id", "android")).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopDetailActivity.this.finish();
					}
				});
			}
		}
		if (!TextUtils.isEmpty(info.getSlogan())) {
			sloganView.setText(info.getSlogan());
			sloganView.setVisibility(View.VISIBLE);
			// A repeat limit of -1 scrolls the marquee forever. The marquee only runs while the
			// view has focus, which is why requestFocus follows.
			sloganView.setMarqueeRepeatLimit(-1);
			sloganView.requestFocus();
		} else {
			sloganView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(info.getSloganImg())) {
			imageLoader.displayImage(info.getSloganImg(), sloganImageView, displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					sloganImageView.setVisibility(View.VISIBLE);
					sloganBgView.setVisibility(View.VISIBLE);
				}
			});
		}

		if (!TextUtils.isEmpty(info.getCreditImg())) {
			imageLoader.displayImage(info.getCreditImg(), creditImageView, displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					creditImageView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		switch (msg.what) {
			case 240:
				// On a successful add, two analytics events are sent and the star is set on. On
				// failure, the star and isFavorite return to off, undoing the icon that the flip
				// animation already showed.
				if((Boolean)msg.obj){
					VelrotoUtils.showToast(context, "superyellowpage_favorite_add_success");
					if(shopItem!=null&&shopId!=null){
						UserLog userLog=new UserLog();
						userLog.setLogid("shopDetail_add");
						userLog.setKeyword(shopId);
						if(StringUtils.isEmpty(telNum)==false){
							userLog.setCid(telNum);
						}
						AnalyticsReporter.report(userLog);

						UserLog userLog2=new UserLog();
						userLog2.setLogid("sid_click_fav_status");
						userLog2.setKeyword("add");
						userLog2.setNumber(shopId);
						if(StringUtils.isEmpty(telNum)==false){
							userLog2.setCid(telNum);
						}
						AnalyticsReporter.report(userLog2);
					}
					if (favoriteItem != null && favoriteIconOn != null){
						isFavorite = true;
						favoriteItem.setIcon(favoriteIconOn);
					}
				}else{
					if (favoriteItem != null && favoriteIconOff != null){
						isFavorite = false;
						favoriteItem.setIcon(favoriteIconOff);
					}
					VelrotoUtils.showToast(context, "superyellowpage_favorite_add_failure");
				}
				break;
			case 241:
				// Mirror of the add case: success leaves the star off, and failure puts it back on
				// together with isFavorite.
				if((Boolean)msg.obj){
					VelrotoUtils.showToast(context, "superyellowpage_favorite_cancel_success");
					if(shopItem!=null&&shopId!=null){
						UserLog userLog2=new UserLog();
						userLog2.setLogid("sid_click_fav_status");
						userLog2.setKeyword("cancel");
						userLog2.setNumber(shopId);
						if(StringUtils.isEmpty(telNum)==false){
							userLog2.setCid(telNum);
						}
						AnalyticsReporter.report(userLog2);
					}
					if (favoriteItem != null && favoriteIconOff != null){
						isFavorite = false;
						favoriteItem.setIcon(favoriteIconOff);
					}
				}else{
					if (favoriteItem != null && favoriteIconOn != null){
						isFavorite = true;
						favoriteItem.setIcon(favoriteIconOn);
					}
					VelrotoUtils.showToast(context, "superyellowpage_favorite_cancel_failure");
				}
				break;
			case 20:
				telephone = (RecognitionTelephone) msg.obj;
				// An empty lookup result becomes a placeholder record holding only telNum. The
				// list is rebuilt without custom services, and shopItem is rebuilt from that
				// placeholder.
				if (telephone==null||telephone.getTel()==null) {
					//读取信息为空
					telephone = new RecognitionTelephone();
					TelephoneNum tel=new TelephoneNum();
					tel.setTelNum(telNum);
					telephone.setTel(tel);
					Logger.i(TAG,"onMessageMainThread(Message msg) loadingAdapter(null);");
					refreshAdapter(null);
					shopItem=telephone.toUnifyToShopItem();
					break;
				}
				// A result is applied only when its id is non-empty and, once a shop is shown, equals
				// the current shopId. Results for any other shop are dropped without touching the page.
				if(StringUtils.isEmpty(telephone.getId())||(!StringUtils.isEmpty(shopId)&&!telephone.getId().equals(shopId))){
					return;
				}
				if(!StringUtils.isEmpty(telephone.getId())){
					shopId= telephone.getId();
				}
				if(telephone.getLng()>0)
					lat= telephone.getLat();
				if(telephone.getLng()>0)
					lng= telephone.getLng();

				// Order matters here: the record is stored, the header is rebound, and the list is
				// rebuilt before the logo load and groupon read, because those read the new
				// telephone and shopId.
				saveTelephoneAsync(telephone);
				bindTelephone(telephone);
				Logger.i(TAG,"onMessageMainThread(Message msg) loadingAdapter(mCustomService);");
				refreshAdapter(customService);
				loadShopLogo();
				if(!StringUtils.isEmpty(shopId)) shopDetailBiz.readCustomGroupondb(this, shopId);
				shopItem=telephone.toUnifyToShopItem();
				// telNum follows the first number of the accepted record, so later favorite
				// updates and call-record reads use it.
				if(shopItem.getTels()!=null&&shopItem.getTels()[0].getTelNum()!=null){
					telNum=shopItem.getTels()[0].getTelNum();
				}
				// The star follows whether any local record exists for the new shop. The delete
				// flag is not checked here.
				if (favoriteItem != null){
					if(null!=mFavoritesShopDaoBiz.queryFavoritesShop(shopItem)){
						favoriteItem.setIcon(favoriteIconOn);
						isFavorite = true;
					}else{
						favoriteItem.setIcon(favoriteIconOff);
						isFavorite = false;
					}
				}
				shopItem=telephone.toUnifyToShopItem();
				break;
			case 233:
				String image = (String) msg.obj;
				// An empty URL is ignored. The ad image is made visible only after the large image
				// has loaded.
				if (image==null||VelrotoUtils.isEqual(image, "")) {
					break;
				}
				imageLoader.displayImage(image, largeImageView, displayOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						adImageView.setVisibility(View.VISIBLE);
					}
				});
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(VelrotoResourceMap.getMenuId(getApplicationContext(), "velroto_superyellowpage_menu_detail"), menu);
		errorCorrectionItem = menu.findItem(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_topbar_error_correction"));
		favoriteItem = menu.findItem(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_topbar_collection"));

		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		// The shorter screen side is used, so portrait and landscape match, and the following
		// line scales the 60dp size by it over 1080. For
		// example, 60dp at density 3 is 180px. A 1080px-wide screen keeps 180, and a 720px-wide
		// screen gives 120. The trailing "% 1920" only matters once the ratio reaches 1920.
		float screenRatio = Math.min(metric.widthPixels, metric.heightPixels);
		float width = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_60dp"));
		int reSize = (int) (float) ((double) width * (screenRatio / 1080.0F % 1920.0F));


		// favIcon is the inflated unpressed star. The pressed star is loaded separately, and both
		// are scaled to the same reSize so that swapping them does not change the bar layout.
		Drawable favIcon;
		favIcon = favoriteItem.getIcon();
		Drawable errIcon = errorCorrectionItem.getIcon();

		favoriteIconOff = ImageUtils.scaleDrawable(favIcon, reSize, reSize);
		Drawable favIconOn = getResources().getDrawable(
				VelrotoResourceMap.getDrawableId(this,
						"superyellowpage_shop_detail_btn_collect_pressing"));
		favoriteIconOn = ImageUtils.scaleDrawable(favIconOn, reSize, reSize);
		favoriteItem.setIcon(favoriteIconOff);
		Logger.i(TAG, "String.valueOf(mShopTelNumStr==null):" + String.valueOf(telNum == null));
		// On the bare-number path this fills shopItem from the local recognition table, so the
		// favorite check below and later toggles have a shop to work with.
		if (shopItem==null && !TextUtils.isEmpty(telNum)) {
			RecognitionTelephone re = DAOBizFactory.createRecognizeDaoBiz(context).getRecognitionEntity(telNum, true);
			if (re != null) {
				shopItem = re.toUnifyToShopItem();
			}
		}
		if(shopItem!=null){
			FavoritesShop favorite = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
			// The star starts on only for a stored record whose delete flag equals
			// FAVORITES_SHOP_UN_DELETE. Any other stored record leaves it off.
			if (shopItem != null && favorite!=null&&favorite.getIsDelete() == Constant.FAVORITES_SHOP_UN_DELETE) {
				favoriteItem.setIcon(favoriteIconOn);
				isFavorite = true;
			}
		}
		errorCorrectionItem.setIcon(ImageUtils.scaleDrawable(errIcon,reSize,reSize));
		// A tap swaps the star for a flip view built from a snapshot pair. It goes from off to on
		// when no stored record exists, and from on to off otherwise. When the flip ends, the
		// toggle is sent and the second image is shown. Message 240 or 241 can later revert that
		// image.
		favoriteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final MenuItem item) {
				// Any flip still running from an earlier tap is stopped and removed, so each tap
				// starts from the plain star.
				if (favoriteItem.getActionView() != null) {
					favoriteItem.getActionView().clearAnimation();
					favoriteItem.setActionView(null);
				}
				View favoriteLayout = getLayoutInflater().inflate(VelrotoResourceMap.getLayoutId(ShopDetailActivity.this, "superyellowpage_shop_detail_favorities_view"), null);
				ReversalImageView reversalImageView = (ReversalImageView) favoriteLayout.findViewById(VelrotoResourceMap.getViewId(ShopDetailActivity.this, "superyellowpage_ri_shop_detail"));
				final Drawable[] snapshot;
				if(shopItem!=null&& mFavoritesShopDaoBiz.queryFavoritesShop(shopItem)==null){
					snapshot=new Drawable[] {favoriteIconOff, favoriteIconOn};
				}else{
					snapshot=new Drawable[] {favoriteIconOn, favoriteIconOff};
				}
				reversalImageView.setImages(snapshot);
				reversalImageView.setAnimationListener(new ReversalImageView.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						toggleCurrentFavorite();
						favoriteItem.setIcon(snapshot[1]);
						favoriteItem.setActionView(null);
					}
				});
				favoriteItem.setActionView(favoriteLayout);
				reversalImageView.applyRotation(0, 0, 90);
				return true;
			}
		});
		// Both branches depend on a non-empty shopId, so an empty one always ends in the not-found
		// toast.
		errorCorrectionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (!TextUtils.isEmpty(shopId)) {
					openCorrectionPage(shopId);
				} else {
					if (telephone!= null && !TextUtils.isEmpty(shopId)) {
							openCorrectionPage(shopId);
					} else {
						VelrotoUtils.showToast(context, "superyellowpage_shopdetail_id_notfound");
					}
				}

				// Returning false leaves the item unconsumed, so the menu system still passes it
				// on to onOptionsItemSelected.
				return false;
			}
		});
		return true;
	}

	/**
	 * Asks the yellow page API for the correction page address of this shop and opens it through
	 * that same API. An empty id does nothing.
	 */
	private void openCorrectionPage(String shopId) {
		if (TextUtils.isEmpty(shopId)) return;
		VelrotoApiFactory.createYellowPageApi(ShopDetailActivity.this)
				.startActivityByUrl(ShopDetailActivity.this, VelrotoApiFactory.createYellowPageApi(ShopDetailActivity.this).getCorrectionWebUrl(shopId, ""), null);
	}
	/**
	 * Sends the state shown before the tap: false leads to an add and true leads to a cancel.
	 */
	private void toggleCurrentFavorite(){
		updateFavoriteAsync(telNum,isFavorite);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onEventMainThread(int event, AsyncJob req) {
		switch (event) {
			case 10:
				callLogList = ((CallLogLoadJob) req).getCallLogs();
				if(callSource==1&&callLogList==null||callLogList.size()==0){
					finish();
					break;
				}
				Logger.i(TAG,"MESSAGE_CODE_IS_CALL_LOG_READ loadingAdapter(mCustomService);");
				refreshAdapter(customService);
				break;
			case 21:
				// A failed batch lookup is replaced by a placeholder record that holds only the
				// current number, so the contact group can still be built.
				telephone = new RecognitionTelephone();
				TelephoneNum tel=new TelephoneNum();
				tel.setTelNum(telNum);
				telephone.setTel(tel);
				Logger.i(TAG,"MESSAGE_CODE_IS_SHOPITEM_INFO_BATCH_FAILURE: onEventMainThread(int event, AsyncJob req) loadingAdapter(mCustomService);");
				refreshAdapter(customService);
				break; 
				case 30:
					customService = ((CustomServiceOnlineJob) req).getCustomService();
					if (customService != null) {
						Logger.i(TAG,"MESSAGE_CODE_IS_CUSTOM_SERVICE_INFO_ONLINE_GET_SUCCESS loadingAdapter(mCustomService);");
						refreshAdapter(customService);
					}
					break;
				case 31:
					Logger.i(TAG,"MESSAGE_CODE_IS_CUSTOM_SERVICE_INFO_ONLINE_GET_FAILED loadingAdapter(mCustomService);");
					refreshAdapter(customService);
					break;
				case 40:
					CustomMenuReadJob grouponResultSet = (CustomMenuReadJob) req;
					if (customService == null) customService = new CustomService();
					// The local read overwrites groupons, custom menus and comments. Icon menus
					// are replaced only when the read returned some, so earlier icons survive an
					// empty read.
					customService.setGrouponList(grouponResultSet.getGrouponList());
					customService.setCustomList(grouponResultSet.getCustomList());
					customService.setComments(grouponResultSet.getComments());
					if(grouponResultSet.getCustomIconList() != null  && grouponResultSet.getCustomIconList().size()>0) customService.setCustomIconList(grouponResultSet.getCustomIconList());
					Logger.i(TAG,"MESSAGE_CODE_IS_MENU_READ_GROUP_BUY_INFO_SUCCESS");
					refreshAdapter(customService);
					// Once the local data is shown, a statistics request with code 7 is sent and
					// the online groupon request starts, both only for a known shop.
					if(!StringUtils.isEmpty(shopId)) staticsBiz.requestForStatics(this, 7,null,shopId,getApplicationContext());
					if (NetUtils.hasNetwork(this)&&!StringUtils.isEmpty(shopId)) {
						shopDetailBiz.requestCustomGroupon(this, shopId);
					}
					break;
				case 41:
					refreshAdapter(customService);
					// After a failed local read, the current data is shown and the online request
					// is still made when a network exists.
					if (NetUtils.hasNetwork(this)) {
						shopDetailBiz.requestCustomGroupon(this, shopId);
					}
					break;
			default:
				break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// callLogObserver exists only when the call-source block in processLogic ran, so it serves
		// as the marker for what needs unregistering.
		if (callLogObserver != null) {
			getContentResolver().unregisterContentObserver(callLogObserver);
		}
		// The observer is created in the same processLogic block that registers the receiver.
		if (callLogObserver != null && simReceiver != null)
			unregisterReceiver(simReceiver);
	}

	/**
	 * Loads the logo from the record's URL. On failure it uses a file under the offline data
	 * directory named by the shop id, and otherwise a placeholder. Off Wi-Fi, the large header
	 * image comes from a URL cached earlier and is posted as message 233. On Wi-Fi, it loads the
	 * record's large image and caches that URL for the shop once it loads.
	 */
	private void loadShopLogo() {
		if (telephone.getLogo() != null && telephone.getLogo().length() > 0) {
			String logoStr = telephone.getLogo();
			imageLoader.displayImage(logoStr, logoView, displayOptions, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri,
											View view, FailReason failReason) {
							// The offline file is tried only when the id is known and the logo
							// field is not the literal text "null". Otherwise a placeholder built
							// from the shop is shown.
							if(telephone.getId()!=null&&!"null".equals(telephone.getLogo())){
								String path = "file:///"+ AppConfig.offlineDataDir+"logo/"+telephone.getId();
								imageLoader.displayImage(path, logoView, displayOptions);
							}else{
								ImageUtils.setShopPlaceholder(ShopDetailActivity.this,telephone.toUnifyToShopItem(), logoView, noImageTextView);
							}
				}
			});
		} else if (telephone.getId() != null &&!TextUtils.isEmpty(telephone.getLogo())&&!VelrotoUtils.isEqual("null", telephone.getLogo())&& telephone.getLogo().length() > 0) {
			String path = "file:///"+AppConfig.offlineDataDir+"logo/"+telephone.getId();
			imageLoader.displayImage(path, logoView, displayOptions);
		}else {
			ImageUtils.setShopPlaceholder(this, telephone.toUnifyToShopItem(), logoView, noImageTextView);
		}
		// The memory image store is read on the long pool because it is a database query. Its URL
		// is handed back to the main thread through message 233.
		if(!NetUtils.isWifiDataEnable(getApplicationContext())) {
			ThreadManager.getInstance().getLongPool().execute(new Runnable() {
				@Override
				public void run() {
					memoryImageDaoBiz= DAOBizFactory.createMemoryImageDaoBiz(getApplicationContext());
					if (telephone!= null && telephone.getId() != null) {
						MemoryImageBean memory = memoryImageDaoBiz.query(telephone.getId());
						if (memory != null && !TextUtils.isEmpty(memory.getImageUrl())) {
							Message msg = mHandler.obtainMessage();
							msg.what = 233;
							msg.obj=memory.getImageUrl();
							mHandler.sendMessage(msg);
						}
					}
				}
			});
		} else {
			if (telephone.getLargeImage() != null && telephone.getLargeImage().length() > 0) {
				String imageString = telephone.getLargeImage();
				imageLoader.displayImage(imageString, largeImageView, displayOptions, new SimpleImageLoadingListener() {
					@Override
					@SuppressLint("ResourceAsColor")
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						adImageView.setVisibility(View.VISIBLE);
						// 缓存大图地址
						memoryImageDaoBiz= DAOBizFactory.createMemoryImageDaoBiz(getApplicationContext());
						ThreadManager.getInstance().getLongPool().execute(new Runnable() {
							@Override
							public void run() {
								if (telephone!= null && !TextUtils.isEmpty(telephone.getId()) ) {
									memoryImageDaoBiz.insert(telephone.getId(), telephone.getLargeImage(), null);
								}
							}
						});
					}
				});
			}
		}
		// Resumes the loader in case a pause from onPause is still in effect when this runs.
		imageLoader.resume();
	}

	/**
	 * Runs on the short pool. The record is stored only when it has a number, and its other
	 * numbers are stored under that primary number. History uses the telNum field as it is when
	 * the task runs, not the record's own number.
	 */
	private void saveTelephoneAsync(final RecognitionTelephone tel) {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				if (tel!=null&&tel.getTel()!=null&&tel.getTel().getTelNum()!=null) {
					recognizeDaoBiz.insert(tel);
					if (tel.getOtherTels()!=null&&!TextUtils.isEmpty(tel.getTel().getTelNum())) {
						DAOBizFactory.createTelephoneDaoBiz(context).generalInsert(tel.getOtherTels(), tel.getTel().getTelNum());
					}
					recognizeDaoBiz.addHistory(telNum);
				}
			}
		});
	}

	/**
	 * Copies only non-empty titles, icons and links and a non-null action menu, but still adds one
	 * ServiceItem for every menu. A null list returns null.
	 */
	private List<ServiceItem> toServiceItems(List<CustomMenu> list){
		if(list==null){
			return null;
		}
		List<ServiceItem> items=new ArrayList<>();
		for (int i=0;i<list.size();i++){
			CustomMenu menu = list.get(i);
			ServiceItem serviceItem=new ServiceItem();
			if (!StringUtils.isEmpty(menu.getTitle())) {
				serviceItem.setTitle(menu.getTitle());
			}
			if(!StringUtils.isEmpty(menu.getIcon())){
				serviceItem.setIcon(menu.getIcon());
			}
			if(!StringUtils.isEmpty(menu.getUrl())){
				serviceItem.setLink(menu.getUrl());
			}
			if(menu.getActionMenu()!=null){
				serviceItem.setActionMenu(menu.getActionMenu());
			}
			items.add(serviceItem);
		}
		return items;
	}

	/**
	 * Rebuilds every group in a fixed order: contact rows (type 1), banners (9), icon services
	 * (8), custom services (2), groupons (4) with an optional toggle row (5), comment (6), and
	 * call records (7). telephone must be set, because the first group is always built from it.
	 */
	private void refreshAdapter(CustomService menuResultSet) {
		grouponList.clear();
		shopParams.clear();
		categoryPackages.clear();
		shopParams.addAll(telephone.shopToParamList(telNum,sourceType));
		CategoryPackage categoryPackage = new CategoryPackage();
		categoryPackage.setParamsList(shopParams);
		categoryPackage.setType(1);
		categoryPackages.add(categoryPackage);

		// 自定义服务banner
		if (menuResultSet != null && menuResultSet.getBanners() != null&& menuResultSet.getBanners().size() > 0) {
			categoryPackage = new CategoryPackage();
			categoryPackage.setType(9);
			categoryPackage.setBanners(menuResultSet.getBanners());
			categoryPackages.add(categoryPackage);
		}
		if (menuResultSet != null && menuResultSet.getCustomIconList() != null&& menuResultSet.getCustomIconList().size() > 0) {
			categoryPackage = new CategoryPackage();
			categoryPackage.setType(8);
			List<ServiceItem> serviceItems = toServiceItems(menuResultSet.getCustomIconList());
			categoryPackage.setIconServiceList(serviceItems);
			categoryPackages.add(categoryPackage);
		}
		if (menuResultSet != null && menuResultSet.getCustomList() != null&& menuResultSet.getCustomList().size() > 0) {
			categoryPackage = new CategoryPackage();
			categoryPackage.setParamsList(toShopParams(menuResultSet.getCustomList()));
			categoryPackage.setType(2);
			categoryPackage.setTypeName(getString(VelrotoResourceMap.getStringId(this, "velroto_superyellowpage_detail_service")));
			categoryPackages.add(categoryPackage);
		}
		if(menuResultSet != null && menuResultSet.getGrouponList() != null && menuResultSet.getGrouponList().size()>0){
			grouponList.clear();
			// Example: with five groupons and the group collapsed, group 4 holds the first two and
			// the type 5 row shows the check-all label with the count 5. When expanded, it holds
			// all five and the row shows the stop label. Two or fewer groupons never get a toggle
			// row.
			if (menuResultSet.getGrouponList().size() > grouponPreviewCount) {
				Logger.i(TAG,"团购数据大于两条");
				if (!grouponExpanded) {
					Logger.i(TAG,"团购数据没有展开");
					for (int i = 0; i < grouponPreviewCount; i++) {
						grouponList.add(menuResultSet.getGrouponList().get(i));
					}
					categoryPackage = new CategoryPackage();
					categoryPackage.setGrouponList(grouponList);
					categoryPackage.setType(4);
					categoryPackage.setTypeName(getLocalizedString("superyellowpage_shopdetail_discount")+"&"+getLocalizedString("superyellowpage_shopdetail_comments"));
					categoryPackages.add(categoryPackage);
					categoryPackage = new CategoryPackage();
					categoryPackage.setType(5);
					categoryPackage.setTypeName(getString(VelrotoResourceMap.getStringId(this, "superyellowpage_shopdetail_check_all"))+menuResultSet.getGrouponList().size()+"条团购");
					categoryPackages.add(categoryPackage);
				} else {
					Logger.i(TAG,"团购数据展开");
					grouponList.addAll(menuResultSet.getGrouponList());
					categoryPackage = new CategoryPackage();
					categoryPackage.setGrouponList(grouponList);
					categoryPackage.setType(4);
					categoryPackage.setTypeName(getLocalizedString("superyellowpage_shopdetail_discount")+"&"+getLocalizedString("superyellowpage_shopdetail_comments"));
					categoryPackages.add(categoryPackage);
					categoryPackage = new CategoryPackage();
					categoryPackage.setType(5);
					categoryPackage.setTypeName(getLocalizedString("superyellowpage_shopdetail_stop"));
					categoryPackages.add(categoryPackage);
				}
			} else {
				Logger.i(TAG,"团购数据小于两条");
				grouponList.addAll(menuResultSet.getGrouponList());
				categoryPackage = new CategoryPackage();
				categoryPackage.setGrouponList(grouponList);
				categoryPackage.setType(4);
				categoryPackage.setTypeName(getLocalizedString("superyellowpage_shopdetail_discount")+"&"+getLocalizedString("superyellowpage_shopdetail_comments"));
				categoryPackages.add(categoryPackage);
			}

		}
		if (menuResultSet!=null &&menuResultSet.getComments()!=null && menuResultSet.getComments().getReview_id() > 0) {
					categoryPackage = new CategoryPackage();
					categoryPackage.setComments(menuResultSet.getComments());
					categoryPackage.setType(6);
					// The comment group carries the combined discount-and-comments title only when
					// no groupon group was added, because that group already has this title.
					if (grouponList==null||grouponList.size()==0) {
						categoryPackage.setTypeName(getLocalizedString("superyellowpage_shopdetail_discount")+"&"+getLocalizedString("superyellowpage_shopdetail_comments"));
					}
					categoryPackages.add(categoryPackage);
			}
		if (callLogList!=null&&callLogList.size() > 0) {
			categoryPackage = new CategoryPackage();
			categoryPackage.setCallLogList(callLogList);
			categoryPackage.setType(7);
			categoryPackage.setTypeName(this.getString(VelrotoResourceMap.getStringId(this, "velroto_superyellowpage_callrecord")));
			categoryPackages.add(categoryPackage);
		}




		// Runs before the adapter is set or notified, so the list height already suits the new
		// content.
		adjustListHeight();
		if (adapter == null) {
			adapter = new ShopDetailAdapter(this, categoryPackages);
			if (callSource == 1) {
				adapter.setDateFormat(DateFormat.getDateFormat(this));
				adapter.setTimeFormat(DateFormat.getTimeFormat(this));
			}
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		int groupCount = adapter.getGroupCount();
		// Every group is expanded after each rebuild. onGroupClick consumes clicks on all groups
		// except the toggle row, so groups cannot be collapsed.
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i, true);
		}
		listView.smoothScrollToPosition(firstVisibleItem + 1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (imageLoader != null) {
			imageLoader.resume();
		}
	}
	@Override
	protected void onPause() {
		if (imageLoader != null) {
			imageLoader.pause();
		}
		super.onPause();
	}
	/**
	 * Starts the activity and then overrides the transition with the push-left animations, which
	 * must happen right after startActivity to apply.
	 */
	public void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		int animIn = VelrotoResourceMap.getAnimId(this, "velroto_superyellowpage_push_left_in");
		int animOut = VelrotoResourceMap.getAnimId(this, "velroto_superyellowpage_push_left_out");
		overridePendingTransition(animIn, animOut);
	}
	/**
	 * Adds a "title" extra only for a non-empty name and sets FLAG_ACTIVITY_CLEAR_TOP. Any failure
	 * to start, such as no matching activity, shows the not-found toast.
	 */
	public void startIntentWithTitle(Intent intent, String name) {
		try {
			if (!TextUtils.isEmpty(name)) {
				Bundle bundle = new Bundle();
				bundle.putString("title", name);
				intent.putExtras(bundle);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
			VelrotoUtils.showToast(context, "velroto_superyellowpage_intent_not_found");
		}
	}

	/**
	 * Estimates the row count as custom menus plus groupons, plus 1 for an icon list and 2 for
	 * banners, plus the contact rows. Example: 3 contact rows, 2 custom menus and an icon list
	 * give 6, which is above 5, so the list fills its parent. No branch here shrinks it back.
	 */
	private void adjustListHeight() {
		int size = 0;
		if (customService != null) {
			if (customService.getCustomList() != null) {
				size += customService.getCustomList().size();
			}
			if (customService.getGrouponList() != null)
				size += customService.getGrouponList().size();
			if (customService.getCustomIconList()!=null){
				size +=1;
			}
			if (customService.getBanners()!=null){
				size +=2;
			}
		}
		if (categoryPackages != null && categoryPackages.size() > 0) {
			size += categoryPackages.get(0).getParamsList().size();
		}
		if (size > 5) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			listView.setLayoutParams(params);
		}
	}
	/**
	 * The list must not be null. Its only caller checks this first.
	 */
	private List<ShopParam> toShopParams(List<CustomMenu> list) {
		List<ShopParam> shopParams = new ArrayList<ShopParam>();
		for (int i = 0; i < list.size(); i++) {
			shopParams.add(list.get(i).toShopParam());
		}
		return shopParams;
	}

	/**
	 * The Handler is created on the thread that builds the observer, which is the main thread in
	 * processLogic, so change callbacks arrive there. onChange only calls super, so call-log
	 * changes trigger no reload here.
	 */
	private class CallLogObserver extends ContentObserver {
		public CallLogObserver() {
			super(new Handler());
		}
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
		}
	}
	private void openReviewUrl(Comments comments){
		if (comments!=null) {
			String url=comments.getMore_reviews_url();
			String pattern="(((ht|f)tp(s?))\\://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
			if (url.matches(pattern)) {
				if (!url.startsWith("http")) {
					url="http://"+url;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startIntentWithTitle(intent, null);
			}
		}
	}
	/**
	 * groupPosition is really the child index inside the groupon group. It indexes grouponList,
	 * which holds only the visible groupons, two while collapsed. The http prefix is written back
	 * into the Groupon object, so it is added only once.
	 */
	private void openGrouponUrl(int groupPosition){
		if(grouponList!=null&&grouponList.size()>groupPosition){
			Groupon groupon=grouponList.get(groupPosition);
			String pattern="(((ht|f)tp(s?))\\://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
			if (groupon.getWapUrl().matches(pattern)) {
				if (!groupon.getWapUrl().startsWith("http")) {
					groupon.setWapUrl("http://"+groupon.getWapUrl());
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupon.getWapUrl()));
				startIntentWithTitle(intent, null);
			}
		}
	}
	/**
	 * Acts on the row type: 1 dials, 2 opens the more-numbers page, 3 opens a link or action menu,
	 * 4 opens a map, 5 opens the website, and 6 opens a social app profile. Types 2, 4 and 5 also
	 * send a statistics request under the same code.
	 */
	private void handleParamClick(View view, List<ShopParam> paramList, final int childPosition) {
		final ShopParam shopParam = paramList.get(childPosition);
		switch (shopParam.getType()) {
			case 1:
				VelrotoUtils.openDialer(ShopDetailActivity.this,shopParam.getText().trim());
				break;
			case 2:
				Intent intent =new Intent(ShopDetailActivity.this, MoreTelActivity.class);
				if(shopItem==null){
					shopItem=telephone.toUnifyToShopItem();
				}
				intent.putExtra("shopItem",shopItem);
				intent.putExtra("source",callSource);
				startActivityWithAnim(intent);
				staticsBiz.requestForStatics(this, 2,null,shopId,getApplicationContext());
				break;
			case 3:
				if(!StringUtils.isEmpty(shopParam.getData())){
					Logger.d(TAG, shopParam.getData()+ "**********************----");
					Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(shopParam.getData()));
					startIntentWithTitle(intent1, StringUtils.isEmpty(shopParam.getText())?"":shopParam.getText());
				}else if(shopParam.getActionMenu()!=null){
					ActionMenu action = shopParam.getActionMenu();
					Logger.d(TAG, shopParam.getActionMenu()+ "**********************");
					Intent actIntent;
					// Any action that contains ACTION_VIEW is narrowed to exactly ACTION_VIEW.
					// Other actions pass through unchanged to VelrotoUtils.createIntent.
					if(action.getAction().contains(Intent.ACTION_VIEW)){
						Logger.d(TAG, "contains android.intent.action.VIEW");
						actIntent= VelrotoUtils.createIntent(Intent.ACTION_VIEW,action.getCategory(),action.getData(),action.getType(),action.getPackageName());
					}else{
						actIntent= VelrotoUtils.createIntent(action.getAction(),action.getCategory(),action.getData(),action.getType(),action.getPackageName());
					}
					startIntentWithTitle(actIntent, StringUtils.isEmpty(shopParam.getText())?"":shopParam.getText());
				}
				break;
			case 4:
				staticsBiz.requestForStatics(this, 4,null,shopId,getApplicationContext());
				// Missing coordinates are filled from the page's lat and lng. If either one is
				// still not positive, no map is opened.
				if (telephone.getLat() <= 0) {
					telephone.setLat(lat);
				}
				if (telephone.getLng() <= 0) {
					telephone.setLng(lng);
				}

				if (telephone.getLat() <= 0	|| telephone.getLng() <= 0)  break;
				try {
					// Each target is tried only when the previous startActivity throws: first a
					// map app intent URI, then another map app by package, then a geo: query, and
					// finally a map web page opened through startIntentWithTitle.
					String url = "intent://map/marker?location="+telephone.getLat()+","+telephone.getLng()+"&title="+telephone.getName()+"&coord_type=gcj02&content="+telephone.getAddress()+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
					Intent baiduMapIntent = new Intent(url);
					try{
						startActivity(baiduMapIntent);
					}catch (Exception e){
						e.printStackTrace();
						Uri uri = Uri.parse("androidamap://viewMap?sourceApplication="+this.getApplicationInfo().name+"&poiname="
								+telephone.getName()+"&lat="
								+telephone.getLat()+"&lon="
								+telephone.getLng()+"&dev=0");
						Intent aMapIntent = new Intent(Intent.ACTION_VIEW,uri);
						aMapIntent.addCategory(Intent.CATEGORY_DEFAULT);
						aMapIntent.setPackage("com.autonavi.minimap");
						try{
							startActivity(aMapIntent);
						}catch (Exception e2){
							// When a certain map package is installed, the query is the saved city
							// name plus address plus name. Otherwise it is coordinates with the
							// name in brackets: lat 30.5, lng 114.3 and name X give
							// "30.5,114.3(X)", which is then URI-encoded.
							String modeUri = null;
							if (VelrotoUtils.isPackageInstalled(this, "com.tencent.map")) {
								modeUri = LogicBizFactory.init().createSharedPreferencesUtility(this).getString("LocationCityName", null);
								modeUri = ((TextUtils.isEmpty(modeUri)) ? "": modeUri) + ((TextUtils.isEmpty(telephone.getAddress())) ? "" : telephone.getAddress() ) + telephone.getName();
							} else {
								modeUri = telephone.getLat() + "," + telephone.getLng() + "(" + telephone.getName()+ ")";
							}

							Uri uri1 = Uri.parse("geo:0,0?q="+Uri.encode(modeUri));
							Intent geoIntent = new Intent(Intent.ACTION_VIEW,uri1);
							try{
								startActivity(geoIntent);
							}catch (Exception e3){
								String baiduGpsUri = "http://api.map.baidu.com/marker?location="+telephone.getLat()+","+telephone.getLng()+"&title="+Uri.encode(telephone.getName())+"&coord_type=gcj02&content="+telephone.getAddress()+"&output=html";
								Intent baiduGPSIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(baiduGpsUri));
								startIntentWithTitle(baiduGPSIntent, null);
							}
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				break;
			case 5:
				staticsBiz.requestForStatics(this, 5,null,shopId,getApplicationContext());
				// The website is opened only when it matches the link pattern. The http prefix is
				// written back into telephone.
				if (telephone.getWebsite() != null
						&& telephone.getWebsite().matches("(((ht|f)tp(s?))\\://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?")) {
					if(!telephone.getWebsite().startsWith("http")) telephone.setWebsite("http://"+telephone.getWebsite());
					Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(telephone.getWebsite()));
					startIntentWithTitle(intent2, null);
				}
				break;
			case 6:
				// Opens a profile by shop name in one app, chosen by package. If that app is
				// missing, the not-found toast is shown.
				Intent weiBoIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("sinaweibo://userinfo?nick="
								+ telephone.getName()));
				weiBoIntent.addCategory(Intent.CATEGORY_DEFAULT);
				weiBoIntent.setPackage("com.sina.weibo");
				try {
					startActivity(weiBoIntent);
				} catch (Exception e) {
					e.printStackTrace();
					VelrotoUtils.showToast(context, "velroto_superyellowpage_intent_not_found");
				}
				break;
		}
	}
	/**
	 * The window is adjusted after show because the dialog window exists only from then on. It
	 * spans the screen width, sits at the bottom and dims what is behind it by half. Each button
	 * runs the callback before dismissing.
	 */
	private void showConfirmDialog(String title, String message, String confirmText, String cancelText, final ConfirmCallback callback) {
		AlertDialog alertDialog = new AlertDialog.Builder(this,
				VelrotoResourceMap.getStyleId(getApplicationContext(), "velroto_alertdialog")).setMessage(message)
				.setTitle(title).setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm();
						dialog.dismiss();
					}
				}).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.white);
		WindowManager.LayoutParams lp = window.getAttributes();
		Display d = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		d.getSize(size);
		// 宽度与屏幕相同
		lp.width = size.x;
		lp.dimAmount = 0.5f;
		lp.gravity = Gravity.BOTTOM;
		alertDialog.getWindow().setAttributes(lp);

	}
	/**
	 * Runs on the long pool. isChecked false means add and true means cancel. The record is the
	 * stored one, or a new one built from shopItem. Each branch reports through the handler: 240
	 * carries the add result and 241 carries the cancel result.
	 */
	private void updateFavoriteAsync(final String telNum, final boolean isChecked) {
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				AuthenticationManager authenticationManager = LogicBizFactory.init().createAuthenticationManager();
				FavoritiesNetworkBiz favoritiesNetworkBiz = LogicBizFactory.init().createFavoritiesNetworkBiz();
				FavoritesShop favoritesShop=null;
				final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(ShopDetailActivity.this);
				if(mFavoritesShopDaoBiz.queryFavoritesShop(shopItem)==null){
					favoritesShop=shopItem.toFavoritesShop();
				}else{
					favoritesShop=mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
				}
				final FavoritesShop mFavoritesShop=favoritesShop;
				// 添加收藏
				if(isChecked==false){
					// An add without a shopId stops here and reports a failed add through message
					// 240, which reverts the icon.
					if(TextUtils.isEmpty(shopId)) {
						Message failMsg=Message.obtain();
						failMsg.obj=false;
						failMsg.what=240;
						mHandler.sendMessage(failMsg);
						return;
					}
					// The add is saved locally and marked not uploaded first, so it survives when
					// the server push is skipped or fails. A successful push marks it uploaded
					// with the returned markId.
					mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
					mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
					mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);
					if (authenticationManager.checkAuth(ShopDetailActivity.this)&& NetUtils.hasNetwork(ShopDetailActivity.this)&&NetUtils.getNetworkAccess(ShopDetailActivity.this)) {
						favoritiesNetworkBiz.pushSingleFavorities(ShopDetailActivity.this, mFavoritesShop, new RequestCallback(){
							@Override
							public void requestSuccess(Object markId) {
								onMarkIdReceived((String) markId);
							}
							public void onMarkIdReceived(String markId) {
								mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
								// markId must be a decimal integer string. Otherwise parseInt
								// throws NumberFormatException and the record stays marked not
								// uploaded.
								mFavoritesShop.setMarkId(Integer.parseInt(markId));
								mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);
							}
							@Override
							public void requestFailed(Exception e) {

							}
						});
					}
					Message msg=Message.obtain();
					boolean added=recognizeDaoBiz.addFavoriteTelephone(telNum);
					isFavorite=added;
					msg.obj=added;
					msg.what=240;
					mHandler.sendMessage(msg);
				}else{// 取消收藏
					// The cancel is first marked deleted and not uploaded. If the server removal
					// succeeds, the local row is deleted. If it fails, the row stays marked for a
					// later sync.
					mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
					mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
					mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);
					if (authenticationManager.checkAuth(ShopDetailActivity.this)&& NetUtils.hasNetwork(ShopDetailActivity.this)&&NetUtils.getNetworkAccess(ShopDetailActivity.this)) {

						favoritiesNetworkBiz.removeSingleFavorities(ShopDetailActivity.this,mFavoritesShop, new RequestCallback(){
							@Override
							public void requestSuccess(Object result) {
								deleteLocalShop((Integer) result);
							}
							public void deleteLocalShop(Integer result) {
								mFavoritesShopDaoBiz.deleteShopItem(shopItem);
							}
							@Override
							public void requestFailed(Exception e) {
								mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
								mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
								mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);
							}
						});


					} else if(mFavoritesShopDaoBiz.queryFavoritesShop(shopItem)!=null){//不请求服务器时
						if(mFavoritesShopDaoBiz.queryFavoritesShop(shopItem).getIsUpload()==Constant.FAVORITES_SHOP_UN_UPLOAD){
							mFavoritesShopDaoBiz.deleteShopItem(shopItem);
						}else{
							mFavoritesShopDaoBiz.setShopItemDelete(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
						}
					}
					if(shopItem.getName().equals(getResources().getString(VelrotoResourceMap.getStringId(ShopDetailActivity.this, "superyellowpage_shun_feng_txt")))){
						LogicBizFactory.init().createSharedPreferencesUtility(ShopDetailActivity.this.context).putBoolean("shunFengDelete",true);
					}
					// isFavorite is set to the opposite of the cancel result, so a successful
					// cancel leaves the star off.
					boolean cur=recognizeDaoBiz.cancelFavoriteTelephone(telNum);
					isFavorite = !cur;
					Message msg=Message.obtain();
					msg.obj=cur;

					msg.what=241;
					mHandler.sendMessage(msg);

				}
			}
		});
	}
	/**
	 * Item 0 copies the number with spaces removed. Item 1 opens the dialer with the number as
	 * given. The dialog is widened to the full screen at the bottom after show.
	 */
	private void showCopyDialog(final String telNum){
		AlertDialog alertDialog = new AlertDialog.Builder(this, VelrotoResourceMap.getStyleId(getApplicationContext(), "velroto_alertdialog")).setTitle(telNum).setItems(menuItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
					case 0:
						ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
						clipboardManager.setPrimaryClip(ClipData.newPlainText(null,telNum.replace(" ","")));
						VelrotoUtils.showToast(context,"superyellowpage_shopdetail_content_copy_ed");
						break;
					case 1:
						VelrotoUtils.openDialer(ShopDetailActivity.this, telNum);
						break;
				}
			}
		}).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.dimAmount = 0.5f;
		lp.gravity = Gravity.BOTTOM|Gravity.CENTER;
		alertDialog.getWindow().setAttributes(lp);
	}
	@Override
	public boolean zoomOutToBar(int topPos, int heightSpace) {
		// Positions above the status bar are answered with true before any offset is computed or
		// any color is changed.
		if (topPos < statusBarTop) {
			return true;
		}
		computeHeaderOffset();
		if (topPos > headerHeight && topPos <= heightSpace) {
			titleView.setTextColor(0xFF000000);
			float alpha = 255 * 1.0f / (heightSpace - headerHeight)* (heightSpace - topPos);
			if (mActionBar != null && alpha != 0.0F){
				actionBarBackground.setAlpha((int) alpha);
				mActionBar.setBackgroundDrawable(actionBarBackground);
				mActionBar.setLogo(backIconSmall);
			}
			int argb = Color.argb((int) alpha, 0, 0, 0);
			setStatusBarColors(argb, argb);
			return false;
		} else if (topPos < headerHeight) {
			setStatusBarColors(Color.BLACK, Color.BLACK);
			return true;
		} else if (topPos > heightSpace) {
			actionBarBackground.setAlpha(0);
			mActionBar.setBackgroundDrawable(actionBarBackground);
			titleView.setTextColor(0xFFffffff);
			mActionBar.setLogo(backIcon);
			return false;
		}
		return false;
	}
	@Override
	public boolean zoomInToBar(int topPos, int heightSpace) {
		if (mActionBar == null)
			return false;
		computeHeaderOffset();
		int alpha = 0;
		if (topPos > headerHeight && topPos < heightSpace){
				alpha = (int) (255 * 1.0f / (heightSpace - headerHeight) * (heightSpace - topPos));
				actionBarBackground.setAlpha(alpha);
				mActionBar.setBackgroundDrawable(actionBarBackground);
				int argb = Color.argb(alpha, 0, 0, 0);
				setStatusBarColors(argb, argb);
		} else if (topPos >= heightSpace) {
			alpha = 0;
			actionBarBackground.setAlpha(alpha);
			mActionBar.setBackgroundDrawable(actionBarBackground);
			titleView.setTextColor(0xFFffffff);
			mActionBar.setLogo(backIcon);
			return true;
		} else if (topPos < headerHeight) {
			alpha = 255;
			actionBarBackground.setAlpha(alpha);
			mActionBar.setBackgroundDrawable(actionBarBackground);
		}
		return false;
	}
	/**
	 * From API 21, the translucent flags are cleared and the layout flags keep content laid out
	 * behind the bars. Drawing the bar backgrounds is enabled so the two colors apply. Below API
	 * 21 nothing changes.
	 */
	private void setStatusBarColors(int sta,int navigattionColor){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(sta);
			window.setNavigationBarColor(navigattionColor);
		}
	}
	@Override
	public boolean onGroupClick(final ExpandableListView parent, final View v,
								final int groupPosition, final long id) {
		if (categoryPackages.get(groupPosition).getType() == 5) {
			if (grouponExpanded == true) {
				grouponExpanded = false;
			} else {
				grouponExpanded = true;
			}
			refreshAdapter(customService);
			return false;
		}

		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
								int groupPosition, int childPosition, long id) {
		CategoryPackage cate = categoryPackages.get(groupPosition);
		if (cate.getType() == 1|| cate.getType() == 2 || cate.getType() == 3) {
			handleParamClick(v, cate.getParamsList(), childPosition);
		} else if (cate.getType() == 4) {
			openGrouponUrl(childPosition);
		}else if (cate.getType() == 6) {
			openReviewUrl(cate.getComments());
		}
		return true;
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position != 0 && view.getTag(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_dispgrp_name")) != null
				&& view.getTag(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_groupon_expend")) != null){
			int groupPosition = (Integer) view.getTag(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_dispgrp_name"));
			int childPosition = (Integer) view.getTag(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_groupon_expend"));
			if (childPosition != -1) {
				CategoryPackage cate = categoryPackages.get(groupPosition);
				if (cate.getType() == 7) {
					showConfirmDialog(getLocalizedString("superyellowpage_shopdetail_conversation"), getLocalizedString("superyellowpage_shopdetail_call_log_delete_confrim"), getLocalizedString("superyellowpage_shopdetail_delete"), getLocalizedString("velroto_superyellowpage_menu_cancel"), new ConfirmCallback() {
						@Override
						public void onConfirm() {
							getContentResolver().delete(CallLog.Calls.CONTENT_URI, "date = ?", new String[]{cate.getCallLogList().get(childPosition).getTime()});
							callRecordsBiz.readCallRecords(ShopDetailActivity.this, telNum, simId);

						}

						@Override
						public void onCancel() {

						}
					});
					return true;
				} else if (cate.getType() == 1) {
					if (cate.getParamsList() != null && cate.getParamsList().get(childPosition).getType() == 1) {
						if (!view.isHapticFeedbackEnabled()) {
							view.setHapticFeedbackEnabled(true);
						}
						view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
						showCopyDialog(VelrotoUtils.goldTelNumber(cate.getParamsList().get(childPosition).getText()).trim());
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Lets showConfirmDialog report which button was pressed. The caller decides what each choice
	 * does.
	 */
	interface ConfirmCallback {
		void onConfirm();

		void onCancel();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}
	/**
	 * Scales both back icons by the shorter screen side over 1080. Example: a 24dp size at density
	 * 3 is 72px, which becomes 48px on a 720px-wide screen and stays 72px at 1080px.
	 */
	private void loadActionBarIcons() {
		float originalSize = getResources().getDimension(
				VelrotoResourceMap.getDimenId(this, "velroto_superyellowpage_detail_icon_size_right"));

		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		float scaledSize = (float) ((double) originalSize * (Math.min(metric.widthPixels, metric.heightPixels) / 1080.0f));
		int reSize = (int) scaledSize;

		backIcon = getResources().getDrawable(
				VelrotoResourceMap.getDrawableId(this, "yelour_superyellowpage_btn_back_details"));

		backIcon = ImageUtils.scaleDrawable(backIcon, reSize, reSize);
		backIconSmall = getResources().getDrawable(
				VelrotoResourceMap.getDrawableId(this, "yelour_superyellowpage_btn_back"));
		backIconSmall = ImageUtils.scaleDrawable(backIconSmall, reSize, reSize);

	}

}
