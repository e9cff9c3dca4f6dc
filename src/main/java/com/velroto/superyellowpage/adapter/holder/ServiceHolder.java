/*
 * Binds one service entry (icon, title and optional corner label) into a grid cell and handles
 * taps on its icon. The constructor pairs each title in a string-array resource with a bundled
 * drawable, so a known service shows a local placeholder while its remote icon loads; it also
 * reads two label widths in pixels. initView inflates the cell and keeps its child views in
 * fields, and renderView then fills them, so initView has to have run before renderView. A tap
 * saves a footmark and an analytics event, then either sends a balance-query SMS or starts the
 * item's action intent with a slide animation.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.holder.BaseHolder;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.CircleImageView;
import com.velroto.superyellowpage.lib.view.CornerView;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.utils.Utils;

import java.util.Date;
import java.util.HashMap;

/**
 * 首页：功能
 */
public class ServiceHolder extends BaseHolder<ServiceItem> {
	private CircleImageView iv_category_pic;
	private TextView tv_category_name;
	private LinearLayout cornerViewContainer;
	private CornerView cornerView;
	private Context context;

	/**
	 * Rebuilt on every renderView call with that item's placeholder, so it only ever holds the
	 * options of the last item rendered.
	 */
	private DisplayImageOptions options;
	/**
	 * Slot order must match the order of titles in the "velroto_superyellowpage_main_service"
	 * string array, because the constructor pairs them by index. That array may hold at most 16
	 * titles, or the pairing loop throws ArrayIndexOutOfBoundsException.
	 */
	private int[] cacheLocalImage = new int[16];
	/**
	 * Maps a service title to its bundled drawable id and is filled once in the constructor.
	 * Titles not in the string array have no entry and fall back to the generic default icon. If
	 * the array repeats a title, the later slot's drawable wins, because put overwrites.
	 */
	private HashMap<String, Integer> defautlResMap = new HashMap<String, Integer>();
	private String[] defaultIcon;
	/**
	 * Pixel values, since getDimension converts from dp; they are truncated to int when applied as
	 * the label container width.
	 */
	private float dp70, dp64;

	public ServiceHolder(Context context) {
		super(context);
		this.context = context;
		cacheLocalImage[0] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_hfcx");
		cacheLocalImage[1] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_hfcz");
		cacheLocalImage[2] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_kdcx");
		cacheLocalImage[3] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_dj");
		cacheLocalImage[4] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_dc");
		cacheLocalImage[5] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_wzcx");
		cacheLocalImage[6] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_yh");
		cacheLocalImage[7] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_yxcz");
		cacheLocalImage[8] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_bustickets");
		cacheLocalImage[9] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_loan");
		cacheLocalImage[10] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_credit");
		cacheLocalImage[11] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_traintickets");
		cacheLocalImage[12] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_gamepay");
		cacheLocalImage[13] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_flower");
		cacheLocalImage[14] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_register");
		cacheLocalImage[15] = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_cache_icon_zwzc");
		defaultIcon = this.context.getResources().getStringArray(
				VelrotoResourceMap.getStringArray(context,
						"velroto_superyellowpage_main_service"));
		// Runs over the titles rather than the slots, so index i pairs title i with slot i, and
		// any slots past the array's length stay unmapped.
		for (int i = 0; i < defaultIcon.length; i++) {
			defautlResMap.put(defaultIcon[i], cacheLocalImage[i]);
		}
		dp70 = context.getResources().getDimension(
				VelrotoResourceMap.getDimenId(context,
						"velroto_superyellowpage_space_70dp"));
		dp64 = context.getResources().getDimension(
				VelrotoResourceMap.getDimenId(context,
						"velroto_superyellowpage_space_64dp"));
	}

	@Override
	protected View initView(Context context) {
		// Child views are looked up by names resolved at runtime through VelrotoResourceMap. All
		// four fields must be set here, because renderView dereferences them without checking.
		View view = LayoutInflater.from(context).inflate(
				VelrotoResourceMap.getLayoutId(context,
						"velroto_superyellowpage_home_header_grid_item"), null);
		iv_category_pic = (CircleImageView) view.findViewById(VelrotoResourceMap
				.getViewId(context, "velroto_superyellowpage_iv_category_pic"));
		tv_category_name = (TextView) view.findViewById(VelrotoResourceMap
				.getViewId(context, "velroto_superyellowpage_tv_category_name"));
		cornerView = (CornerView) view.findViewById(VelrotoResourceMap
				.getViewId(context, "velroto_superyellowpage_service_corner_view"));
        cornerViewContainer = (LinearLayout) view.findViewById(VelrotoResourceMap
                .getViewId(context, "velroto_superyellowpage_home_head_grid_item_corner_container"));
		
		return view;
	}

