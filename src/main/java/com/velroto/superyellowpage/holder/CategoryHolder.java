/*
 * Builds one cell of the home page's hot-category grid and fills it from a Category. The
 * constructor pairs each name in a string array with a bundled drawable by index. bindCategory
 * uses that name-to-drawable map to pick the image shown while the category's remote icon loads or
 * if the load fails. BaseHolder calls initView to inflate the cell and keep its views. renderView
 * then passes each entry to bindCategory, which also sets the name color, the highlight and an
 * optional corner label.
 */
package com.velroto.superyellowpage.holder;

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

public class CategoryHolder extends BaseHolder {

    public CategoryHolder(Context context) {
        super(context);
        this.context = context;
        // The category names come from a resource array, and their order must match iconIds
        // because the two are joined by index below.
        categoryNames = this.context.getResources().getStringArray(
                VelrotoResourceMap.getStringArray(context, "velroto_superyellowpage_main_hot_category")
        );
        // Eighteen drawables, one per name position: entry i is the placeholder for
        // categoryNames[i].
        iconIds = new int[]{
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_express"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_food"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_entertainmenticon"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_hotel_default"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_bank"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_driving"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_ticket"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_insurance"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_game"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_brand"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_health"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_appliance"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_car"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_hot_line"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_homemaking"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_house_property"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_person"),
                VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpaged_cache_icon_secondary_market")
        };
        // The loop runs over every name, so the string array may hold at most as many entries as
        // iconIds (18), or the index runs past iconIds. A duplicate name keeps the drawable of its
        // last position.
        for (int i = 0; i < categoryNames.length; i++) {
            iconIdMap.put(categoryNames[i], iconIds[i]);
        }
    }

    private TextView nameView;
    private TextView subTitleView;
    private ImageView highlightView;
    private ImageView picView;
    private ImageView leftIconView;
    private CornerView cornerView;
    private RelativeLayout gridItemLayout;
    /**
     * Filled once in the constructor and only read in bindCategory; the keys are the raw array
     * strings.
     */
    private HashMap<String, Integer> iconIdMap = new HashMap<String, Integer>();
    /**
     * Rebuilt on every bind because the placeholder differs per category.
     */
    private DisplayImageOptions options;
    private Context context;
    private int[] iconIds;
    private String[] categoryNames;

    @Override
    protected View initView(Context context) {
        // The layout and every view id are resolved by name through VelrotoResourceMap, and the
        // fields set here are what bindCategory writes to.
        View itemView = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_home_header_grid_common_item"), null);
        nameView = (TextView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_category_name"));
        subTitleView = (TextView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_category_subTitle"));
        highlightView = (ImageView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_hight_light"));
        picView = (ImageView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_category_pic"));
        leftIconView = (ImageView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_left_icon"));
        gridItemLayout = (RelativeLayout) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_home_rl_grid_common_item"));
        cornerView = (CornerView) itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_cornerview"));
        return itemView;
    }

    @Override
    public void renderView(int position, Object entryObj) {
        // The entry must be a Category or the cast throws; null passes the cast, and bindCategory
        // then does nothing.
        Category entry = (Category) entryObj;
        bindCategory(position, entry);
    }

    public void bindCategory(int position, Category category) {
        if (category != null) {
            // A null or empty name shows as an empty string; otherwise surrounding whitespace is
            // trimmed for display.
            nameView.setText(TextUtils.isEmpty(category.getName()) ? "" : category.getName().trim());
            String subtitle = category.getSubTitle();
            subTitleView.setText(subtitle == null ? "" : subtitle);
            String iconUrl = category.getIcon();
            // With a null or empty icon value the load is skipped, so leftIconView keeps whatever
            // it already shows.
            if (iconUrl != null && !"".equals(iconUrl)) {
                // A relative icon path becomes a full URL by prefixing the fixed logo base; a
                // value already starting with "http" is used unchanged.
                if (!iconUrl.startsWith("http"))
                    iconUrl = "http://images.example/logo/100/" + iconUrl;
                int defaultCacheIcon = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
                // The lookup uses the untrimmed name, so it must match the array entry exactly;
                // any other name falls back to the generic default icon. The result is
                // null-checked before it is unboxed into the int.
                if (iconIdMap.get(category.getName()) != null)
                    defaultCacheIcon = iconIdMap.get(category.getName());
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultCacheIcon)
                        .showImageForEmptyUri(defaultCacheIcon)
                        .showImageOnFail(defaultCacheIcon)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                // One placeholder covers loading, an empty URI and a failed load, and results are
                // cached in memory and on disk.
                ImageLoader.getInstance().displayImage(iconUrl, leftIconView, options);
            }
            // Only a value of exactly 1 marks the category as new: the highlight is shown and the
            // background and name turn hot red. Any other value hides the highlight and restores
            // the normal colors, which also resets a reused cell.
            if (category.getNew() == 1) {
                highlightView.setVisibility(View.VISIBLE);
                picView.setBackgroundColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_hot_red")));
                nameView.setTextColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_hot_red")));
            } else {
                highlightView.setVisibility(View.GONE);
                picView.setBackgroundColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_home_category_color")));
                nameView.setTextColor(context.getResources().getColor(VelrotoResourceMap.getColorId(context, "velroto_superyellowpage_gray")));
            }

            // A non-empty label becomes the corner title; a null or empty one hides the corner
            // view.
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
