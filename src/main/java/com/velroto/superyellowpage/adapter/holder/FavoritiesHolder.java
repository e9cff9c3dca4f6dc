/*
 * Binds one ShopItem to a favourites grid cell whose views are found by resource name, and turns
 * the adapter's last cell into an add button while the adapter's hasRoom() is true. For a shop
 * cell, renderView loads the logo through the shared ImageLoader with a placeholder drawable. When
 * that load fails, it retries from a local file named by the shop id. If no picture can be shown,
 * it hands the views to DrawableUtils.setImageIsRandom. Cells are recycled, so each render resets
 * the click listener, background, image and title left by the previous item.
 */
package com.velroto.superyellowpage.adapter.holder;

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
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.activity.Top100Activity;
import com.velroto.superyellowpage.adapter.ShopGridAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;

public class FavoritiesHolder extends BaseHolder<ShopItem> {

	private RoundedImageView mCircleImageViewShadow;
	private RoundedImageView mCircleImageView;
	private TextView mTextNotIcon;
	private Context context;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private ImageLoader mImageLoader; // 获取到ImageLoader的实例

	private TextView shopItemTitle;
	private ShopGridAdapter mFavoritiesAdapter;
	private View contentView;

	private int dataCount = -1;

	public FavoritiesHolder(Context context, ShopGridAdapter adapter) {
		super(context);
		this.context = context;
		// The drawable is looked up by name, and its id becomes the placeholder for the loading,
		// empty-URI and failure states below.
		int catResId = VelrotoResourceMap.getDrawableId(context,
				"ic_contact_picture_holo_light");
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(catResId)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(catResId)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(catResId)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				// 创建配置过的DisplayImageOption对象
				.build();

		// This is the library's process-wide singleton, so its memory and disk caches are shared
		// with every other holder.
		mImageLoader = ImageLoader.getInstance();

		// The adapter is kept so that getCount() and hasRoom() are read at render time, and the
		// add cell follows the adapter's current size.
		mFavoritiesAdapter = adapter;
	}

	@Override
	protected View initView(Context context) {
		// The view is inflated with a null parent; the returned view is the one renderView
		// reconfigures on every bind.
		contentView = View.inflate(context, VelrotoResourceMap
				.getLayoutId(context, "superyellowpage_view_favorites_shop_item"), null);
		mCircleImageView = (RoundedImageView) contentView
				.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_tv_favorities_shop_logo"));
		mCircleImageViewShadow = (RoundedImageView) contentView
				.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_tv_favorities_shop_logo_shadow"));
		mTextNotIcon = (TextView) contentView
				.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_viewfavoritesshop_holder_notimg"));
		shopItemTitle = (TextView) contentView
				.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_tv_favorities_shop_title"));
		return contentView;
	}

	/**
	 * True only for the last position, and only while the adapter's hasRoom() is true.
	 * With count 5 that is position 4; with count 0 no position matches.
	 */
	private boolean isSHowAddItem(int position) {
		int count = mFavoritiesAdapter.getCount();
		boolean isCurrentItem = (mFavoritiesAdapter.hasRoom()) ? (position == (count - 1))
				: false;
		return isCurrentItem;
	}

	@Override
	public void renderView(int position, final ShopItem shopItem) {
		// This is the add-button branch; it returns early so none of the shop logo or title logic
		// runs for this position.
		if (isSHowAddItem(position)) {
			mCircleImageView
					.setBackgroundDrawable(contentView
							.getResources()
							.getDrawable(
                            VelrotoResourceMap.getDrawableId(context,
                                    "superyellowpage_home_favorites_btn_add")));
			mCircleImageViewShadow.setVisibility(View.GONE);
			// Cancelling any logo load still pending for this recycled view keeps a late shop
			// image from replacing the add button; the image is then cleared so only the
			// background shows.
			mImageLoader.cancelDisplayTask(mCircleImageView);
			mCircleImageView.setImageDrawable(null);
			mTextNotIcon.setVisibility(View.GONE);
			shopItemTitle.setText("");
			contentView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click is logged before any navigation starts.
					UserLog log = new UserLog();
					log.setLogid("homepage_favorites_itemclick_openTop100Page");
					VelrotoAnalyticsAgent.analyticAction(log);
					AuthenticationManager authManager = LogicBizFactory.init().createAuthenticationManager();
					Intent intent = new Intent();
					intent.setClass(context, Top100Activity.class);
					// When checkAuth returns true, the extra is false and only Top100Activity
					// starts. Otherwise the extra is true, and the authentication screen is
					// started right after Top100Activity, so it opens on top of it.
					if (authManager.checkAuth(context)) {
						intent.putExtra("isauthed", false);
						context.startActivity(intent);
					} else {
						intent.putExtra("isauthed", true);
						context.startActivity(intent);
						authManager.startAuthActivity(context);
					}
				}
			});
			return;
		}
		// 点击某个收藏商家执行动作
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VelrotoApiFactory.createYellowPageApi(context).startDetailActivity(context, shopItem);
			}
		});
		// This removes the add-button background that a recycled add cell may have left.
		mCircleImageView.setBackgroundDrawable(null);
		// 根据商家logo获取图片资源
		mImageLoader
				.displayImage(shopItem.getLogo(), mCircleImageView, options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								if (shopItem.getId() != null
										&& !"null".equals(shopItem.getLogo())) {
									String imageUri1 = "file:///"
											+ Constant.APP_DB_PATH + "logo/"
											+ shopItem.getId();
									mImageLoader
											.displayImage(
													imageUri1,
													mCircleImageView,
													options,
													new SimpleImageLoadingListener() {
														@Override
														public void onLoadingComplete(
																String imageUri,
																View view,
																Bitmap loadedImage) {
															// The local file loaded, so the fallback text shown
															// by an earlier render is hidden.
															mTextNotIcon
																	.setVisibility(View.GONE);
														}

														// This is the second failure: neither the remote
														// logo nor the local file could be shown.
														@Override
														public void onLoadingFailed(
																String imageUri,
																View view,
																FailReason failReason) {
															// 设置商家logo图片缺失时的随机齿轮图片和商家首字
															DrawableUtils
																	.setImageIsRandom(
																			context,
																			shopItem,
																			mCircleImageView,
																			mTextNotIcon);
														}

													});
								} else {
									// 设置商家logo图片缺失时的随机齿轮图片和商家首字
									DrawableUtils.setImageIsRandom(context,
											shopItem, mCircleImageView,
											mTextNotIcon);
								}
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// Because && binds tighter than ||, this reads as (item non-null
								// and logo null) or (logo empty). So an empty logo still gets the
								// fallback when this callback runs, and any other logo hides the
								// fallback text.
								if (shopItem != null
										&& shopItem.getLogo() == null|| shopItem.getLogo().equals("")) {
									// 设置商家logo图片缺失时的随机齿轮图片和商家首字
									DrawableUtils.setImageIsRandom(context,
											shopItem, mCircleImageView,
											mTextNotIcon);
								} else {
									mTextNotIcon.setVisibility(View.GONE);
								}
							}
						});

		// An empty or null name clears a title left from an earlier render.
		if (!(TextUtils.isEmpty(shopItem.getName()))) {
			shopItemTitle.setText(shopItem.getName());
		} else {
			shopItemTitle.setText("");
		}

	}
}
