/*
 * Binds one ShopItem into a reusable list row that shows a logo, name, slogan, up to two hotline
 * rows, a website row and a favorite star. renderView drives everything: displayLogo loads the
 * logo through ImageLoader, first falling back to an offline file and then to a generated
 * drawable. Hotline rows and dividers follow the phone count, and checkShopItemIsFavorited reads
 * the local favorites store. Star images change only in mHamdler, which the favorite toggles reach
 * by sending messages whose what picks the branch. mShopIsFavorited is the shared flag that
 * decides whether the next toggle adds or cancels. Every click goes through one MonClickListener,
 * which switches on integer tags 7 to 13.
 */
package com.velroto.superyellowpage.adapter.holder;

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
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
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
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.utils.Utils;

/**
 * The same holder is rebound to many items, so renderView must reset every visibility, text and
 * gravity that an earlier item may have changed.
 */
public class HotLineHolder extends BaseHolder<ShopItem> {
	private RelativeLayout headMain,hotline1,hotline2;
	private LinearLayout officalWeb;
	private TextView officalWebTv,mainShopNameTv;
	private TextView mainSubtitle;
	private RoundedImageView headLogo;
	private ImageView iv_slogan;
	private RecognitionTagApi mTagApi;
	/**
	 * Phone count of the item bound last: 0, 1 or more. Only the first two numbers are ever shown.
	 */
	private int hotlineSize;
	private View headLineFirst, headLineScond, headLineThird;
	private View headLineZore;
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	/**
	 * Raw website of the last bound item. The website click reads it, prefixes a scheme when there
	 * is none, and stores the result back here.
	 */
	private String officalWebsite;  
	private ImageButton hotline1Call, hotline2Call;
	private TextView hotline1Title, hotline2Title;
	private TextView hotline1SubTitle,hotline2SubTitle;
    private FrameLayout rl_common;
	private TextView mShopName;
	private ImageView mImageShopCollect;
	/**
	 * Gravity taken from the layout in initView, so renderView can restore it after centering the
	 * name for an item with no id.
	 */
	private int mainShopNameGravity;

	private Context context;
	private SharedPreferencesUtility sp;
	//改变收藏的flag
	private boolean mShopIsFavorited;
	/**
	 * Item passed to the last changeFavoritesStatus call. The handler reads its id and first phone
	 * for the analytics log.
	 */
	private ShopItem mShopItem;
	private RecognizeDaoBiz mRecognizeDaoBiz;
	private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
	private String TAG = HotLineHolder.class.getSimpleName();
	/**
	 * Message what codes handled by mHamdler. msg.obj always carries a Boolean success or favorite
	 * flag.
	 */
	private final int SHOPITEM_FAVORITES_CANCEL_SUCCESS = 1;
	private final int SHOPITEM_FAVORITES_ADD_SUCCESS = 2;
	private final int SHOPITEM_FAVORITES_STATUS_SELECT_SUCCESS = 3;

	/**
	 * Builds the preference helper, the two DAO helpers, the tag API and the shared image options
	 * once per holder, so rebinding reuses them.
	 */
	public HotLineHolder(Context context) {
		super(context);
		sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
		this.context=context;
		mRecognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
		mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
		mTagApi = VelrotoApiFactory.createRecognitionTagApi(context);
		initDisplayOptions();
	}

