/*
 * Binds one cell of a favorites shop grid, which shows either a trailing "add" button or a shop's
 * logo and name. The constructor builds image options that use one placeholder drawable for
 * loading, an empty URI and failure, with memory and disk caching. initView must run before
 * renderView, because it looks up the views that binding later fills. renderView casts the data to
 * ShopItem and passes it to bindItem. For a shop, the logo is tried from its URI, then from a
 * local offline file, then the shop placeholder is shown.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.activity.Top100Activity;
import com.velroto.superyellowpage.adapter.ShopGridAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.ImageUtils;

public class FavoritesShopHolder extends BaseHolder {
	private View itemView;
	private RoundedImageView logoView;
	private RoundedImageView logoShadowView;
	private TextView noImageView;
	private TextView titleView;
	private int position = -1;
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private ShopGridAdapter dataAdapter;
	
	public FavoritesShopHolder(Context context, ShopGridAdapter dataAdapter) {
		super(context);
		this.context = context;
		int placeHolderId = VelrotoResourceMap.getDrawableId(context, "ic_contact_picture_holo_light");
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(placeHolderId)
		.showImageForEmptyUri(placeHolderId)
		.showImageOnFail(placeHolderId).cacheInMemory(true)
		.cacheOnDisk(true).build();
		imageLoader = ImageLoader.getInstance();
		this.dataAdapter = dataAdapter;
	}

	@Override
	protected View initView(Context context) {
		itemView = View.inflate(context, VelrotoResourceMap.getLayoutId(context,
				"superyellowpage_view_favorites_shop_item"), null);
		logoView = (RoundedImageView) itemView.findViewById(VelrotoResourceMap.getViewId(
				context, "superyellowpage_tv_favorities_shop_logo"));
		logoShadowView = (RoundedImageView) itemView.findViewById(VelrotoResourceMap
				.getViewId(context, "superyellowpage_tv_favorities_shop_logo_shadow"));
		noImageView = (TextView)itemView
				.findViewById(VelrotoResourceMap.getViewId(context,
						"velroto_superyellowpage_text_viewfavoritesshop_holder_notimg"));
		titleView = (TextView) itemView.findViewById(VelrotoResourceMap.getViewId(
				context, "superyellowpage_tv_favorities_shop_title"));
		return itemView;
	}
	
	/**
	 * Only the final position counts, and only while the adapter reports room. For example, with
	 * getCount() 5 and hasRoom() true, position 4 is the add cell; with hasRoom() false, all five
	 * cells are shops.
	 */
	private boolean isLastItem(int position) {
		int count = dataAdapter.getCount();
		return dataAdapter.hasRoom() && position == count - 1;
	}

	@Override
	public void renderView(int position, Object objectData) {
		ShopItem item = (ShopItem) objectData;
		bindItem(position, item);
	}

	public void bindItem(int position, final ShopItem shopItem) {
		if (isLastItem(position)) {
			logoView.setBackgroundDrawable(itemView.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,
							"superyellowpage_home_favorites_btn_add")));
			// The view is reused across bindings, so shop-specific state is reset here: the
			// shadow, any pending logo load, the image, the no-image text and the title.
			logoShadowView.setVisibility(View.GONE);
			// Without cancelling, a logo still loading for a shop previously bound to this view
			// could arrive later and cover the add button.
			imageLoader.cancelDisplayTask(logoView);
			logoView.setImageDrawable(null);
			noImageView.setVisibility(View.GONE);
			titleView.setText("");
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 埋点
					UserLog userLog = new UserLog();	userLog.setLogid("homepage_favorites_itemclick_openTop100Page");
					AnalyticsReporter.report(userLog );
					AuthenticationManager authManager = LogicBizFactory.init()
							.createAuthenticationManager();
					Intent intent = new Intent();
					intent.setClass(context, Top100Activity.class);
					// Top100Activity is started in both branches with a different isauthed extra.
					// When checkAuth fails, the auth activity is started after it.
					if (authManager.checkAuth(context)) {
						// 已经登录
						intent.putExtra("isauthed", false);
						context.startActivity(intent);
					} else {
						intent.putExtra("isauthed", true);
						context.startActivity(intent);
						authManager.startAuthActivity(context);
					}
				}
			});
		} else {
			// A shop cell opens that shop's detail screen through the yellow page API.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
                    VelrotoApiFactory.createYellowPageApi(context).startDetailActivity(context, shopItem);
				}
			});
			// Clears the add-button background that a previous binding of this view may have left.
			logoView.setBackgroundDrawable(null);
			imageLoader.displayImage(shopItem.getLogo(),
					logoView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							// Without an id there is no local file name to try, and a logo stored
							// as the literal text "null" counts as no logo. Both cases go straight
							// to the shop placeholder.
							if(shopItem.getId() == null || "null".equals(shopItem.getLogo())) {
								ImageUtils.setShopPlaceholder(context, shopItem, logoView, noImageView);
								return;
							}
							
							// fall back to the locally stored logo
							String localUri = "file:///"+AppConfig.offlineDataDir+"logo/"+shopItem.getId();
							imageLoader.displayImage(localUri, logoView, options, new SimpleImageLoadingListener(){
								@Override
								public void onLoadingComplete(
										String imageUri, View view,
										Bitmap loadedImage) {
									noImageView.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									ImageUtils.setShopPlaceholder(context, shopItem, logoView, noImageView);
								}
							});
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// A completed load whose shop has a null or empty logo URI is given
							// the shop placeholder instead of being treated as a real logo.
							if (shopItem == null || shopItem.getLogo() == null
									|| shopItem.getLogo().equals("")) {
								ImageUtils.setShopPlaceholder(context, shopItem, logoView, noImageView);
							} else {
								noImageView.setVisibility(View.GONE);
							}
						}
					});
			// The title is cleared when the name is empty, so a reused view does not keep the
			// previous shop's name.
			if(!TextUtils.isEmpty(shopItem.getName())) {
				titleView.setText(shopItem.getName());
			} else {
				titleView.setText("");
			}
		}
	}
	
}
