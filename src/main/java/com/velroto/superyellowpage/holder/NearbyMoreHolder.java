/*
 * Binds a tile of the nearby "more" grid to a NearBy item, showing its title and either its remote
 * icon or a local icon chosen by title. The constructor maps a title array to twelve drawables by
 * index and prepares default image options. bindNearBy then rebuilds the options for each item so
 * that the title's icon becomes the loading and failure image. No tap handling is attached in this
 * holder.
 */
package com.velroto.superyellowpage.holder;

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

public class NearbyMoreHolder extends BaseHolder {

	private Context mContext;
	private int defaultIconId;

	private ImageView itemImage;

	private TextView itemTitle;

	private DisplayImageOptions options;

	private int[] tileIcons;
	
	private String[] tileTitles;
	
	/**
	 * Title-to-drawable map; a title absent from it falls back to the generic default icon.
	 */
	private HashMap<String, Integer> iconIdByTitle = new HashMap<String, Integer>();
	
	public NearbyMoreHolder(Context ctx) {
		super(ctx);
		mContext = ctx;
		tileTitles = mContext.getResources().getStringArray(
				VelrotoResourceMap.getStringArray(mContext, "velroto_superyellowpage_main_nearby_more_tiles"));
		
		tileIcons = new int[] {
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_food"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_hotel"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_bank"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_ktv"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_movie"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_supermarket"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_ticket"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_hospital"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_dental"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_pharmacy"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_4s"),
				VelrotoResourceMap.getDrawableId(mContext, "yellowpage_nearbymore_item_gasstation")
				};
		
		// Pairing by index requires the title array to hold at most twelve entries, one per
		// drawable above; a thirteenth throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<tileTitles.length; i++) {
			 iconIdByTitle.put(tileTitles[i], tileIcons[i]);
		}
		
	    defaultIconId = VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_sicon_default");
		// //////////////////////////添加ImageLoader////////////////////////////////////////////
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultIconId)
				.showImageForEmptyUri(defaultIconId).showImageOnFail(defaultIconId)
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
		// ////////////////////////////////////////////////////////////////////////////////////////////
	}

	@Override
	public void renderView(int position, Object obj) {
		NearBy nearBy = (NearBy)obj;
		bindNearBy(position, nearBy);
	}
	
	@Override
	protected View initView(Context ctx) {
		// It inflates the same layout and view ids as the header tile, so both holders render rows
		// the same way.
		View convertView = View.inflate(ctx, VelrotoResourceMap.getLayoutId(ctx, "velroto_superyellowpage_home_header_grid_nearby"), null);
		itemImage = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_head_nearby_itemImage"));
		itemTitle = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx, "velroto_superyellowpage_head_nearby_itemtitle"));
		return convertView;
	}
	
	public void bindNearBy(final int position, final NearBy nearBy) {
		if (nearBy == null) {
			return;
		}
		String icon = nearBy.getIcon();
		// Only a non-null, non-empty icon goes to the image loader. A relative path is appended to
		// the fixed logo base, while a value starting with http, including https, is used as it
		// is.
		if(icon != null && !"".equals(icon)) {
			if (!icon.startsWith("http")) {
				icon = "http://s.logo-cdn.example/logo/100/".concat(icon);
			}

			int icon_id = VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_sicon_default");
			if (iconIdByTitle.get(nearBy.getTitle()) != null) {
				icon_id = iconIdByTitle.get(nearBy.getTitle()); 
			}
			
			// Options are rebuilt per bind because the placeholder depends on this item's title.
			// For example, a title at index 2 of the array shows the third drawable while the URL
			// loads, and again if it fails.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(icon_id)
			.showImageForEmptyUri(icon_id).showImageOnFail(icon_id)
			.cacheInMemory(true).cacheOnDisk(true)
			.build();
			
			ImageLoader.getInstance().displayImage(icon, itemImage, options);
		} else {
			Integer titleIconId = iconIdByTitle.get(nearBy.getTitle());
			// Cancelling stops an earlier item's pending download from later replacing the local
			// icon on this reused view.
			ImageLoader.getInstance().cancelDisplayTask(itemImage);
			itemImage.setImageResource(titleIconId != null ? titleIconId : defaultIconId);
		}
			
	    itemTitle.setText(nearBy.getTitle());
	    
	}
}
