/*
 * Binds a service entry's icon, title and optional corner label into the same grid-item layout
 * ServiceHolder uses. Unlike ServiceHolder, it sets no click handling, and it always uses the
 * generic default icon as placeholder, with options built by DrawableUtils. initView stores the
 * child views that renderView later fills, so initView has to have run first.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.app.Activity;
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
import com.velroto.superyellowpage.utils.DrawableUtils;

public class ShopDetailServiceHolder extends BaseHolder<ServiceItem> {

	private CircleImageView iv_category_pic;
	private TextView tv_category_name;
	private DisplayImageOptions options;

	private LinearLayout cornerViewContainer;// 标签容器，角标view
	private CornerView cornerView;// 角标view

	/**
	 * Read once in the constructor as pixel values and truncated to int when applied as the label
	 * container width.
	 */
	private float dp70, dp64;

	private Context mContext;

	public ShopDetailServiceHolder(Context context) {
		super(context);
		mContext = context;
		dp70 = mContext.getResources().getDimension(
				VelrotoResourceMap.getDimenId(mContext,
						"velroto_superyellowpage_space_70dp"));
		dp64 = mContext.getResources().getDimension(
				VelrotoResourceMap.getDimenId(mContext,
						"velroto_superyellowpage_space_64dp"));
	}

	@Override
	protected View initView(Context context) {

		// All four view fields must be set here, because renderView uses them without checking.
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
	public void renderView(int position, final ServiceItem item) {
		if (item != null) {
			String imageUrlStr = item.getIcon();

			// An empty icon starts no load, leaving the image view as it was. The "http" test also
			// accepts "https", and any other value is prefixed with the fixed logo base.
			if (!StringUtils.isEmpty(imageUrlStr)) {
				if (!imageUrlStr.startsWith("http")) {
					imageUrlStr = "https://static.example/logo/100/".concat(imageUrlStr);
				}

				// The placeholder is always the generic default drawable, with no lookup by title,
				// and the options are rebuilt on every render.
				options = DrawableUtils.getDisplayOptions(
                        VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_sicon_default"));

				ImageLoader.getInstance().displayImage(imageUrlStr, iv_category_pic, options);
			}

			tv_category_name.setText(item.getTitle());

            /** 根据角标显示或隐藏角标组件 */
            if (!TextUtils.isEmpty(item.getLabel())) {
                if (cornerViewContainer.getVisibility() != View.VISIBLE) {
                    cornerViewContainer.setVisibility(View.VISIBLE);
                }
                if (cornerView.getVisibility() != View.VISIBLE) {
                    cornerView.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params = cornerViewContainer.getLayoutParams();
                cornerView.setCornerTitle(item.getLabel());

                // A one-character label keeps 64dp, and two or more characters widen it to 70dp;
                // for example, a label of length 3 gets dp70.
                params.width = (int) dp64;
                if (item.getLabel().length() >= 2) {
                    params.width = (int) dp70;
                }
                cornerViewContainer.setLayoutParams(params);
            } else {
                // Both views are hidden so that a label shown for an earlier item on this holder
                // does not carry over.
                cornerView.setVisibility(View.GONE);
                cornerViewContainer.setVisibility(View.GONE);
            }
        }
	}

    /**
     * Casts mContext to Activity, so calling this on a holder built with any other Context throws
     * ClassCastException.
     */
    protected void setTransitionAnimation() {
        ((Activity) mContext).overridePendingTransition(
                VelrotoResourceMap.getAnimId(mContext.getApplicationContext(),
                        "velroto_superyellowpage_push_left_in"),
                VelrotoResourceMap.getAnimId(mContext.getApplicationContext(),
                        "velroto_superyellowpage_push_left_out"));
    }
}
