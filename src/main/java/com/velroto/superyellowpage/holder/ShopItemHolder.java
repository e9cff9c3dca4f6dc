/*
 * Binds a ShopItem to a search-result row: name with an optional tuan icon, a distance or
 * call-count line, address, logo, average price and rating. The logo goes through a chain of
 * sources: the remote URL, then a local offline file named by the shop id, then
 * ImageUtils.setShopPlaceholder. The view's tag records which shop the row shows, so late
 * callbacks can check it. initOptions runs from the constructor and prepares the image options and
 * loader before any bind. Each view is set or hidden on every bind, so a recycled row carries
 * nothing over from its previous shop.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.ImageUtils;

import java.io.File;

public class ShopItemHolder extends BaseHolder {
	private static final String TAG = "ShopItemHolder";
	
	/**
	 * When true, the secondary line shows distance; when false, it shows how many people called.
	 */
	private boolean showDistance = true;

	private Context context;

	private ImageView logoView, tuanView;

	private TextView nameView, distanceView, addressView, recommendView, priceView;

	private RatingBar ratingBar;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	private LinearLayout dianpingLayout;

	private RelativeLayout addButtonLayout;

	public ShopItemHolder(Context ctx) {
		super(ctx);
		context = ctx;
		initOptions();
	}

	@Override
	public void renderView(int position, Object obj) {
		ShopItem shopItem = (ShopItem)obj;
		bindShopItem(position, shopItem);
	}
	
	@Override
	protected View initView(Context ctx) {
		View convertView = LayoutInflater.from(ctx).inflate(VelrotoResourceMap.getLayoutId(ctx, "velroto_superyellowpage_list_search_item"), null);
		logoView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_iv_shop_icon"));
		tuanView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_iv_tuan"));
		nameView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_shopName"));
		distanceView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_dist"));
		addressView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_address"));
		recommendView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_text_recommend_holder_notimg"));
		dianpingLayout = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_ll_search_dianping"));
		ratingBar = (RatingBar) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_rb_search_scroe"));
		priceView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_tv_search_price"));

		addButtonLayout = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_rl_search_add"));

		return convertView;
	}
	
	public void bindShopItem(final int position, final ShopItem shopItem) {
		
			if (shopItem != null) {
				String shopName = shopItem.getName();
				// The add area shows when the distance is known (neither -1 nor 0) and at most
				// 100000, or when there is an address; dist 150000 with an empty address therefore
				// hides it.
				if ((shopItem.getDist() != -1 && shopItem.getDist() != 0 && shopItem.getDist() <= 100000)
						|| !TextUtils.isEmpty(shopItem.getAddress())) {
					addButtonLayout.setVisibility(View.VISIBLE);
				} else {
					addButtonLayout.setVisibility(View.GONE);
				}

				if (shopName != null) {
					nameView.setText(shopName);
				} else {
					nameView.setText("");
				}
				// A tuan value of 1 puts an icon at the right of the name; any other value clears
				// it, so a reused row does not keep an earlier shop's icon.
				if (shopItem.getTuan() == 1) {
					Drawable drawable = context.getResources().getDrawable(
							VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_icon_tg"));
					nameView.setCompoundDrawablePadding(1);
					nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				} else {
					nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}

				if (showDistance) {
					int distance = shopItem.getDist();
					if (distance != -1 && distance != 0) {
						// Distance is in metres. Above 1000 and up to 100000 it shows kilometres
						// with two decimals, so 2500 gives 2.50km; 1000 or less shows metres, such
						// as 800m. Above 100000, and for the -1 or 0 markers, the line is blank.
						// String.format uses the default locale, so the decimal separator follows
						// it.
						if (distance > 1000 && distance <= 100000) {
							String km = String.format("%.2f", 1.0f * distance / 1000);
							distanceView.setText(km.concat("km"));
						} else if (distance > 100000) {
							distanceView.setText("");
						} else {
							distanceView.setText(distance + "m");
						}
					} else {
						distanceView.setText("");
					}
				} else {
					int dialnum = shopItem.getDialNum();
					if (dialnum > 0) {
						// Call counts above 10000 are shown in units of ten thousand with one
						// decimal, so 25000 gives 2.5. Counts from 1 to 10000 are shown whole, and
						// zero or below blanks the line.
						if (dialnum > 10000) {
							String s = String.format("%.1f", 1.0f * dialnum / 10000);
							distanceView.setText(s.concat("万人 拨打"));

						} else {
							distanceView.setText(dialnum + "人 拨打");
						}
					} else {
						distanceView.setText("");
					}
				}

				if (shopItem.getAddress() != null && shopItem.getAddress().length() > 0) {
					addressView.setText(shopItem.getAddress());
					addressView.setVisibility(View.VISIBLE);
				} else {
					addressView.setVisibility(View.GONE);
				}
				if (shopItem.getLogo() != null && !"".equals(shopItem.getLogo())) {
					Logger.i(TAG, "有图标");
					
					String logoUrl = shopItem.getLogo();
					
					if (!logoUrl.startsWith("http")) {
						logoUrl = "http://s.logo-cdn.example/logo/100/".concat(logoUrl);
					}
					
					// Tagging the view with this shop lets the callbacks below tell which shop the
					// row shows when a load finishes.
					logoView.setTag(shopItem);
					
					final String logoUrlFrontChanged = logoUrl;
					imageLoader.displayImage(logoUrl, logoView, options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String uri, View view) {

								}

								@Override
								public void onLoadingFailed(String uri, View view,
										FailReason reason) {
									// fall back to the locally stored logo before showing the placeholder
									if (shopItem.getId() != null
											&& !"null".equals(logoUrlFrontChanged)) {
										// The fallback path is the offline data directory, then
										// logo/, then the shop id; when that load also fails, the
										// placeholder is drawn.
										String logoImageurl = "file:///" + AppConfig.offlineDataDir
												+ "logo/" + shopItem.getId();
										imageLoader
												.displayImage(
														logoImageurl,
														logoView,
														options,
														new SimpleImageLoadingListener() {
															@Override
															public void onLoadingFailed(
																	String imageUri,
																	View view,
																	FailReason failReason) {
																ImageUtils
																		.setShopPlaceholder(
																				context,
																				(ShopItem) logoView
																						.getTag(),
																				logoView,
																				recommendView);
															}
														});

									} else {
										ImageUtils.setShopPlaceholder(context,
												(ShopItem) logoView.getTag(), logoView,
												recommendView);
									}

								}


								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									// A finished load shows the placeholder when the tagged shop
									// has no logo. Otherwise it hides the recommend text that an
									// earlier placeholder may have shown.
									if ((logoView.getTag() != null && ((ShopItem) logoView
											.getTag()).getLogo() == null)
											|| ((ShopItem) logoView.getTag()).getLogo().equals("")) {
										ImageUtils.setShopPlaceholder(context,
												(ShopItem) logoView.getTag(), logoView,
												recommendView);
									} else {
										recommendView.setVisibility(View.GONE);
									}

								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {
									// Identity check: a load cancelled because the view was
									// rebound to another shop must not draw this shop's
									// placeholder over the new row.
									if (logoView.getTag() == shopItem) {
										ImageUtils.setShopPlaceholder(context,
												(ShopItem) logoView.getTag(), logoView, recommendView);
									}
								}
							});

				} else {
                    // Setting the tag here as well keeps the cancel check above from matching an
                    // earlier shop once this row shows a logo-less shop.
                    logoView.setTag(shopItem);
					ImageUtils.setShopPlaceholder(context, (ShopItem) logoView.getTag(), logoView, recommendView);
				}


				// -----------添加点评和人均-----------
				if ((!TextUtils.isEmpty(shopItem.getPrice()) && parsePrice(shopItem.getPrice()) > 0)
						|| (!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() > 0)) {
					// Shown when the price parses above zero or the score is above zero. A
					// non-numeric price counts as zero.
					dianpingLayout.setVisibility(View.VISIBLE);
				} else {
					dianpingLayout.setVisibility(View.GONE);
				}

				// When a score is also present, the price text is prefixed by two spaces to
				// separate it from the rating.
				if (!TextUtils.isEmpty(shopItem.getPrice()) && parsePrice(shopItem.getPrice()) > 0) {
					priceView.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() > 0) {
						priceView.setText("  " + "人均：" + shopItem.getPrice() + "元");
					} else {
						priceView.setText("人均：" + shopItem.getPrice() + "元");
					}
				} else {
					priceView.setVisibility(View.GONE);
				}
				// Rating and price visibility are decided separately, so either can show alone
				// inside the visible dianping layout.
				if (!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() > 0) {
					ratingBar.setVisibility(View.VISIBLE);
					ratingBar.setRating(shopItem.getScore());
				} else {
					ratingBar.setVisibility(View.GONE);
				}

			}
		
	}

	/**
	 * Returns the price as a float, or 0 for text that is not a number, so 35 gives 35.0 and 30-50
	 * gives 0. A null argument makes Float.parseFloat throw NullPointerException, which is not
	 * caught, so callers check for empty text first.
	 */
	public static float parsePrice(String price) {
		try {
			return Float.parseFloat(price);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Must run after context is assigned, as the constructor does, because the drawable lookups
	 * need it. One default list icon serves for loading, empty URI and failure, and the cache
	 * directory is only logged.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))
				.showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))
				.showImageOnFail(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getCacheDirectory(context);
		Log.e(TAG, "cacheDir path=" + cacheDir.getAbsolutePath());
	}

}
