/*
 * Renders one tile of the extended nearby grid from a NearBy entry: its title and its remote icon.
 * When the title matches a known tile label, the matching category drawable serves as the
 * placeholder. Unlike NearByHolder, it attaches no click listener and pairs twelve category
 * drawables with a separate tile string array. The constructor builds the label-to-drawable map
 * and generic options once, and renderView replaces those options for each entry that has an icon.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.NearBy;

import java.util.HashMap;

public class NearByMoreHolder extends BaseHolder<NearBy> {
	
	private HashMap<String, Integer> defautlResMap = new HashMap<>();
	private DisplayImageOptions options; // DisplayImageOption
	private ImageView iv;
	private TextView tv;
	private int catResId;
	private int[] defaultRes;
	private String[] defaultIcon;
	private Context mContext;
	
	public NearByMoreHolder(Context context) {
		super(context);
		mContext = context;
		defaultIcon = mContext.getResources().getStringArray(
				VelrotoResourceMap.getStringArray(mContext,
						"velroto_superyellowpage_main_nearby_more_tiles"));
		defaultRes = new int[] {
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_food"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_hotel"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_bank"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_ktv"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_movie"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_supermarket"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_ticket"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_hospital"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_dental"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_pharmacy"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_4s"),
				VelrotoResourceMap.getDrawableId(mContext,
						"yellowpage_nearbymore_item_gasstation") };
		// Labels and drawables are paired by index, so the more-tiles array must hold at most
		// twelve entries, or defaultRes[i] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < defaultIcon.length; i++) {
			defautlResMap.put(defaultIcon[i], defaultRes[i]);
		}
		// This generic placeholder is used until renderView builds per-title options.
		catResId = VelrotoResourceMap.getDrawableId(mContext,
				"velroto_superyellowpage_sicon_default");
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(catResId).showImageForEmptyUri(catResId)
				.showImageOnFail(catResId).cacheInMemory(true)
				.cacheOnDisk(true).build();

	}

	@Override
	protected View initView(Context context) {
		View nearbyItemView = View
				.inflate(context,
						VelrotoResourceMap.getLayoutId(
								context,
								"velroto_superyellowpage_home_header_grid_nearby"),
						null);
		iv = (ImageView) nearbyItemView.findViewById(VelrotoResourceMap
				.getViewId(context,
						"velroto_superyellowpage_head_nearby_itemImage"));
		tv = (TextView) nearbyItemView.findViewById(VelrotoResourceMap.getViewId(
				context, "velroto_superyellowpage_head_nearby_itemtitle"));
		return nearbyItemView;
	}

	@Override
	public void renderView(int position, NearBy entity) {
		// A null entry leaves the recycled view's title and image unchanged.
		if (entity == null) {
			return;
		}
		
		String logo = entity.getIcon();
		// A null or empty icon skips the load entirely. A relative name gets the static logo base
		// prefixed, so "bank.png" becomes .../logo/100/bank.png.
		if(logo != null && !"".equals(logo)){
			if(!logo.startsWith("http")){
				logo = "https://static.yellowpage.example/logo/100/" + logo;
			}
			
			int code;
			int _default = VelrotoResourceMap.getDrawableId(mContext,
					"velroto_superyellowpage_sicon_default");
			
			// A title matching a tile label picks that category's drawable; for example, the sixth
			// label maps to the supermarket drawable. Any other title keeps the generic default.
			if (defautlResMap.get(entity.getTitle()) != null) {
				_default = defautlResMap.get(entity.getTitle());
			}
			
			code = _default;
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(code).showImageForEmptyUri(code)
					.showImageOnFail(code).cacheInMemory(true)
					.cacheOnDisk(true).build();

			ImageLoader.getInstance().displayImage(logo, iv, options);
		
		}
		// The title is set even when no icon was loaded.
		tv.setText(entity.getTitle());
		
	}

}