	@Override
	public void renderView(final int position, final ServiceItem item) {
		
		if (item != null) {
			
			String iconUrl = item.getIcon();
			// An empty icon value starts no load at all, so iv_category_pic is not touched in that
			// case.
			if (!StringUtils.isEmpty(iconUrl)) {
				// The "http" test also accepts "https" URLs. Any other value is treated as a file
				// name under the fixed logo base, so "a.png" becomes that base followed by
				// "a.png".
				if (!iconUrl.startsWith("http")) {
					iconUrl = "https://static.example/logo/100/".concat(iconUrl);
				}
                // The generic default icon is replaced by the bundled drawable when the title is a
                // known service. The same id is shown while loading, for an empty URI and on
                // failure.
                int placeHolderResId = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
				if (defautlResMap.get(item.getTitle()) != null) {
                    placeHolderResId = defautlResMap.get(item.getTitle());
				}
				
				options = new DisplayImageOptions.Builder()
						.showImageOnLoading(placeHolderResId)
						.showImageForEmptyUri(placeHolderResId)
						.showImageOnFail(placeHolderResId).cacheInMemory(true)
						.cacheOnDisk(true).build();

				ImageLoader.getInstance().displayImage(iconUrl, iv_category_pic,
						options);
			}
			tv_category_name.setText(item.getTitle());
			// Only the icon is clickable, not the title or the whole cell. The listener captures
			// the final item, so each rebind installs a new listener for the new item.
			iv_category_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Created again on every tap, though it is only needed on the balance-query
					// SMS path.
					YellowPageApi homePageApi = VelrotoApiFactory
							.createYellowPageApi(context);

					// Without an action menu the tap does nothing: no footmark, no log and no
					// navigation.
					if (item != null && item.getActionMenu() != null) {
						ActionMenu actionMenu = item.getActionMenu();
                        // The footmark is stamped with the current time and saved before the
                        // analytics event and before any navigation.
                        VelrotoApiFactory.createFootMarkManager(context).saveFootMark(new FootMark(item.getTitle(),
								new Date(), actionMenu, item.getLink()));

                        UserLog userLog = new UserLog();
                        userLog.setLogid("homepage_itemclick_quickservice");

                        // Number and keyword are set only when non-empty, so the event may be sent
                        // with nothing but its log id.
                        if (!StringUtils.isEmpty(item.getId())) {
                            userLog.setNumber(item.getId());
                        }

                        if (!StringUtils.isEmpty(item.getTitle())) {
                            userLog.setKeyword(item.getTitle());
                        }
                        VelrotoAnalyticsAgent.analyticAction(userLog);

                        /** 处理“余额查询”分类，点击后直接发送短信 */
                        if (item.getLink() != null && item.getLink().startsWith("yulorepage-sendsms")) {
							homePageApi.sendSMSQueryBalance(context);
						} else {
							// The intent is built from the action menu's action, category, data,
							// type and package and started under the item's title.
							// setTransitionAnimation then runs, which requires context to be an
							// Activity.
							Intent intent = Utils.createIntent(
									actionMenu.getAction(),
									actionMenu.getCategory(),
									actionMenu.getData(), actionMenu.getType(),
									actionMenu.getPackageName());
							Utils.startActivity(context, intent,
									item.getTitle());
							setTransitionAnimation();
						}
					}
				}
			});
            // A label of one character gets the 64dp width, and two or more characters get 70dp;
            // for example, a label of length 2 ends up with dp70. The else branch hides both
            // views, so a label from an earlier item bound to this holder does not remain visible.
            if (!TextUtils.isEmpty(item.getLabel())) {
                if (cornerViewContainer.getVisibility() != View.VISIBLE) {
                    cornerViewContainer.setVisibility(View.VISIBLE);
                }
                if (cornerView.getVisibility() != View.VISIBLE) {
                    cornerView.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params = cornerViewContainer.getLayoutParams();
                cornerView.setCornerTitle(item.getLabel());

                params.width = (int) dp64;
                if (item.getLabel().length() >= 2) {
                    params.width = (int) dp70;
                }
                cornerViewContainer.setLayoutParams(params);
            } else {
                cornerView.setVisibility(View.GONE);
                cornerViewContainer.setVisibility(View.GONE);
            }
		}
	}

    /**
     * Casts context to Activity, so a holder built with any other Context throws
     * ClassCastException when a tap launches an intent. Both animation ids are resolved through
     * the application context.
     */
    protected void setTransitionAnimation() {
        ((Activity) context).overridePendingTransition(
                VelrotoResourceMap.getAnimId(context.getApplicationContext(),
                        "velroto_superyellowpage_push_left_in"),
                VelrotoResourceMap.getAnimId(context.getApplicationContext(),
                        "velroto_superyellowpage_push_left_out"));
    }
}
