/*
 * Renders one tile of the nearby grid from a NearBy entry and opens its target when the image is
 * tapped. The constructor pairs the labels of a string-array resource with five built-in drawables
 * by index. renderView then uses the entry's title to pick one of those drawables as the
 * placeholder while the remote icon loads. A tap first requires a stored auth id and opens
 * AuthenticationActivity if there is none. Otherwise it logs the click, launches the intent
 * described by the entry's ActionMenu and saves a FootMark for it.
 */
package com.velroto.superyellowpage.adapter.holder;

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
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.activity.AuthenticationActivity;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.utils.Utils;

import java.util.Date;
import java.util.HashMap;

public class NearByHolder extends BaseHolder<NearBy> {

	/**
	 * Keys are tile labels from the string array; values are drawable ids.
	 */
	private HashMap<String, Integer> defautlResMap = new HashMap<>();
	private YellowPageApi yellowPageApi;
	private DisplayImageOptions options; // DisplayImageOption
	private ImageView iv;
	private TextView tv;
	private ApplicationMap act;
	private Context context;
	private int[] textColor;
	private int[] defaultRes;
	private String[] defaultIcon;

	public NearByHolder(Context context) {
		super(context);
		this.context = context;
		
		Resources res = context.getResources();
		textColor = new int[] { res.getColor(VelrotoResourceMap.getColorId(context,
				"velroto_superyellowpage_nearby_foodec2c3e")),
				res.getColor(VelrotoResourceMap.getColorId(context,
						"velroto_superyellowpage_nearby_hotelf84035")),
				res.getColor(VelrotoResourceMap.getColorId(context,
						"velroto_superyellowpage_nearby_bankfd7816")),
				res.getColor(VelrotoResourceMap.getColorId(context,
						"velroto_superyellowpage_nearby_ktvf7bd1f")),
				res.getColor(VelrotoResourceMap.getColorId(context,
						"velroto_superyellowpage_nearby_movieb3d05b")) };
		this.yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);

		// This is the shared application object whose spUtil holds the list_url and forward_url
		// values used on click.
		act = ApplicationMap.getInstance();

		int catResId = VelrotoResourceMap.getDrawableId(context,
				"velroto_superyellowpage_sicon_default");
		// These generic options stay in use only until renderView builds per-title options for an
		// entry with an icon.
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
				.cacheOnDisk(true).build();

		defaultRes = new int[] {
				VelrotoResourceMap.getDrawableId(context,
						"yellowpage_nearby_item_food"),
				VelrotoResourceMap.getDrawableId(context,
						"yellowpage_nearby_item_hotel"),
				VelrotoResourceMap.getDrawableId(context,
						"yellowpage_nearby_itembank"),
				VelrotoResourceMap.getDrawableId(context,
						"yellowpage_nearby_item_ktv"),
				VelrotoResourceMap.getDrawableId(context,
						"yellowpage_nearby_item_movie") };
		defaultIcon = this.context.getResources().getStringArray(VelrotoResourceMap.getStringArray(context, "velroto_superyellowpage_main_nearby_tiles"));
		// Labels and drawables are paired by position, so the tile array must hold at most five
		// entries, or defaultRes[i] throws ArrayIndexOutOfBoundsException. A repeated label keeps
		// the later drawable.
		for(int i=0;i<defaultIcon.length;i++){
			defautlResMap.put(defaultIcon[i], defaultRes[i]);
		}
	}

	@Override
	protected View initView(Context context) {
		View nearbyItemView = View
				.inflate(context,
						VelrotoResourceMap
								.getLayoutId(
										context,
										"velroto_superyellowpage_home_header_grid_nearby"),
						null);

		iv = (ImageView) nearbyItemView
				.findViewById(VelrotoResourceMap
						.getViewId(context,
								"velroto_superyellowpage_head_nearby_itemImage"));
		tv = (TextView) nearbyItemView
				.findViewById(VelrotoResourceMap
						.getViewId(context,
								"velroto_superyellowpage_head_nearby_itemtitle"));

		return nearbyItemView;
	}

	@Override
	public void renderView(int position, final NearBy entity) {
		// A null entry leaves the view with whatever title, image and listener it already had.
		if (entity == null) {
			return;
		}

		String logo = entity.getIcon();
		if (!StringUtils.isEmpty(logo)) {
			// A relative icon name gets the static logo base prefixed; anything starting with
			// "http" is kept as it is.
			if (!logo.startsWith("http")) {
				logo = "https://static.yellowpage.example/logo/100/".concat(logo);
			}
			int code;
			int _default = VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_sicon_default");

			// A title equal to one of the tile labels swaps the generic default for its category
			// drawable; for example, the second label maps to the hotel drawable. Any other title
			// keeps the generic one.
			if(defautlResMap.get(entity.getTitle()) != null){
				_default = defautlResMap.get(entity.getTitle());
			}
			code =_default;
			// The options are built per render because the placeholder depends on the entry's
			// title.
			options = new DisplayImageOptions.Builder().showImageOnLoading(code)
					.showImageForEmptyUri(code).showImageOnFail(code)
					.cacheInMemory(true).cacheOnDisk(true).build();

			ImageLoader.getInstance().displayImage(logo, iv,
					options);
		}
		tv.setText(entity.getTitle());

		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty stored auth_id sends the user to authentication. FLAG_ACTIVITY_NEW_TASK
				// lets the start work even from a non-Activity context.
				String sn = LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", "");
				if(TextUtils.isEmpty(sn)){
					Intent intent = new Intent(context,
							AuthenticationActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return;
				}else{
				
					// list_url is copied into forward_url before launching, so the value is in
					// place when the target starts.
					act.spUtil.putString("forward_url",
							act.spUtil.getString("list_url", ""));
					ActionMenu am = entity.getActionMenu();
					UserLog log=new UserLog();
					log.setLogid("homepage_itemclick_nearby");
					// The keyword and number are set on the log only when they are not empty.
					if (!StringUtils.isEmpty(entity.getTitle())) {
						log.setKeyword(entity.getTitle());
					}
					if(!StringUtils.isEmpty(entity.getId())){
						log.setNumber(entity.getId());
					}
					VelrotoAnalyticsAgent.analyticAction(log);
					// The intent is built from the entry's ActionMenu, and the entry's link is
					// carried along as the "link" extra.
					Intent i = Utils.createIntent(am.getAction(),
							am.getCategory(), null, am.getType(),
							am.getPackageName());
					i.putExtra("link", entity.getLink());
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Utils.startActivity(context, i, entity.getTitle());
					// The footmark is recorded after the launch call and stamped with the current
					// time.
					VelrotoApiFactory.createFootMarkManager(context)
							.saveFootMark(new FootMark(entity.getTitle(), new Date(), am,entity.getLink()));
				}
			}
		};

		// Only the image is clickable. The listener is replaced on each bind, so it always refers
		// to the current entry.
		iv.setOnClickListener(click);
	}
}
