/*
 * Shows one ShopItem as a list row. initView inflates the category item layout and keeps its four
 * views, and renderView, called for each item, sets the two badges and the name and loads the logo
 * through the shared ImageLoader. The logo is tried from its own URL first, then from a file named
 * by the item id under the logo folder of Constant.APP_DB_PATH, and otherwise falls back to a
 * bundled icon.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;

public class ListHolder extends BaseHolder<ShopItem> {
	private ImageView iv_shop_logo;
	private TextView tv_shopName;
	private ImageView iv_tuan;
	private ImageView iv_hight_light;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	private int loadingDrawableRes;
	private Context context;

	public ListHolder(Context context) {
		super(context);
		this.context = context;

		mImageLoader = ImageLoader.getInstance();

	}

	@Override
	protected View initView(Context context) {
		View v = LayoutInflater.from(context).inflate(
				VelrotoResourceMap.getLayoutId(context,
						"velroto_superyellowpage_list_category_item"), null);
		iv_shop_logo = (ImageView) v.findViewById(VelrotoResourceMap
				.getViewId(context, "velroto_superyellowpage_iv_shop_icon"));
		tv_shopName = (TextView) v.findViewById(VelrotoResourceMap.getViewId(
				context, "velroto_superyellowpage_tv_shopName"));
		iv_tuan = (ImageView) v.findViewById(VelrotoResourceMap.getViewId(
				context, "velroto_superyellowpage_iv_tuan"));
		iv_hight_light = (ImageView) v.findViewById(VelrotoResourceMap
				.getViewId(context, "velroto_superyellowpage_iv_hight_light"));
		return v;
	}

	@Override
	public void renderView(int position, final ShopItem si) {
		// Only a tuan value of exactly 1 shows this badge, and both branches set visibility so
		// nothing from an earlier item stays shown.
		if (si.getTuan() == 1) {
			iv_tuan.setVisibility(View.VISIBLE);
		} else {
			iv_tuan.setVisibility(View.GONE);
		}
		if (si.isHightLight()) {
			iv_hight_light.setVisibility(View.VISIBLE);
		} else {
			iv_hight_light.setVisibility(View.GONE);
		}
		String name = si.getName();
		if (name != null) {
			tv_shopName.setText(name);
			tv_shopName.setVisibility(View.VISIBLE);
		} else {
			// A null name hides the view instead of clearing it, so any older text remains but is
			// not visible.
			tv_shopName.setVisibility(View.GONE);
		}
		// The default icon is used while loading, for an empty URI and on failure, and the options
		// cache images in memory and on disk.
		loadingDrawableRes = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_list_icon_default");
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingDrawableRes)
				.showImageForEmptyUri(loadingDrawableRes)
				.showImageOnFail(loadingDrawableRes).cacheInMemory(true)
				.cacheOnDisk(true).build();
		final String logo = si.getLogo();
		// A remote load is tried only when the logo is non-null, non-empty and not the literal
		// text "null".
		if (logo != null && !"".equals(logo) && !"null".equals(logo)) {
			mImageLoader.displayImage(logo, iv_shop_logo, options,
					new SimpleImageLoadingListener() {

						// Only the failure callback changes what is shown; the others do nothing.
						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

						}

						// Retries from the local logo file when the item has an id, otherwise
						// shows the bundled icon; the retry has no listener, so a second failure
						// just shows the fail image from options.
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							// fall back to the locally stored logo
							if (si.getId() != null && !"null".equals(logo)) {
								String url = "file:///" + Constant.APP_DB_PATH
										+ "logo/" + si.getId();
								mImageLoader.displayImage(url, iv_shop_logo,
										options);
							} else {
								iv_shop_logo
										.setImageResource(VelrotoResourceMap
												.getDrawableId(context,
														"velroto_superyellowpage_icon_more"));
							}
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}
					});
		} else if (si.getId() != null && !"null".equals(logo)) {
			// Reached when the logo is null, empty or "null". A "null" logo fails the check above
			// and gets the bundled icon, while a null or empty logo with an id loads the local
			// file directly.
			String url = "file:///" + Constant.APP_DB_PATH + "logo/"
					+ si.getId();
			mImageLoader.displayImage(url, iv_shop_logo, options);
		} else {
			iv_shop_logo.setImageResource(VelrotoResourceMap.getDrawableId(
					context, "velroto_superyellowpage_icon_more"));
		}

	}

}
