/*
 * Binds one nearby-category tile of the home header to a NearBy item, showing an icon, a title and
 * a tap handler. The constructor pairs a string array of tile titles with five local drawables by
 * index. bindNearBy uses that title-to-icon map in two ways: as the placeholder while a remote
 * icon loads, and as the image itself when the item has no icon. A tap first checks for a stored
 * auth_id, opening AuthenticationActivity when it is empty. Otherwise the tap logs the click,
 * launches the intent described by the item's action menu and saves a footmark.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.holder.BaseHolder;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.activity.AuthenticationActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.Date;
import java.util.HashMap;

public class NearbyHeaderHolder extends BaseHolder {

	private Context context;

	private ImageView itemImage;

	private TextView itemTitle;

	private int[] colors;

	private YellowPageApi api;

	private DisplayImageOptions options;

	private int[] tileIcons;
	
	private String[] tileTitles;
	
	private VelrotoDataManager prefs;
	
	/**
	 * Filled once in the constructor; a title repeated in the resource array keeps the icon of its
	 * last occurrence.
	 */
	private HashMap<String, Integer> iconIdByTitle = new HashMap<String, Integer>();
	
	
	public NearbyHeaderHolder(Context ctx) {
		super(ctx);
		context = ctx;
		Resources res = context.getResources();
		colors = new int[] { res.getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_nearby_foodec2c3e")),
				res.getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_nearby_hotelf84035")),
				res.getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_nearby_bankfd7816")),
				res.getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_nearby_ktvf7bd1f")),
				res.getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_nearby_movieb3d05b")) };

		api = VelrotoApiFactory.createYellowPageApi(context);
		prefs = VelrotoDataManager.getInstance();
		// //////////////////////////添加ImageLoader////////////////////////////////////////////
		int sicon_default_id = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
		// These defaults are replaced on every bind that has an icon URL, so they only matter
		// before the first such bind.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(sicon_default_id)
				.showImageForEmptyUri(sicon_default_id).showImageOnFail(sicon_default_id)
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
		// ////////////////////////////////////////////////////////////////////////////////////////////
		
		tileIcons = new int[] { VelrotoResourceMap.getDrawableId(context, "yellowpage_nearby_item_food"),
				VelrotoResourceMap.getDrawableId(context, "yellowpage_nearby_item_hotel"), 
				VelrotoResourceMap.getDrawableId(context, "yellowpage_nearby_itembank"),
				VelrotoResourceMap.getDrawableId(context, "yellowpage_nearby_item_ktv"), 
				VelrotoResourceMap.getDrawableId(context, "yellowpage_nearby_item_movie") };
		
		tileTitles = context.getResources().getStringArray(
				VelrotoResourceMap.getStringArray(context, "velroto_superyellowpage_main_nearby_tiles"));
		
		// Titles and icons are paired by index, so the string array must hold no more than the
		// five icons above; a sixth title throws ArrayIndexOutOfBoundsException, and fewer titles
		// leave the later icons unmapped.
		for (int i=0; i<tileTitles.length; i++) {
			 iconIdByTitle.put(tileTitles[i], tileIcons[i]);
		}
		
	}

	@Override
	public void renderView(int position, Object obj) {
		NearBy nearBy = (NearBy)obj;
		bindNearBy(position, nearBy);
	}
	
	@Override
	protected View initView(Context ctx) {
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
		// A remote icon is used as a full URL when it starts with http, which also covers https;
		// otherwise it is appended to the fixed logo base, so icon a.png becomes that base
		// followed by a.png.
		if(!(StringUtils.isEmpty(icon))) {
			if (!icon.startsWith("http")) {
				icon = "http://s.logo-cdn.example/logo/100/".concat(icon);
			} 

			// The tile's own local icon, found by title, serves as the loading, empty and failure
			// image, so a known category never shows the generic default while its logo downloads.
			int icon_id = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
			if (iconIdByTitle.get(nearBy.getTitle()) != null) {
				icon_id = iconIdByTitle.get(nearBy.getTitle()); 
			}
			
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(icon_id)
			.showImageForEmptyUri(icon_id).showImageOnFail(icon_id)
			.cacheInMemory(true).cacheOnDisk(true)
			.build();
			
			ImageLoader.getInstance().displayImage(icon, itemImage, options);
		} else {
			// Cancelling matters for a reused view: without it, a download started for an earlier
			// item could finish later and replace the local icon set here.
			Integer titleIconId = iconIdByTitle.get(nearBy.getTitle());
			ImageLoader.getInstance().cancelDisplayTask(itemImage);
			itemImage.setImageResource(titleIconId != null ? titleIconId : VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default"));
		}
			
	    itemTitle.setText(nearBy.getTitle());
		
		// The listener is replaced on each bind, so it always acts on the item last bound to this
		// view.
		itemImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Login state is judged only by whether the stored auth_id is empty.
				String auth_id = LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", "");
				
				if (TextUtils.isEmpty(auth_id)) {
					Intent intent = new Intent(context, AuthenticationActivity.class);
					// NEW_TASK is set because the context may not be an Activity, and starting an
					// activity from a non-Activity context requires this flag.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					
				} else {
					// The list URL is copied to forward_url before the action menu check, so it is
					// overwritten even when the tap then does nothing.
					prefs.preferences.putString("forward_url", prefs.preferences.getString("list_url", ""));
					
					
					// A tile without an action menu ignores the tap, since its action, category,
					// type and package build the intent.
					ActionMenu actionMenu = nearBy.getActionMenu();
					if (actionMenu == null) {
						return;
					}
					
					/* 打点begin */
					UserLog logItem = new UserLog();
					logItem.setLogid("homepage_itemclick_nearby");
					if (!StringUtils.isEmpty(nearBy.getTitle())) {
						logItem.setKeyword(nearBy.getTitle());
					}
					if (!StringUtils.isEmpty(nearBy.getId())) {
						logItem.setNumber(nearBy.getId());
					}
					AnalyticsReporter.report(logItem);
					/* 打点end */
					
					Intent intent = VelrotoUtils.createIntent(actionMenu.getAction(), actionMenu.getCategory(), null, actionMenu.getType(), actionMenu.getPackageName());
					// The intent's target comes from the action menu fields, and the item's link
					// rides along as the link extra.
					intent.putExtra("link", nearBy.getLink());	 
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					VelrotoUtils.startActivity(context, intent, nearBy.getTitle());
					
					// The footmark is saved after the launch call and records the title, the
					// current time, the action menu and the link.
					VelrotoApiFactory.createFootMarkManager(context)
							.saveFootMark(new FootMark(nearBy.getTitle(), new Date(), actionMenu, nearBy.getLink()));
				}					
			}
		});
	}
}
