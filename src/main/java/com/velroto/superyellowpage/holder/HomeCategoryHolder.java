/*
 * Renders one home-grid category cell with a round icon, a title and an optional corner label. The
 * constructor resolves two label widths. initView inflates the grid-item layout and caches its
 * child views, so it must run before any bind. renderView casts the data to ServiceItem and passes
 * it to bindItem, which fills those cached views and loads the icon through the shared ImageLoader
 * singleton.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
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
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.CircleImageView;
import com.velroto.superyellowpage.lib.view.CornerView;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.utils.ImageUtils;

public class HomeCategoryHolder extends BaseHolder {
    private CircleImageView iconImage;
    private TextView titleView;
    private CornerView cornerView;
    private LinearLayout cornerContainer;
    private DisplayImageOptions options;
    private Context mContext;
    /**
     * Corner container widths in pixels, as Resources.getDimension returns them. bindItem
     * truncates them to int when it applies them.
     */
    private float longLabelWidth;
    private float shortLabelWidth;

    @Override
    public void renderView(int position, Object data) {
        bindItem(position, (ServiceItem) data);
    }

    public HomeCategoryHolder(Context context) {
        super(context);
        mContext = context;
        this.longLabelWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_70dp"));
        this.shortLabelWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_64dp"));
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_home_header_grid_item"), null);
        iconImage = (CircleImageView) view.findViewById(VelrotoResourceMap
                .getViewId(context, "velroto_superyellowpage_iv_category_pic"));
        titleView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_category_name"));
        cornerView = (CornerView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_service_corner_view"));
        cornerContainer = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_home_head_grid_item_corner_container"));
        return view;
    }

    /**
     * A null item changes nothing, so the views keep what an earlier bind gave them. An empty icon
     * value skips the image load and leaves the previous image in place.
     */
    public void bindItem(int position, ServiceItem item) {
        if (item != null) {
            String iconUrl = item.getIcon();
            if (!StringUtils.isEmpty(iconUrl)) {
                // Icon values that do not start with "http" are treated as file names and appended
                // to a fixed logo base path, so "a.png" becomes that base followed by "a.png".
                if (!iconUrl.startsWith("http")) {
                    iconUrl = "http://s.yellowpages.example/logo/100/" + iconUrl;
                }
                options = ImageUtils.buildDisplayOptions(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_sicon_default"));
                ImageLoader.getInstance().displayImage(iconUrl, iconImage, options);
            }
            titleView.setText(item.getTitle());

            if (!TextUtils.isEmpty(item.getLabel())) {
                // Visibility is changed only when it differs. The else branch hides both corner
                // views, so a label shown by an earlier bind does not linger.
                if (cornerContainer.getVisibility() != View.VISIBLE) {
                    cornerContainer.setVisibility(View.VISIBLE);
                }

                if (cornerView.getVisibility() != View.VISIBLE) {
                    cornerView.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params = cornerContainer.getLayoutParams();
                cornerView.setCornerTitle(item.getLabel());
                // A one-character label keeps the short width. A label of length 2 or more, say
                // three characters, switches to the long width before the params are reapplied.
                params.width = (int) shortLabelWidth;
                if (item.getLabel().length() >= 2) {
                    params.width = (int) longLabelWidth;
                }
                cornerContainer.setLayoutParams(params);
            } else {
                cornerView.setVisibility(View.GONE);
                cornerContainer.setVisibility(View.GONE);
            }
        }
    }

}
