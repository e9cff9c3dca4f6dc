/*
 * Binds one shop item into a recommendation list row and lets the user add that shop to
 * favourites. The constructor gets the shared image loader and two data-access helpers. initView
 * inflates the row and keeps its child views, and renderView passes each item to bindShopItem.
 * bindShopItem fills in the name, group-buy badge, distance, phone number and logo, then restores
 * the favourite button from the favourites store. A click reports analytics, switches the button
 * to its disabled added look, saves the favourite and marks the matching recognition record as
 * favourited, inserting one if none exists.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.ImageUtils;

public class RecommendFavoritesHolder extends BaseHolder{
	
	/**
	 * Log tag used by every Logger call in this holder.
	 */
	private String TAG = RecommendFavoritesHolder.class.getSimpleName();
	
	private Context mContext;
	private ImageView shopIcon;
	private TextView shopName;
	private TextView distanceView;
	private TextView addressView;
	private RelativeLayout searchAddLayout;
	private TextView recommendHolderText;
	private TextView favoriteButton;
	private LinearLayout favoriteLayout;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
	private RecognizeDaoBiz recognizeDaoBiz;
	
    private final int TYPE_ONE = 1;
	private final int TYPE_TWO = 2;
	
	@Override
	public void renderView(int position, Object item) {
		// The cast throws ClassCastException for a non-ShopItem item; null passes the cast, and
		// bindShopItem then only sets the button text.
		bindShopItem(position, (ShopItem)item);
	}

	public RecommendFavoritesHolder(Context context) {
		super(context);
		mContext = context;
		// Must run before any bind, because bindShopItem uses imageLoader and options without
		// checking them.
		initImageLoader();
        mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
        recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
	}

	@Override
	protected View initView(Context context) {
		// Layout and view ids are looked up by resource name at runtime through
		// VelrotoResourceMap, so a renamed resource fails only when this runs.
		View view = LayoutInflater.from(context).inflate(
				VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_recommend_favorites_item"), null);
		shopIcon = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_shop_icon"));
		shopName = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_shopName"));
		distanceView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_dist"));
		addressView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_address"));
		recommendHolderText = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_recommend_holder_notimg"));
		searchAddLayout = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_search_add"));
		favoriteButton = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_list_favorites_add"));
		favoriteLayout = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_list_favorites_add_ll"));
		return view;
	}
	
	public void bindShopItem(final int position,final ShopItem shopItem) {
		// Any non-null tag (the string "true" or the Integer 1, both set below) picks the added
		// text. For a non-null shopItem, checkShopItemIsFavorited2 later overwrites this text
		// through setFavoriteButton.
		if(favoriteButton.getTag() != null){
			favoriteButton.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_home_fav_sucess")));
		}else{
			favoriteButton.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_detail_text_favorite")));
		}
		if(shopItem != null){
	    	String shopNames = shopItem.getName();
	    	// The add/search layout is hidden only when the shop has no dial number and no
	    	// telephone entries.
	    	if((shopItem.getDialNum() == 0 && (shopItem.getTels() == null || shopItem.getTels().length == 0))){
	    		searchAddLayout.setVisibility(View.GONE);
	    	}else{
				 searchAddLayout.setVisibility(View.VISIBLE);
			}
			if (shopNames != null) {
				shopName.setText(shopNames);
			} else {
				shopName.setText("");
			}
			// A tuan value of 1 puts a badge to the right of the name. The else branch clears the
			// badge so one from an earlier bind of this holder does not remain.
			if (shopItem.getTuan() == 1) {
				Drawable drawable = mContext.getResources().getDrawable(
						VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_icon_tg"));
				shopName.setCompoundDrawablePadding(1);
				shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			} else {
				shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			int distance = shopItem.getDist();
			// Distance is in metres. -1 and 0 show nothing. 1 to 1000 show metres, so 850 gives
			// "850m". 1001 to 100000 show kilometres with two decimals in the default locale, so
			// 2500 gives "2.50km". Anything above 100000 is blank, and other negative values fall
			// to the metres branch.
			if (distance != -1 && distance != 0) {
				if (distance > 1000 && distance <= 100000) {
					distanceView.setText(String.format("%.2f", distance / 1000f) + "km");
				} else if (distance > 100000) {
					distanceView.setText("");
				} else {
					distanceView.setText(distance + "m");
				}
			} else {
				distanceView.setText("");
			}
			// Despite its name, addressView shows a phone number: the dial number if it is
			// non-zero, otherwise the first telephone, otherwise the view is hidden.
			if(shopItem.getDialNum() != 0){
				addressView.setText(shopItem.getDialNum() + "");
				addressView.setVisibility(View.VISIBLE);
			}else if(shopItem.getTels() != null && shopItem.getTels().length >= 1){
				addressView.setVisibility(View.VISIBLE);
				addressView.setText(shopItem.getTels()[0].getTelNum() + "");
			}else{
				addressView.setVisibility(View.GONE);
			}
			String imageUrl = shopItem.getLogo();
			if (imageUrl != null && !"".equals(imageUrl)) {
				// A logo value that does not start with "http" is treated as a file name and gets
				// a fixed base URL prefix; https URLs also match "http" and pass through
				// unchanged.
				if (!imageUrl.startsWith("http")) {
					imageUrl = "http://cdn.example/logo/100/" + imageUrl;
				}
				// The item is stored on the icon so the loading callbacks can read the item
				// currently bound to this row.
				shopIcon.setTag(shopItem);
				final String logoUrl = imageUrl;
				imageLoader.displayImage(imageUrl, shopIcon, options, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						 // Shows the item's placeholder, including the text overlay, while the
						 // bitmap loads.
						 ImageUtils.setShopPlaceholder(mContext, (ShopItem) shopIcon.getTag(), shopIcon, recommendHolderText);
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// On failure with a known shop id, a second load reads the offline logo
						// file named by that id. That second load has no listener, so a further
						// failure does not restore the placeholder.
						if (shopItem.getId() == null || "null".equals(logoUrl)) {
							 ImageUtils.setShopPlaceholder(mContext, (ShopItem) shopIcon.getTag(), shopIcon, recommendHolderText);
						} else {
							String uri = "file:///"+AppConfig.offlineDataDir+"logo/" + shopItem.getId();
							imageLoader.displayImage(uri, shopIcon, options);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The text placeholder is hidden once a bitmap arrives, unless the tagged
						// item's logo is null or empty.
						if ((shopIcon.getTag() != null && ((ShopItem) shopIcon.getTag()).getLogo() == null)
								|| ((ShopItem) shopIcon.getTag()).getLogo().equals("")) {
							 ImageUtils.setShopPlaceholder(mContext, (ShopItem) shopIcon.getTag(), shopIcon, recommendHolderText);
						} else {
							recommendHolderText.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						// The identity check restores the placeholder only if the icon is still
						// tagged with this bind's item, so a cancelled older load cannot overwrite
						// a newer row.
						if (shopIcon.getTag() == shopItem) {
							ImageUtils.setShopPlaceholder(mContext, (ShopItem) shopIcon.getTag(), shopIcon, recommendHolderText);
						}
					}

				});
			} else {
				shopIcon.setTag(shopItem);
				 // With no logo, the placeholder is drawn directly and no load starts.
				 ImageUtils.setShopPlaceholder(mContext, (ShopItem) shopIcon.getTag(), shopIcon, recommendHolderText);
			}
			/** 判断该商户是否有收藏 **/
			Logger.i(TAG, "调用 checkShopItemIsFavorited(shopItem);");
			// Restores the button's added or add state from the favourites store each time the row
			// is bound.
			checkShopItemIsFavorited2(shopItem);
			favoriteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Up to three events go out per click. This one always fires. The type event
					// fires only for a non-empty first letter, with keyword 1 or 2 when that
					// letter equals one of two localized strings and 3 otherwise. The status event
					// carries the shop id and first telephone number when present.
					UserLog userLog = new UserLog();
					userLog.setLogid("top100Page_btnClick_FavoritesAdd");
					AnalyticsReporter.report(userLog);
					
					if(shopItem != null){
						if(shopItem.getFirstLetter() != null && shopItem.getFirstLetter().length() > 0){
							UserLog userLog1 = new UserLog();
							userLog1.setLogid("top100Page_btnClick_FavoritesAddType");
							if(shopItem.getFirstLetter().equals(mContext.getString(VelrotoResourceMap.getStringId(mContext, "superyellowpage_top100_mobile_telephone_operator")))){
								userLog1.setKeyword("1");
							}else if(shopItem.getFirstLetter().equals(mContext.getString(VelrotoResourceMap.getStringId(mContext, "superyellowpage_top100_common_number")))){
								userLog1.setKeyword("2");
							}else{
								userLog1.setKeyword("3");
							}
							AnalyticsReporter.report(userLog1);
						}
					}
					
					
					if(shopItem!=null){
						UserLog userLog2 = new UserLog();
						userLog2.setLogid("sid_click_fav_status");
						userLog2.setKeyword("add");
						if(shopItem.getId()!=null){
							userLog2.setNumber(shopItem.getId());
						}
						if(shopItem.getTels()!=null&&shopItem.getTels().length>0&&shopItem.getTels()[0]!=null&&shopItem.getTels()[0].getTelNum()!=null){
							
							userLog2.setCid(shopItem.getTels()[0].getTelNum());
						}
						AnalyticsReporter.report(userLog2);
					}
					
					// The UI switches to the disabled added look before the database writes, which
					// run synchronously on the click thread.
					setFavoriteButton(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_added"),
							Color.parseColor("#bababa"), false);
					// Replaces the Integer 1 that setFavoriteButton just stored; either non-null
					// value makes the next bind start with the added text.
					favoriteButton.setTag("true");
					// The favourite is saved with the un-recommend flag from Constant.
					mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
					
					//在识别库中标记为已收藏
					RecognitionTelephone mRecognitionTelephone=recognizeDaoBiz.queryTelephone(shopItem.getId());
					// The recognition record is matched by shop id. If none exists, one is built
					// from the shop with favourites set to 1 and inserted. A record with
					// favourites 0 is updated to 1. A record already at 1 is left as it is.
					if (mRecognitionTelephone==null) {
						Logger.i(TAG, "mRecognitionTelephone==null");
						mRecognitionTelephone = shopItem.toRecognitionTelephone(mContext);
						mRecognitionTelephone.setFavorites(1);
						Logger.i(TAG, "RecognitionTelephone:"+mRecognitionTelephone.toString());
						recognizeDaoBiz.insert(mRecognitionTelephone);
					}else if (mRecognitionTelephone!=null&&mRecognitionTelephone.getFavorites()==0) {
						Logger.i(TAG, "mRecognitionTelephone!=null&&mRecognitionTelephone.getFavorites()==0");
						mRecognitionTelephone.setFavorites(1);
						Logger.i(TAG, "mRecognitionTelephone:"+mRecognitionTelephone.toString());
						recognizeDaoBiz.update(mRecognitionTelephone);
					}
				}
			});
		}
	}	

	/**判断这个商户是否有收藏
	 * @param item
	 */
	private void checkShopItemIsFavorited2(final ShopItem item) {
		Logger.i(TAG, "checkShopItemIsFavorited(final ShopItem item)  boolean isFavorite = false;");
		boolean isFavorite = false;
		// Only a stored record whose delete state equals FAVORITES_SHOP_UN_DELETE counts as
		// favourited. A missing record leaves the button enabled.
		FavoritesShop mFavoritesShop=mFavoritesShopDaoBiz.queryFavoritesShop(item);
		// A null item, or no stored record, leaves isFavorite false and the button enabled.
		if(item != null){
        	if( mFavoritesShopDaoBiz.queryFavoritesShop(item) != null){
        		if(mFavoritesShop.getIsDelete() == Constant.FAVORITES_SHOP_UN_DELETE){
        			isFavorite = true;
        		}
        	}
        }
    	// A favourited shop gets a grey, disabled added button; any other shop gets an orange,
    	// enabled add button.
    	if(isFavorite){
			setFavoriteButton(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_added"),
					Color.parseColor("#bababa"), false);
			favoriteButton.setTag("true");
		}else{
			setFavoriteButton(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_add"),
					Color.parseColor("#ff5e3a"), true);
		}
	}
	/**
	 * colorId takes a colour value such as Color.parseColor output, not a resource id. The
	 * background is cleared before the new drawable is set. Disabling also sets the added text and
	 * tag 1, and enabling sets the favourite text.
	 */
	private void setFavoriteButton(int drawableRId, int colorId, boolean enableButton){
		favoriteLayout.setBackgroundDrawable(null);
		favoriteButton.setTextColor(colorId);
		favoriteLayout.setBackgroundDrawable(mContext.getResources().getDrawable(drawableRId));
		favoriteButton.setEnabled(enableButton);
		if(!enableButton){
			favoriteButton.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_home_fav_sucess")));
			favoriteButton.setTag(1);
		}else{
			favoriteButton.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_detail_text_favorite")));
		}
	}
	private void initImageLoader() {
		// Images are cached in memory and on disk. ImageLoader.getInstance returns the library's
		// shared singleton, which must already be initialised with a configuration before
		// displayImage is called.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
	}

}
