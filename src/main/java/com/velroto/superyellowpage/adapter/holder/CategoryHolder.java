/*
 * Renders one category tile in a grid: name, subtitle, an icon loaded through Universal Image
 * Loader, a highlight state for new categories and an optional corner label. The constructor pairs
 * each name in a hot-category string array with a bundled drawable. While the remote icon loads,
 * or if it fails, the tile then shows a local picture chosen by the category name, or a generic
 * default for other names. initView looks up the child views, and renderView fills them from a
 * Category.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.CornerView;
import com.velroto.superyellowpage.modelbean.Category;

import java.util.HashMap;

public class CategoryHolder extends BaseHolder<Category> {

	private TextView tv_category_name;
	private TextView subTitle;
	private ImageView iv_hight_light;
	private ImageView left_icon;
	private ImageView iv_pic;
	private RelativeLayout allContainer;
	private DisplayImageOptions options;
	private String[] defaultIcon;
	/**
	 * Maps a hot-category name to its bundled drawable id; filled once in the constructor and only
	 * read afterwards.
	 */
	private HashMap<String, Integer> defautlResMap = new HashMap<String, Integer>();
	private int[] defaultRes;
	private CornerView cornerView;
	private Context context;
	public CategoryHolder(Context context) {
		super(context);
		this.context = context;
		defaultIcon = context.getResources().getStringArray(VelrotoResourceMap.getStringArray(context, "velroto_superyellowpage_main_hot_category"));//热门分类名称
		// Position matters: res[i] must belong to the i-th name in the hot-category string array.
		// That array may hold at most 18 names, since the loop below indexes this array with every
		// name's position.
		int[] res = new int[18];

		res[0] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_express");
		res[1] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_food");
		res[2] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_entertainmenticon");
		res[3] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_hotel_default");
		res[4] = VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpaged_cache_icon_bank");
		res[5] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_driving");
		res[6] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_ticket");
		res[7] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_insurance");
		res[8] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_game");
		res[9] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_brand");
		res[10] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_health");
		res[11] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_appliance");
		res[12] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_car");
		res[13] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_hot_line");
		res[14] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_homemaking");
		res[15] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_house_property");
		res[16] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_person");
		res[17] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_secondary_market");
		defaultRes = res;
		// A duplicate name in the string array keeps the drawable of its last occurrence, because
		// later put calls overwrite earlier ones.
		for (int i = 0; i < defaultIcon.length; i++) {
			defautlResMap.put(defaultIcon[i], defaultRes[i]);
		}

	}

	@Override
	protected View initView(Context context) {
		View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_home_header_grid_common_item"), null);
		
		tv_category_name = (TextView) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_category_name"));
		subTitle = (TextView) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_category_subTitle"));
		iv_hight_light = (ImageView) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_hight_light"));
		iv_pic = (ImageView) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_category_pic"));
		left_icon = (ImageView) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_left_icon"));
		allContainer = (RelativeLayout) view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_home_rl_grid_common_item"));
		cornerView=(CornerView)view.findViewById(
				VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_cornerview"));
		return view;
	}

	@Override
	public void renderView(int position, Category category) {
		// A null category leaves every view as it was.
		if (null != category) {
			// TextUtils.isEmpty covers both null and empty, so a missing name shows as empty text;
			// otherwise surrounding spaces are trimmed before display.
			tv_category_name
					.setText(TextUtils.isEmpty(category.getName()) ? "" : category.getName().trim());
			String subTitleText = category.getSubTitle();
			subTitle.setText(subTitleText==null?"":subTitleText);

			String logo = category.getIcon();

			// Only a non-empty icon triggers a load. A value without the http prefix is treated as
			// a file name and appended to a fixed base address, while one starting with http,
			// including https, is used as given.
			if (logo != null && !"".equals(logo)) {
					if(!logo.startsWith("http")){
						logo = "https://s.example/logo/100/".concat(logo);
					}
				int defaultIconId = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
				// The lookup uses the untrimmed name, so a name with a trailing space does not
				// match its trimmed key in the map and gets the generic default instead.
				if(defautlResMap.get(category.getName())!=null){
					defaultIconId =  defautlResMap.get(category.getName());
				}
					// Options are rebuilt on each render because the placeholder differs per
					// category. The same id is used while loading, for an empty URI and on
					// failure, with memory and disk caching on.
					options = new DisplayImageOptions.Builder().showImageOnLoading(defaultIconId)
							.showImageForEmptyUri(defaultIconId).showImageOnFail(defaultIconId).cacheInMemory(true)
							.cacheOnDisk(true).build();

					ImageLoader.getInstance().displayImage(logo, left_icon, options);
			}

			// Only a value of exactly 1 counts as new; any other value, such as 0 or 2, gets the
			// normal background and a gray name.
			if (category.getNew() == 1) {
				iv_hight_light.setVisibility(View.VISIBLE);
				iv_pic.setBackgroundColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_hot_red")));
				tv_category_name.setTextColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_hot_red")));
			} else {
				iv_hight_light .setVisibility(View.GONE);
				iv_pic.setBackgroundColor(context.getResources().getColor(
						VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_home_category_color")));
				tv_category_name.setTextColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_gray")));
			}
			// A non-empty label shows the corner view with that text. A null or empty label hides
			// it with GONE, which also frees its layout space.
			if (!TextUtils.isEmpty(category.getLabel())) {
				if (cornerView.getVisibility() != View.VISIBLE) {
					cornerView.setVisibility(View.VISIBLE);
				}
				cornerView.setCornerTitle(category.getLabel());
			} else {
				cornerView.setVisibility(View.GONE);
			}
		}
	}
}