	@Override
	protected View initView(Context context) {
		// Layout and view ids are looked up by resource name through VelrotoResourceMap, so each
		// string here must match a name in the layout.
		View view = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_search_list_hotline_item"), null);
		mainShopNameTv = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_search_item_head_main_shopName"));
		// Captured before any render changes it, so it keeps the layout's own gravity.
		mainShopNameGravity = mainShopNameTv.getGravity();
		hotline1Title = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_hotline1_title"));
		hotline1SubTitle = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_hotline1_subTitle"));
		hotline2Title = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_hotline2_title"));
		hotline2SubTitle = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_hotline2_subTitle"));
		headLogo = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_ll_search_item_head_main_logo"));
		headMain = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_ll_search_item_head_main"));
		rl_common = (FrameLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_common"));
		hotline1 = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rl_search_item_head_hotline1"));
		hotline2 = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rl_search_item_head_hotline2"));
		officalWeb = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_ll_search_item_head_website"));
		hotline1Call = (ImageButton) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_search_item_head_hotline1_call"));
		hotline2Call = (ImageButton) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_search_item_head_hotline2_call"));
		officalWebTv = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_offical_website"));
		headLineZore = view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_divider_horizontal_1"));
		headLineThird = view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_view_search_item_head_hotline3_line"));
		headLineFirst = view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_view_search_item_head_hotline1_line"));
		headLineScond = view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_view_search_item_head_hotline2_line"));
		mainSubtitle = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_item_head_main_subtitle"));
		iv_slogan = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_slogan"));
		mShopName = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_text_recommend_holder_notimg"));
		mImageShopCollect = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_btn_search_item_head_main_addfavorites"));
		return view;
	}

	/**
	 * A new listener is built on each render, so clicks always act on the item bound last. Each
	 * tag number matches a case in MonClickListener.onClick.
	 */
	private void setOnClickListener(ShopItem item) {
		MonClickListener monClickListener = new MonClickListener(context, item);
		headMain.setTag(7);
		hotline1.setTag(8);
		hotline2.setTag(9);
		officalWeb.setTag(10);
		hotline1Call.setTag(11);
		hotline2Call.setTag(12);
		mImageShopCollect.setTag(13);
		headMain.setOnClickListener(monClickListener);
		hotline1.setOnClickListener(monClickListener);
		hotline2.setOnClickListener(monClickListener);
		officalWeb.setOnClickListener(monClickListener);
		hotline1Call.setOnClickListener(monClickListener);
		hotline2Call.setOnClickListener(monClickListener);
		mImageShopCollect.setOnClickListener(monClickListener);
	}
	
	private void initDisplayOptions(){
		// Logos are cached both in memory and on disk, so rebinding the same URL avoids a new
		// download.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public void renderView(int position, ShopItem shopItem) {
		//商户LOGO和字母背景
		mShopName.setVisibility(View.VISIBLE);
		// The letter text starts out visible. displayLogo hides it once a real image loads.
		displayLogo(headLogo, mShopName, shopItem.getLogo(), shopItem.getId(), shopItem);

		//商户名字
		String name = shopItem.getName();
		mainShopNameTv.setText(name);

		//slogan 口号
		if (!TextUtils.isEmpty(shopItem.getSlogan())) {
			mainSubtitle.setText(shopItem.getSlogan() + " ");
			mainSubtitle.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(shopItem.getSloganImg())) {
				// A local copy with the same caching settings as the field.
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
				// The bitmap also becomes the subtitle's right compound drawable, scaled to a
				// square the size of the text. For example, 42 px text gives a 42 by 42 icon.
				mImageLoader.displayImage(shopItem.getSloganImg(), iv_slogan, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						//按文字大小设置图标的宽高，宽高相等
						BitmapDrawable drawable = new BitmapDrawable(null, loadedImage);
						// getTextSize returns pixels as a float, and the cast drops the fraction.
						int textSize = (int) mainSubtitle.getTextSize();
                		drawable.setBounds(0, 0, textSize, textSize);
						mainSubtitle.setCompoundDrawables(null, null, drawable, null);
					}
				});
			}
		} else {
			mainSubtitle.setVisibility(View.GONE);
		}
		
		//官网和各种热线电话
		officalWebsite = shopItem.getWebsite();
		// Only elements 0 and 1 of this array are read below.
		hotlineSize = shopItem.getTels().length;
		// With a website, the website row shows along with the first divider, and with the second
		// divider too when there are two or more phones.
		if (null != officalWebsite&&!"".equals(officalWebsite)) {
			officalWeb.setVisibility(View.VISIBLE);
			String  mofficalWebsite = filterWebsite(officalWebsite);
			officalWebTv.setText(mofficalWebsite);

			if (hotlineSize == 1) {
				headLineFirst.setVisibility(View.VISIBLE);
			} else if (hotlineSize > 1) {
				headLineFirst.setVisibility(View.VISIBLE);
				headLineScond.setVisibility(View.VISIBLE);
			}
		} else {
			// Without a website, the row is hidden, and the divider next to the last shown phone
			// is hidden as well.
			officalWeb.setVisibility(View.GONE);
			if (hotlineSize == 1) {
				headLineFirst.setVisibility(View.GONE);
			} else if (hotlineSize > 1) {
				headLineScond.setVisibility(View.GONE);
			}
		}
		
		// With no phones, the rows and both dividers are hidden when either row is currently
		// visible.
		if (hotlineSize < 1) {
			if (hotline1.getVisibility() == View.VISIBLE || hotline2.getVisibility() == View.VISIBLE ) {
				hotline1.setVisibility(View.GONE);
				hotline2.setVisibility(View.GONE);
				headLineThird.setVisibility(View.GONE);
				headLineZore.setVisibility(View.GONE);
			}
		} else if (hotlineSize == 1) {
			// With exactly one phone, row 1 shows tels[0] and row 2 is hidden.
			if (View.GONE == hotline1.getVisibility()) {
				hotline1.setVisibility(View.VISIBLE);
			}
			if (hotline2.getVisibility() == View.VISIBLE) {
				hotline2.setVisibility(View.GONE);
			}
			hotline1SubTitle.setText(shopItem.getTels()[0].getTelDesc());
			// The number passes through Utils.goldTelNumber before display, and the description
			// goes to the subtitle.
			hotline1Title.setText(Utils.goldTelNumber(shopItem.getTels()[0].getTelNum()));
		} else {
			// With two or more phones, both rows show; any third or later number is ignored.
			if (View.GONE == hotline1.getVisibility() || View.GONE == hotline2.getVisibility()) {
				hotline1.setVisibility(View.VISIBLE);
				hotline2.setVisibility(View.VISIBLE);
			}
			hotline1SubTitle.setText(shopItem.getTels()[0].getTelDesc());
			hotline1Title.setText(Utils.goldTelNumber(shopItem.getTels()[0].getTelNum()));
			hotline2SubTitle.setText(shopItem.getTels()[1].getTelDesc());
			hotline2Title.setText(Utils.goldTelNumber(shopItem.getTels()[1].getTelNum()));
		}

		// Only items with a non-empty id get the star, logo and frame and a favorites lookup.
		// Items without one show a centered name and nothing else.
		if ((shopItem.getId() != null) && (shopItem.getId().length() > 0)) {
			mImageShopCollect.setVisibility(View.VISIBLE);
			mainShopNameTv.setGravity(mainShopNameGravity);
			headLogo.setVisibility(View.VISIBLE);
			rl_common.setVisibility(View.VISIBLE);
			// The lookup runs synchronously on the rendering thread.
			checkShopItemIsFavorited(shopItem);
		} else {
			mainShopNameTv.setGravity(Gravity.CENTER);
			headLogo.setVisibility(View.GONE);
			mShopName.setVisibility(View.GONE);
			mImageShopCollect.setVisibility(View.GONE);
			rl_common.setVisibility(View.GONE);
		}

		// 设置监听
		setOnClickListener(shopItem);
	}

	/**
	 * The query runs on the calling thread, and the result is posted to the handler. The star
	 * counts as set only when a favorites row exists and its isDelete equals
	 * FAVORITES_SHOP_UN_DELETE.
	 */
	private void checkShopItemIsFavorited(ShopItem shopItem) {
		// Message.obtain reuses a pooled message instead of allocating one.
		Message msg = Message.obtain();
		msg.what = SHOPITEM_FAVORITES_STATUS_SELECT_SUCCESS;
		FavoritesShop mFavoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
		if ((shopItem != null) && (mFavoritesShop != null) &&
				(mFavoritesShop.getIsDelete() == Constant.FAVORITES_SHOP_UN_DELETE)) {
			msg.obj = true;
		} else {
			msg.obj = false;
		}

		// Posting rather than setting the image directly changes the star on the handler's next
		// loop, after renderView returns.
		mHamdler.sendMessage(msg);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the holder. The pool
	 * thread in controlShopItemAddOrRemove uses it so that only this thread touches the star.
	 */
	private Handler mHamdler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

				//取消收藏成功，发送数据采集
				case SHOPITEM_FAVORITES_CANCEL_SUCCESS:
					// A false result leaves the star and the log untouched.
					if ((Boolean) msg.obj) {
						if (mShopItem != null) {
							UserLog userLog = new UserLog();
							userLog.setLogid("sid_click_fav_status");
							userLog.setKeyword("cancel");
							if (mShopItem.getId() != null){
								userLog.setNumber(mShopItem.getId());
							}
							// The cid is set only when the array, its first entry and that entry's
							// number are all present.
							if (mShopItem.getTels() != null && mShopItem.getTels()[0] != null && mShopItem.getTels()[0].getTelNum() != null){
								userLog.setCid(mShopItem.getTels()[0].getTelNum());
							}
							VelrotoAnalyticsAgent.analyticAction(userLog);
						}
						mImageShopCollect.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_btn_collect"));
					}
					break;

				// 收藏成功 , 需要发送数据采集
				case SHOPITEM_FAVORITES_ADD_SUCCESS:
					// Mirrors the cancel case, with the keyword add and the pressed star image.
					boolean favorite = (Boolean) msg.obj;
					if (favorite) {
						if (mShopItem != null) {
							UserLog userLog = new UserLog();
							userLog.setLogid("sid_click_fav_status");
							userLog.setKeyword("add");
							if (mShopItem.getId() != null){
								userLog.setNumber(mShopItem.getId());
							}
							if (mShopItem.getTels() != null && mShopItem.getTels()[0] != null && mShopItem.getTels()[0].getTelNum() != null){
								userLog.setCid(mShopItem.getTels()[0].getTelNum());
							}
							VelrotoAnalyticsAgent.analyticAction(userLog);
						}
						mImageShopCollect.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_btn_collect_pressing"));
					}
					break;

				//询问mFavoritesShopDaoBiz数据库中该条数据的isdelete状态 , 根据isdelete状态来判断是否显示加星
				case SHOPITEM_FAVORITES_STATUS_SELECT_SUCCESS:
					boolean isFavorited = (Boolean) msg.obj;
					// The status query only reaches the flag through this case.
					mShopIsFavorited = isFavorited;
					if (isFavorited) {
						mImageShopCollect.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_btn_collect_pressing"));
					} else {
						mImageShopCollect.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_btn_collect"));
					}
					break;
			}
		}
	};

	/**
	 * Runs on the calling thread. Cancel deletes the favorites row, then checks both stores. Add
	 * marks the recognize record with favorites 1, inserting it or updating the existing one, then
	 * saves the favorites row. Each path ends by sending its result to the handler.
	 */
	private void changeFavoritesStatus(ShopItem shopItem) {
		if (shopItem == null) {
			return;
		}

		mShopItem = shopItem;

		// A fresh helper that shadows the field of the same name.
		FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
		if (mShopIsFavorited) {
			//已经收藏，需要取消收藏
			Logger.i(TAG, "取消收藏mFavoritesShopDaoBiz.deleteShopItem(item);");
			mFavoritesShopDaoBiz.deleteShopItem(shopItem);

			// Also shadows the field, with a helper created for this call.
			RecognizeDaoBiz mRecognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);

			Message msg = Message.obtain();
			msg.what = SHOPITEM_FAVORITES_CANCEL_SUCCESS;
			RecognitionTelephone mRecognitionTelephone = mRecognizeDaoBiz.queryTelephone(shopItem.getId());
			// The cancel is confirmed if either store agrees: the favorites row has isDelete
			// FAVORITES_SHOP_IS_DELETE, or the recognize row has favorites 0. Otherwise the flag
			// stays true and the star is left unchanged.
			if (((mFavoritesShopDaoBiz.queryFavoritesShop(shopItem) != null)
					&& (mFavoritesShopDaoBiz.queryFavoritesShop(shopItem).getIsDelete() == Constant.FAVORITES_SHOP_IS_DELETE))
					|| ((mRecognitionTelephone != null) && (mRecognitionTelephone.getFavorites() == 0))) {
				mShopIsFavorited = false;
				msg.obj = true;
				Logger.i(TAG, "取消收藏成功");
			} else {
				mShopIsFavorited = true;
				msg.obj = false;
				Logger.i(TAG, "取消收藏失败");
			}

			mHamdler.sendMessage(msg);
		} else {
			//没有收藏，需要添加收藏
			try {
				Logger.i(TAG, "item.toString():" + shopItem.toString());
				Logger.i(TAG, "往recoginze表中插入数据");
				// The item is converted before the lookup. Both branches set favorites to 1 and
				// differ only in insert versus update.
				RecognitionTelephone recognitionTelephone = shopItem.toRecognitionTelephone(context);
				if (mRecognizeDaoBiz.queryTelephone(shopItem.getId()) != null) {
					Logger.i(TAG, "mRecognizeDaoBiz.queryTelephone(item.getId())!=null");
					recognitionTelephone.setFavorites(1);
					mRecognizeDaoBiz.update(recognitionTelephone);
				} else {
					Logger.i(TAG, "mRecognizeDaoBiz.queryTelephone(item.getId())==null");
					recognitionTelephone.setFavorites(1);
					mRecognizeDaoBiz.insert(recognitionTelephone);
				}

				Logger.i(TAG, "往收藏中间表中插入数据");
				// The favorites row is saved with FAVORITES_SHOP_UN_RECOMMEND.
				mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
				Logger.i(TAG, "数据插入结束");

				Message msg = Message.obtain();
				msg.what = SHOPITEM_FAVORITES_ADD_SUCCESS;
				// Success is judged by querying the favorites store again after the save.
				if ((mFavoritesShopDaoBiz.queryFavoritesShop(shopItem) != null) ||
						(mFavoritesShopDaoBiz.queryFavoritesShop(shopItem).getIsDelete() == Constant.FAVORITES_SHOP_UN_DELETE)) {
					mShopIsFavorited = true;
					msg.obj = true;
				} else {
					mShopIsFavorited = false;
					msg.obj = false;
				}
				mHamdler.sendMessage(msg);
			} catch (Exception e) {
				Message msg = Message.obtain();
				msg.what = SHOPITEM_FAVORITES_ADD_SUCCESS;
				mShopIsFavorited = false;
				msg.obj = false;
				mHamdler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the short thread pool. It reuses the stored favorites row, or converts the item when
	 * none exists. Cancel marks the row deleted and not uploaded, then asks the server to remove
	 * it when possible. Add saves the row marked not uploaded and pushes it. Both paths then
	 * update the recognize store by the first phone number and report through the handler.
	 */
	private void controlShopItemAddOrRemove(final ShopItem item) {
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {
			@Override
			public void run() {
				AuthenticationManager mAuthenticationManager =  LogicBizFactory.init().createAuthenticationManager();
				FavoritiesNetworkBiz mFavoritiesNetworkBiz = LogicBizFactory.init().createFavoritiesNetworkBiz();
				final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
				FavoritesShop mFavoritesShop;
				if (mFavoritesShopDaoBiz.queryFavoritesShop(item) == null) {
					mFavoritesShop = item.toFavoritesShop();
				} else {
					mFavoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(item);
				}
				if (mShopIsFavorited) {
					//已经收藏，需要取消收藏
					mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
					mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
					mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);

					//网络请求删除收藏
					if (mAuthenticationManager.checkAuth(context) && NetUtils.hasNetwork(context) && NetUtils.getNetworkAccess(context)) {
						final FavoritesShop finalmFavoritesShop = mFavoritesShop;
						mFavoritiesNetworkBiz.removeSingleFavorities(context, mFavoritesShop, new AsyncDataCallback<Integer>() {
							@Override
							public void requestSuccess(Integer result) {
								// After the server confirms, the local row is removed entirely.
								mFavoritesShopDaoBiz.deleteShopItem(item);
							}

							@Override
							public void requestFailed(Exception exception) {
								finalmFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
								finalmFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
								mFavoritesShopDaoBiz.updateFavoritesShop(finalmFavoritesShop);
							}
						});
					} else {
						// When offline, a row with isUpload FAVORITES_SHOP_UN_UPLOAD is deleted
						// outright. Any other row is marked through setShopItemDelete with
						// FAVORITES_SHOP_UN_RECOMMEND.
						if (mFavoritesShopDaoBiz.queryFavoritesShop(item) != null) {
							if (mFavoritesShopDaoBiz.queryFavoritesShop(item).getIsUpload() == Constant.FAVORITES_SHOP_UN_UPLOAD) {
								mFavoritesShopDaoBiz.deleteShopItem(item);
							} else {
								mFavoritesShopDaoBiz.setShopItemDelete(item, Constant.FAVORITES_SHOP_UN_RECOMMEND);
							}
						}
					}

					// The recognize record is found by the first phone number, not the shop id.
					boolean isCancelSuccess = mRecognizeDaoBiz.cancelFavoriteTelephone(item.getTels()[0].getTelNum());
					// A successful cancel clears the flag, and a failed one keeps it set.
					mShopIsFavorited = !isCancelSuccess;

					Message msg = Message.obtain();
					msg.what = SHOPITEM_FAVORITES_CANCEL_SUCCESS;
					msg.obj = isCancelSuccess;
					mHamdler.sendMessage(msg);
				} else {
					//没有收藏，需要添加收藏
					mFavoritesShopDaoBiz.saveShopItem(item, Constant.FAVORITES_SHOP_UN_RECOMMEND);
					mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
					mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);

					if (mAuthenticationManager.checkAuth(context) && NetUtils.hasNetwork(context) && NetUtils.getNetworkAccess(context)) {
						final FavoritesShop finalmFavoritesShop = mFavoritesShop;
						mFavoritiesNetworkBiz.pushSingleFavorities(context, mFavoritesShop, new AsyncDataCallback<String>() {
							@Override
							public void requestSuccess(String result) {
								finalmFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
								// The server result must be a decimal integer string, or parseInt
								// throws NumberFormatException inside the callback.
								finalmFavoritesShop.setMarkId(Integer.parseInt(result));
								mFavoritesShopDaoBiz.updateFavoritesShop(finalmFavoritesShop);
							}

							// On failure the row keeps FAVORITES_SHOP_UN_UPLOAD from the earlier
							// update.
							@Override
							public void requestFailed(Exception exception) {
							}
						});
					}

					// The flag follows the add result, so a failed add leaves the next click
					// trying to add again.
					boolean isAddSuccess = mRecognizeDaoBiz.addFavoriteTelephone(item.getTels()[0].getTelNum());
					mShopIsFavorited = isAddSuccess;

					Message msg = Message.obtain();
					msg.what = SHOPITEM_FAVORITES_ADD_SUCCESS;
					msg.obj = isAddSuccess;
					mHamdler.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * With no logo, it tags the view and draws a generated image when the id is non-empty.
	 * Otherwise it loads the URL and handles each loader callback. Tagging headLogo with the item
	 * lets later callbacks see whether a recycled view now shows another item.
	 */
	private void displayLogo(final ImageView headLogo, final TextView ShopText, String logo, final String sid,
							 final ShopItem shopItem) {
		if ((logo == null) || ("".equals(logo))) {
			//无logoUrl
			headLogo.setTag(shopItem);
			// Reads back the tag set just above, which is shopItem itself.
			if ((((ShopItem)headLogo.getTag()).getId() != null) && (((ShopItem)headLogo.getTag()).getId().length() > 0)) {
				DrawableUtils.setImageIsRandom(context,(ShopItem)headLogo.getTag(), headLogo, ShopText);
			}
			return;
		}

		//有logoUrl
		String logoUrl = logo.startsWith("http") ? logo : "https://s.logo.example/logo/100/" + logo;
		headLogo.setTag(shopItem);
		//在线路径
		final String ilogo=logoUrl;
		mImageLoader.displayImage(logoUrl, headLogo, options , new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// A generated image fills the view while the download runs.
				if ((shopItem.getId() != null) && (shopItem.getId().length() > 0)) {
					DrawableUtils.setImageIsRandom(context, (ShopItem)headLogo.getTag(), headLogo, ShopText);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if ((sid == null) || ("null".equals(ilogo))) {
					if ((shopItem.getId() != null) && (shopItem.getId().length() > 0)) {
						DrawableUtils.setImageIsRandom(context, (ShopItem)headLogo.getTag(), headLogo, ShopText);
					}
					return;
				}
				//离线路径
				String offlinePath = "file:///" + Constant.APP_DB_PATH + "logo/" + sid;
				mImageLoader.displayImage(offlinePath, headLogo, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// If the offline file also fails, a generated image is drawn.
						DrawableUtils.setImageIsRandom(context, (ShopItem)headLogo.getTag(), headLogo, ShopText);
					}
				});
				ShopText.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Checks the item now tagged on the view, which may no longer be shopItem if the
				// row was rebound during loading.
				if ((headLogo.getTag() != null && (((ShopItem)headLogo.getTag()).getLogo() == null) || (((ShopItem)headLogo.getTag()).getLogo()).equals(""))) {
					if ((shopItem.getId() != null) && (shopItem.getId().length() > 0)) {
						DrawableUtils.setImageIsRandom(context, (ShopItem)headLogo.getTag(), headLogo, ShopText);
					}
				} else {
					ShopText.setVisibility(View.GONE);
				}

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				// Identity comparison: a generated image is drawn only if the view still holds
				// this same item.
				if (headLogo.getTag() == shopItem) {
					DrawableUtils.setImageIsRandom(context, (ShopItem)headLogo.getTag(), headLogo, ShopText);
				}
			}
		});
	}

	private String filterWebsite(String officalWebsite) {
		if((officalWebsite != null) && (!"".equals(officalWebsite))){
			officalWebsite = officalWebsite.replaceFirst("https://", "");
			officalWebsite = officalWebsite.replaceFirst("http://", "");
			if(officalWebsite.endsWith("/")){
				officalWebsite = officalWebsite.substring(0, officalWebsite.length()-1);
			}
			return officalWebsite;
		}else{
			return "";
		}
	}

	/**
	 * Looks up the number through the tag API. A non-null result opens the detail page for the
	 * converted telephone. A failure opens it for the passed item, and a null result opens
	 * nothing.
	 */
	public void recognizeTel(String telNum, final Intent intent, final ShopItem item) {
		CallLogItem mLogItem = new CallLogItem();
		mLogItem.setNumber(telNum);
		VelrotoApiFactory.createRecognitionTagApi(context).queryNumberInfo(
		mLogItem, true, new RecognitionTagApi.RecognitionCallback() {
					@Override
					public void recognitionSuccess(RecognitionTelephone telephone) {
						if (telephone != null) {
							// 新建ShopItem
							ShopItem shopItem = telephone.toUnifyToShopItem();

							// 进入本地搜索详情页
							VelrotoApiFactory.createYellowPageApi(context).startDetailActivity(context, shopItem);
						}
					}

					@Override
					public void recognitionFailed() {
						if (item != null) {
							VelrotoApiFactory.createYellowPageApi(context).startDetailActivity(context, item);
						}
					}
				});
	}
	
	/**
	 * Holds the item captured when listeners were set. Its own context field shadows the outer
	 * one.
	 */
	private class MonClickListener implements android.view.View.OnClickListener{
		private ShopItem item;
		private Context context;
		
		public MonClickListener(Context context , ShopItem item) {
			this.item = item;
			this.context =context;
		}

		@Override
		public void onClick(View v) {
			// Each view that gets this listener was given an Integer tag in setOnClickListener, so
			// the unboxing here has a value.
			int position=(Integer) v.getTag();
			switch (position) {

				//整个标题区域
				case 7:
					Logger.i("clienttest", "ShopItem item.toString():" + item.toString());
					ActionMenu mActionMenu= item.getActionMenu();
					Logger.i("clienttest", "actionMenu.toString():" + mActionMenu);
					// Without an action menu, the header click does nothing. With one, an item
					// without an id launches the menu intent with the detail_more string.
					// Otherwise a non-zero dialNum is looked up, or else the first phone.
					if (mActionMenu!=null) {
						Intent intent = Utils.createIntent(mActionMenu.getAction(), mActionMenu.getCategory(),
								mActionMenu.getData(), mActionMenu.getType(), mActionMenu.getPackageName());
						if (item != null) {
							if (TextUtils.isEmpty(item.getId())) {
								Utils.startActivity(context, intent,
										context.getResources().getString(
												VelrotoResourceMap.getStringId(this.context, "velroto_superyellowpage_detail_more")));

							} else if (item.getDialNum() != 0) {
								recognizeTel("" + item.getDialNum(), intent, item);

							} else if (!Utils.isArrayEmpty(item.getTels())) {
								recognizeTel(item.getTels()[0].getTelNum(), intent, item);
							}
						}
					}
					break;

				//第一个热线
				case 8:
					//第一个热线拨号按钮
				case 11:
					// The row and its call button both dial tels[0]. The tel: number is passed as
					// stored, not formatted.
					dialNumber(item.getTels()[0].getTelNum());
					break;

				//第二个热线
				case 9:
					//第二个热线拨号按钮
				case 12:
					// This case is only reachable when the second row is visible, which renderView
					// allows only with two or more phones.
					dialNumber(item.getTels()[1].getTelNum());
					break;

				//官网
				case 10:
					if(!officalWebsite.startsWith("http")) {
						officalWebsite = "http://"+officalWebsite;
					}
					// 打开默认浏览器进行操作
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(officalWebsite));
					startExternalActivity(this.context, intent);

					break;

				//收藏
				case 13:
					// Items with no phones, or without a first number, never
					// toggle.
					if (!Utils.isArrayEmpty(item.getTels()) && (item.getTels()[0].getTelNum() != null)) {
						changeFavoritesStatus(item);
					}
					break;

				default:
					break;
			}
		}
		
	}


	/**
	 * Any failure to start, such as no activity handling the intent, shows the intent_not_found
	 * toast instead of crashing.
	 */
	public  void startExternalActivity(Context context,Intent intent) {
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, context.getResources().getString(
					VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_intent_not_found")),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected void dialNumber(String number) {
		// ACTION_CALL dials immediately and needs the CALL_PHONE permission. A refused permission
		// throws a SecurityException, which lands in the catch below.
		Intent collectIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));
		// NEW_TASK is needed when context is not an Activity.
		collectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(collectIntent);
		} catch (Exception e) {
			// This uses the makeText overload that takes a string resource id directly.
			Toast.makeText(
					context, VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_intent_not_found"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
