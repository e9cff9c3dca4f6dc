/*
 * Builds and binds one list row for a shop, showing its logo, name, slogan, up to two hotline
 * numbers, a website link and a favourite toggle. initView inflates the layout and keeps its
 * views, and the constructor sets up the data access objects and the image loader. bindShopItem
 * fills the views from a ShopItem, then attaches a click listener that dispatches on each view's
 * integer tag. Favourite state is read or changed in the database on the calling thread, and the
 * result is posted as a Message to handler, which swaps the icon, stores isFavorite and reports
 * analytics. isFavorite, currentShop and website are shared between binding, clicks and handler.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

public class ShopHotlineHolder extends BaseHolder {

	private String TAG = ShopHotlineHolder.class.getSimpleName() ;
	private SharedPreferencesUtility sp ;
	private Context context ;
	private RelativeLayout mainLayout ;
	private RelativeLayout hotline1Layout ;
	private RelativeLayout hotline2Layout ;
	private LinearLayout websiteLayout ;
	private RoundedImageView logoView ;
	private TextView shopNameView ;
	private int nameGravity ;
	private TextView hotline1TitleView ;
	private TextView hotline1SubtitleView ;
	private TextView hotline2TitleView ;
	private TextView hotline2SubtitleView ;
	private TextView officialWebsiteView ;
	private TextView subtitleView ;
	private ImageView sloganImageView ;
	private TextView recommendHolderView ;
	private FrameLayout commonLayout ;
	private ImageView favoriteButton ;

	private ImageButton hotline1CallButton ;
	private ImageButton hotline2CallButton ;
	
	private View hotline1Line ;
	private View hotline2Line ;
	private View hotline3Line ;
	private View dividerView ;
	
	private String website;
	private int telCount;
	private RecognitionTagApi mTagApi ;

	private DisplayImageOptions options;
	private ImageLoader imageLoader ;
	private ShopItem currentShop ;
	/**
	 * The three codes are the msg.what values handler switches on; msg.obj always carries a
	 * Boolean whose meaning depends on the code.
	 */
	private final int MSG_FAVORITE_REMOVED = 1 ;
	private final int MSG_FAVORITE_ADDED = 2 ;
	private final int MSG_FAVORITE_STATE = 3 ;
	/**
	 * Written by handler on MSG_FAVORITE_STATE and by toggleFavorite, and read by toggleFavorite
	 * to choose between removing and adding the favourite.
	 */
	private boolean isFavorite; //是否被收藏
	private FavoritesShopDaoBiz mFavoritesShopDaoBiz ;
	private RecognizeDaoBiz recognizeDaoBiz;

	@Override
	protected View initView(Context context) {
		// Layout and view ids are looked up by resource name through VelrotoResourceMap, so a
		// renamed resource fails only when this runs.
		View root = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_search_list_hotline_item"), null) ;
		//shop shopName
		shopNameView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_search_item_head_main_shopName"));
		// Keeps the gravity the layout gave the name so bindShopItem can restore it after centring
		// the name for an item without an id.
		nameGravity = shopNameView.getGravity() ;
		//hotline1 title
		hotline1TitleView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_hotline1_title"));
		//hotline1 subTitle
		hotline1SubtitleView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_hotline1_subTitle"));
		//hotline2 title
		hotline2TitleView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_hotline2_title"));
		//hotline2 subTitle
		hotline2SubtitleView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_hotline2_subTitle"));
		//shop logo
		logoView = (RoundedImageView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_search_item_head_main_logo")) ;
		//shop mainlayout 
		mainLayout = (RelativeLayout) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_search_item_head_main")) ;
		commonLayout = (FrameLayout) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_common"));
		//hotline1  layout
		hotline1Layout = (RelativeLayout) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_search_item_head_hotline1"));
		hotline2Layout = (RelativeLayout) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_search_item_head_hotline2"));
		websiteLayout = (LinearLayout) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_search_item_head_website"));
		hotline1CallButton = (ImageButton) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_search_item_head_hotline1_call"));
		hotline2CallButton = (ImageButton) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_search_item_head_hotline2_call"));
		officialWebsiteView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_offical_website"));
		dividerView = root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_divider_horizontal_1"));
		
		hotline3Line = root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_view_search_item_head_hotline3_line"));
		hotline1Line = root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_view_search_item_head_hotline1_line"));
		hotline2Line = root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_view_search_item_head_hotline2_line"));
		subtitleView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_item_head_main_subtitle"));
		//广告语图标
		sloganImageView = (ImageView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_slogan"));
		recommendHolderView = (TextView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_recommend_holder_notimg")) ;

		favoriteButton = (ImageView) root.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_btn_search_item_head_main_addfavorites")) ;
		
		return root;
	}
	
	
	/**
	 * 设置相关控件接口监听者类
	 */
	private void bindClickListeners(ShopItem shopItem) {
		// A new listener is built on every bind and captures this item, so clicks always act on
		// the item most recently bound to these views.
		ShopItemClickListener shopItemClickListener = new ShopItemClickListener(context, shopItem) ;
		//注册监听事件，tag 用于区分点击的控件
		mainLayout.setTag(7);
		hotline1Layout.setTag(8) ;
		hotline2Layout.setTag(9) ;
		websiteLayout.setTag(10);
		hotline1CallButton.setTag(11) ;
		hotline2CallButton.setTag(12) ;
		favoriteButton.setTag(13) ;
		
		mainLayout.setOnClickListener(shopItemClickListener);
		hotline1Layout.setOnClickListener(shopItemClickListener);
		hotline2Layout.setOnClickListener(shopItemClickListener);
		websiteLayout.setOnClickListener(shopItemClickListener);
		hotline1CallButton.setOnClickListener(shopItemClickListener);
		hotline2CallButton.setOnClickListener(shopItemClickListener);
		
		favoriteButton.setOnClickListener(shopItemClickListener);
		
	}
	
	
	
	public ShopHotlineHolder(final Context context) {
		super(context);
		// All collaborators are built once per holder and reused by every later bind.
		sp = LogicBizFactory.init().createSharedPreferencesUtility(context) ;
		this.context = context;
		recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context) ;
		mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context) ;
		mTagApi = VelrotoApiFactory.createRecognitionTagApi(context) ;
		initImageLoader() ;
	}
	
	@Override
	public void renderView(int position, Object arg0) {
		// arg0 must be a ShopItem, or the cast throws.
		bindShopItem(position, (ShopItem)arg0);
	}
	
	private void initImageLoader() {
		// These options are shared by every logo load, so decoded logos are cached both in memory
		// and on disk.
		options = new DisplayImageOptions.Builder().
				cacheInMemory(true).
				cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance() ;
		
	}
	public void bindShopItem(int position, final ShopItem item) {
		//下载logo 加载图标
		loadLogo(logoView,recommendHolderView,item.getLogo(), item.getId(),item);
		
		String shopName = item.getName();
		shopNameView.setText(shopName) ;
		
		if (!TextUtils.isEmpty(item.getSlogan())) {
			// The trailing space keeps the slogan image, drawn later as a right compound drawable,
			// apart from the text.
			subtitleView.setText(item.getSlogan() + " ");
			subtitleView.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(item.getSloganImg())) {
				DisplayImageOptions options = new DisplayImageOptions.Builder().
						cacheInMemory(true).
						cacheOnDisk(true).
						build();
				imageLoader.displayImage(item.getSloganImg(), sloganImageView, options, new SimpleImageLoadingListener() {
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						BitmapDrawable drawable = new BitmapDrawable(null, loadedImage) ;
						// The drawable is sized to the text size in pixels, so with a 42px text
						// size the slogan image is drawn as a 42 by 42 square.
						int size = (int) subtitleView.getTextSize() ;
						drawable.setBounds(0, 0, size, size);
						subtitleView.setCompoundDrawables(null, null, drawable, null);
					}
				});
			}
			
		} else {
			subtitleView.setVisibility(View.GONE);
		}
		website = item.getWebsite();
		// getTels() must not be null here; its length decides which hotline rows are shown.
		telCount = item.getTels().length;
		
		// The separator after the last visible hotline row is hidden when there is no website row
		// below it and shown when there is. With two numbers and no website, hotline2Line is
		// hidden.
		if (website == null || "".equals(website)) {
			websiteLayout.setVisibility(View.GONE);
			if (telCount == 1) {
				hotline1Line.setVisibility(View.GONE);
			} else if (telCount > 1) {
				hotline2Line.setVisibility(View.GONE);
			}
		} else {
			websiteLayout.setVisibility(View.VISIBLE);
			String newWebsite = formatWebsite(website);
			officialWebsiteView.setText(newWebsite);
			if (telCount == 1) {
				hotline1Line.setVisibility(View.VISIBLE);
			} else if (telCount > 1) {
				hotline1Line.setVisibility(View.VISIBLE);
				hotline2Line.setVisibility(View.VISIBLE);
			}
		}
		
		// With no numbers, both hotline rows, hotline3Line and the divider are hidden, but only
		// when at least one row is currently visible.
		if (telCount <1 ) {
			if (hotline1Layout.getVisibility() ==View.VISIBLE
					||hotline2Layout.getVisibility() == View.VISIBLE) {
				hotline1Layout.setVisibility(View.GONE);
				hotline2Layout.setVisibility(View.GONE);
				hotline3Line.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
			}
		} else {
			if (telCount == 1) {
					//只有一个号码的时候
				if (View.GONE == hotline1Layout.getVisibility()) {
					hotline1Layout.setVisibility(View.VISIBLE);
				}
				if (hotline2Layout.getVisibility() == View.VISIBLE) {
					hotline2Layout.setVisibility(View.GONE);
				}
				// Only the first number is shown; each number is passed through
				// VelrotoUtils.goldTelNumber before display.
				hotline1SubtitleView.setText(item.getTels()[0].getTelDesc());
				hotline1TitleView.setText(VelrotoUtils.goldTelNumber(item.getTels()[0].getTelNum()));
			} else {
				// When there are two or more numbers, both rows are shown and any entries past
				// index 1 are ignored.
				if (View.GONE == hotline1Layout.getVisibility() ||
						View.GONE == hotline2Layout.getVisibility()) {
					hotline1Layout.setVisibility(View.VISIBLE);
					hotline2Layout.setVisibility(View.VISIBLE);
				}
				
				hotline1SubtitleView.setText(item.getTels()[0].getTelDesc());
				hotline1TitleView.setText(VelrotoUtils.goldTelNumber(item.getTels()[0].getTelNum()));
				hotline2SubtitleView.setText(item.getTels()[1].getTelDesc());
				hotline2TitleView.setText(VelrotoUtils.goldTelNumber(item.getTels()[1].getTelNum()));
			
			}
		}
		
		// An item with a non-empty id is shown as a full shop with logo, favourite button and
		// common layout. Without an id, the name is centred and those views are hidden.
		if (null != item.getId() 
				&& item.getId().length()>0) {
			favoriteButton.setVisibility(View.VISIBLE);
			shopNameView.setGravity(nameGravity) ;
			logoView.setVisibility(View.VISIBLE) ;
			commonLayout.setVisibility(View.VISIBLE) ;
			updateFavoriteState(item);
		}else {
			shopNameView.setGravity(Gravity.CENTER) ;
			logoView.setVisibility(View.GONE) ;
			recommendHolderView.setVisibility(View.GONE);
			favoriteButton.setVisibility(View.GONE) ;
			commonLayout.setVisibility(View.GONE) ;
		}
		// Listeners are bound last, after visibility is settled for this item.
		bindClickListeners(item);
		
	}
	//更新收藏
	private void updateFavoriteState(ShopItem item ) {
		// The database query runs synchronously, and only the icon update is deferred to handler.
		Message msg = Message.obtain() ;
		msg.what = MSG_FAVORITE_STATE ;
		FavoritesShop mFavoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(item) ;
		
		// Only an existing record whose isDelete equals FAVORITES_SHOP_UN_DELETE counts as
		// favourited.
		if (null == item 
				|| null == mFavoritesShop
				||mFavoritesShop.getIsDelete() != Constant.FAVORITES_SHOP_UN_DELETE) {
			msg.obj = false ;
		} else {
			msg.obj = true ;
		}
		// handler stores the result in isFavorite, so a tap before this message is handled still
		// sees the previous value.
		handler.sendMessage(msg);
	}
	//点击事件
	private void toggleFavorite(ShopItem item) {
		if (null == item) {
			return;
		}
		currentShop = item ;
		// A fresh DAO instance is used here, not mFavoritesShopDaoBiz.
		FavoritesShopDaoBiz biz = LogicBizFactory
				.init().createFavoritesShopDaoBiz(context);
		if (isFavorite) {
			Logger.i(TAG, "取消收藏"+"mFavoritesShopDaoBiz.deleteShopItem(item);");
			biz.deleteShopItem(item);
			Message msg = Message.obtain() ;
			msg.what = MSG_FAVORITE_REMOVED ;
			//修改收藏状态
			//cancel Favoirte 
			RecognitionTelephone mReTelephone = DAOBizFactory.createRecognizeDaoBiz(context).queryTelephone(item.getId());
			//取消收藏成功
			if (biz.queryFavoritesShop(item) !=null && biz.queryFavoritesShop(item).getIsDelete()==Constant.FAVORITES_SHOP_IS_DELETE
					|| (mReTelephone != null && mReTelephone.getFavorites() == 0) ) {
				isFavorite = false ;
				//显示未收藏图标
				msg.obj = true ;
				Logger.i(TAG, "取消收藏成功");
				
			} else { //取消收藏失败
				isFavorite = true ;
				//显示已收藏图标
				msg.obj = false ;
				Logger.i(TAG, "取消收藏失败");
			}
			handler.sendMessage(msg);
			
		} else {//收藏
			try {
			Logger.i(TAG, "item.toString():"+item.toString());
			Logger.i(TAG, "往recoginze表中插入数据");
			// The recognition row is written first with favourites = 1, updated if it exists and
			// inserted otherwise. The favourite record is saved with FAVORITES_SHOP_UN_RECOMMEND,
			// and success is judged only by reading back isDelete == FAVORITES_SHOP_UN_DELETE.
			RecognitionTelephone mRecognitionTelephone = item.toRecognitionTelephone(context) ;
				// The recognition row is keyed by the shop id, so an existing row is updated in
				// place and not duplicated.
				if(null != recognizeDaoBiz.queryTelephone(item.getId())) {
					Logger.i(TAG, "mRecognizeDaoBiz.queryTelephone(item.getId())!=null");
					mRecognitionTelephone.setFavorites(1) ;
					recognizeDaoBiz.update(mRecognitionTelephone);
				}else {
					Logger.i(TAG, "mRecognizeDaoBiz.queryTelephone(item.getId())==null");
					mRecognitionTelephone.setFavorites(1) ;
					recognizeDaoBiz.insert(mRecognitionTelephone);
				}
				Logger.i(TAG, "往收藏中间表中插入数据");
				biz.saveShopItem(item, Constant.FAVORITES_SHOP_UN_RECOMMEND);
				Logger.i(TAG, "数据插入结束");
				Message msg = Message.obtain() ;
				msg.what = MSG_FAVORITE_ADDED ;
				if (biz.queryFavoritesShop(item) !=null && biz.queryFavoritesShop(item).getIsDelete()==Constant.FAVORITES_SHOP_UN_DELETE ) {
					isFavorite = true ;
					msg.obj = true ;
				} else {
					isFavorite = false ;
					msg.obj = false ;
				}
				
				handler.sendMessage(msg);
			
			} catch (Exception e) {
				Message msg = Message.obtain() ;
				msg.what = MSG_FAVORITE_ADDED ;
				isFavorite = false ;
				msg.obj = false ;
				handler.sendMessage(msg);
			e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * A Handler built with no arguments uses the Looper of the constructing thread, so icon
	 * updates and analytics run on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// When msg.obj is false, the icon is left unchanged and nothing is reported.
			case MSG_FAVORITE_REMOVED:
				if ((Boolean) msg.obj) {
					//收藏相关日志记录
					if (null != currentShop) {
						UserLog userLog = new UserLog();
						userLog.setLogid("sid_click_fav_status");
						userLog.setKeyword("cancel");
						if (null != currentShop.getId()) {
							userLog.setNumber(currentShop.getId());
						}
						
						// The analytics call id is taken from the first number when one is
						// present; the shop id becomes the log's number.
						if (null != currentShop.getTels() && null != currentShop.getTels()[0] && null != currentShop.getTels()[0].getTelNum()) {
							userLog.setCid(currentShop.getTels()[0].getTelNum());
						}
						AnalyticsReporter.report(userLog);
					}
					favoriteButton.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_btn_collect")) ;
				}
				break;
			case MSG_FAVORITE_ADDED:
				if ((Boolean) msg.obj) {
					//收藏相关日志记录
					if (null != currentShop) {
						UserLog userLog = new UserLog();
						userLog.setLogid("sid_click_fav_status");
						userLog.setKeyword("add");
						if (null != currentShop.getId()) {
							userLog.setNumber(currentShop.getId());
						}
						
						if (null != currentShop.getTels() && null != currentShop.getTels()[0] && null != currentShop.getTels()[0].getTelNum()) {
							userLog.setCid(currentShop.getTels()[0].getTelNum());
						}
						AnalyticsReporter.report(userLog);
					}
					favoriteButton.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_btn_collect_pressing")) ;
				}
				break;
			// Unlike the add and remove codes, this code also writes isFavorite, and it picks the
			// icon for both true and false.
			case MSG_FAVORITE_STATE:
			    boolean tmp =(Boolean) msg.obj;
			    isFavorite = tmp ;
				if (tmp) {
					favoriteButton.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_btn_collect_pressing")) ;
				} else {
					favoriteButton.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_btn_collect")) ;
				}
			    break ;
			}
		}

	};
	
	
	/**
	 * A logo value without an http prefix is treated as a relative name and appended to a fixed
	 * http base path. The view is tagged with the item so later callbacks can tell whether the
	 * view still shows this item.
	 */
	private void loadLogo(final ImageView imageView, final TextView recommendHolder,  String uri,final String shopId, final ShopItem shopItem) {
		if (null != uri && !"".equals(uri) ) {
			if (!uri.startsWith("http") ) {
				uri = "http" + "://img.example/logo/"+ "100"+"/"+ uri;
			}
			final String originalUrl = uri ;
			imageView.setTag(shopItem);
			imageLoader.displayImage(uri, imageView, options, new SimpleImageLoadingListener() {
					
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					//需要做判断shopId>0
					if (null != shopItem.getId() && shopItem.getId().length() > 0)
						ImageUtils.setShopPlaceholder(context, (ShopItem)imageView.getTag(), imageView, recommendHolder);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					// On failure, the loader retries from the offline data folder at logo/shopId
					// and shows the placeholder only if that also fails. The recommend text is
					// hidden at once, before the retry finishes.
					if (null != shopId && !"null".equals(originalUrl)) {
						String uri = "file:///" + AppConfig.offlineDataDir + "logo/" + shopId;
						imageLoader.displayImage(uri, imageView, options, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

								ImageUtils.setShopPlaceholder(context,(ShopItem) imageView.getTag(), imageView, recommendHolder);
							}
						});
						recommendHolder.setVisibility(View.GONE);
					} else {
						if (null != shopItem.getId() && shopItem.getId().length() > 0)
						ImageUtils.setShopPlaceholder(context, (ShopItem)imageView.getTag(), imageView, recommendHolder);
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (imageView.getTag() != null
							&& ((ShopItem) imageView.getTag()).getLogo() == null || ((ShopItem) imageView.getTag()).getLogo().equals("")) {
						//需要做判断shopId>0
						if (null != shopItem.getId() && shopItem.getId().length() > 0)
							ImageUtils.setShopPlaceholder(context, (ShopItem)imageView.getTag(), imageView, recommendHolder);
					} else {
						recommendHolder.setVisibility(View.GONE);
					}

				}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						// Compares by reference, so a cancelled load touches the view only if it
						// is still tagged with this same item.
						if (imageView.getTag() == shopItem) {
							ImageUtils.setShopPlaceholder(context, (ShopItem)imageView.getTag(), imageView, recommendHolder);
						}
					}
			});
			
			
		} else {
			// With no logo URI, nothing is loaded; items with an id get the placeholder straight
			// away.
			imageView.setTag(shopItem);
			if (null != ((ShopItem)imageView.getTag()).getId() && ((ShopItem)imageView.getTag()).getId().length() > 0)
			ImageUtils.setShopPlaceholder(context, (ShopItem)imageView.getTag(), imageView, recommendHolder);
		}
	}
	
	private String formatWebsite(String website) {
		if(website == null || "".equals(website)) {
			return "";
		}
		
		String result = website.replaceFirst("https://", "");
		result = result.replaceFirst("http://", "");
		if(result.endsWith("/")) {
			result = result.substring(0,result.length()-1);
		}
		return result;
	}
	
	
	/**
	 * 进行号码的查询，进入详情页面
	 * @param number
	 * @param intent
	 * @param shopItem
	 */
	public void queryCallerInfo(String number, final Intent intent,final ShopItem shopItem) {
		// The number is wrapped in a CallLogItem so the recognition query can fill in its tag.
		CallLogItem item = new CallLogItem();
		item.setNumber(number);
		RecognitionTagApi loader = VelrotoApiFactory.createRecognitionTagApi(this.context) ;
		
		
		//并不在意响应回来的结果，只要telTag>=0就跳转这项
		loader.queryNumberInfo(item, true, new RecognitionTagApi.RecognitionCallback() {

			@Override
			public void recognitionSuccess(RecognitionTelephone recognitionTelephone) {
				// A successful lookup always opens the intent, whatever it returned.
				startActivitySafely(context, intent);
				
			}

			@Override
			public void recognitionFailed() {
				if (item.getTelTag() >=0 ) {
					startActivitySafely(context, intent);
				}
				
			}
		});
		
	}
	
	public void startActivitySafely(Context context, Intent intent) {
		try {
			// Any exception from starting the activity is caught, and a short not-found toast is
			// shown.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
							context, context.getResources().getString(VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_intent_not_found")),
							Toast.LENGTH_SHORT).show();
		}
	}

	protected void dialNumber(String telephoneNum) {
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
		// FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
		Uri telUri = Uri.parse("tel:"+telephoneNum) ;
		Intent intent = new Intent(Intent.ACTION_CALL, telUri) ;
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
		// A missing handler or missing permission ends in the catch block, which shows the
		// not-found toast.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_intent_not_found"), Toast.LENGTH_SHORT).show();
		}
	}
	private class ShopItemClickListener implements View.OnClickListener {

		private ShopItem shopItem;
		private Context context;

		public ShopItemClickListener(Context context, ShopItem shopItem) {
			this.shopItem = shopItem;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// Every view given this listener in bindClickListeners also gets an Integer tag, so
			// this cast holds for them.
			switch ((Integer) v.getTag()) {
			case 7:
				//点击商户条目
				Logger.i("clienttest", "ShopItem item.toString():"+this.shopItem.toString());
				// Tapping the row does nothing without an action menu. An item without an id opens
				// the intent directly; otherwise the number is looked up first, using dialNum when
				// it is non-zero and else the first number.
				ActionMenu mActionMenu = shopItem.getActionMenu() ;
				Logger.i("clienttest", "actionMenu.toString():"+mActionMenu);
				if (mActionMenu != null) {
					Intent intent = VelrotoUtils.createIntent(mActionMenu.getAction(),mActionMenu.getCategory(), 
							mActionMenu.getData(), mActionMenu.getType(),mActionMenu.getPackageName());
					if (null != shopItem) {
						if (TextUtils.isEmpty(shopItem.getId())) {
							VelrotoUtils.startActivity(context, intent, context.getResources().getString(VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_detail_more")));
						} else {
							if (shopItem.getDialNum() != 0) {
								queryCallerInfo(shopItem.getDialNum()+"",intent,shopItem) ;
							} else {
								if(!VelrotoUtils.isArrayEmpty(shopItem.getTels())) {
								queryCallerInfo(shopItem.getTels()[0].getTelNum(),intent,shopItem) ;
								}
							}
						}
					}
				}
				break;
			case 8:
				//hotline1 条目
				dialNumber(shopItem.getTels()[0].getTelNum());
				break ;
			case 9:
				//hotline2 条目
				dialNumber(shopItem.getTels()[1].getTelNum()) ;
				break ;
			case 10 :
				//官网
				if(!website.startsWith("http")) {
					website = "http://"+website;
				}
				
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(website))  ;
				startActivitySafely(context, intent2);
				break ;
			case 11:
				//hotline1 拨号按钮
				dialNumber(shopItem.getTels()[0].getTelNum());
				break ;
				//打电话拨出去的item点击事件
			case 12:
				dialNumber(shopItem.getTels()[1].getTelNum());
				break;
			case 13:
				//收藏按钮
				if (null != shopItem.getTels()
						&& shopItem.getTels().length > 0
						&&  null != shopItem.getTels()[0].getTelNum())
				toggleFavorite(shopItem) ;
				break ;
			}
		}

	}

}
