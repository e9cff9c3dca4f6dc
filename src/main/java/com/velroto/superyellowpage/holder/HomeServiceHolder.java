/*
 * Renders one home-grid quick-service cell and makes its icon launch the service. The constructor
 * pairs each title from a string-array resource, in order, with one of sixteen bundled drawables,
 * and it resolves two label widths. bindService uses that title map to pick the placeholder icon,
 * loads the remote icon, sets the title and corner label, and attaches a click listener. A click
 * saves a FootMark and reports a UserLog event. It then either sends a balance-query SMS or starts
 * an activity built from the item's ActionMenu, followed by a push transition, and that transition
 * needs the Context to be an Activity.
 */
package com.velroto.superyellowpage.holder;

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
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.CircleImageView;
import com.velroto.superyellowpage.lib.view.CornerView;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.ServiceItem;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.Date;
import java.util.HashMap;

public class HomeServiceHolder extends BaseHolder {
    private CircleImageView iconImage;
    private TextView titleView;
    private CornerView cornerView;
    private LinearLayout cornerContainer;
    private DisplayImageOptions options;
    private Context context;
    private float shortLabelWidth;
    private float longLabelWidth;
    /**
     * Main service titles read from a string-array resource. The title at index i is paired with
     * drawableIds[i].
     */
    private String[] services;
    /**
     * Sixteen bundled icon ids, filled in a fixed order that must match the order of the services
     * array.
     */
    private int[] drawableIds = new int[16];

    /**
     * Maps a service title to its bundled icon id. bindService looks it up with the item's exact
     * title as the key.
     */
    private HashMap<String, Integer> drawableIdMap = new HashMap<>();

    @Override
    public void renderView(int position, Object data) {
        bindService(position, (ServiceItem) data);
    }

    public HomeServiceHolder(Context context) {
        super(context);
        this.context = context;
        drawableIds[0] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_hfcx");
        drawableIds[1] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_hfcz");
        drawableIds[2] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_kdcx");
        drawableIds[3] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_dj");
        drawableIds[4] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_dc");
        drawableIds[5] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_wzcx");
        drawableIds[6] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_yh");
        drawableIds[7] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_yxcz");
        drawableIds[8] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_bustickets");
        drawableIds[9] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_loan");
        drawableIds[10] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_credit");
        drawableIds[11] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_traintickets");
        drawableIds[12] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_gamepay");
        drawableIds[13] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_flower");
        drawableIds[14] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_register");
        drawableIds[15] = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_cache_icon_zwzc");
        services = this.context.getResources().getStringArray(VelrotoResourceMap.getStringArray(context, "velroto_superyellowpage_main_service"));
        // map each main service title to its bundled icon
        for (int i = 0; i < services.length; i++) {
            // Pairing is by position, so the resource must list its titles in the same order as
            // drawableIds and hold at most sixteen entries, or i runs past drawableIds. A title
            // repeated in the array keeps the icon of its last occurrence.
            drawableIdMap.put(services[i], drawableIds[i]);
        }
        this.longLabelWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_70dp"));
        this.shortLabelWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context, "velroto_superyellowpage_space_64dp"));
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_home_header_grid_item"), null);
        iconImage = (CircleImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_category_pic"));
        titleView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_category_name"));
        cornerView = (CornerView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_service_corner_view"));
        cornerContainer = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_home_head_grid_item_corner_container"));
        return view;
    }

    public void bindService(int position, final ServiceItem item) {
        if (item != null) {
            String iconUrl = item.getIcon();
            if (!StringUtils.isEmpty(iconUrl)) {
                if (!iconUrl.startsWith("http")) {
                    iconUrl = "http://s.yellowpages.example/logo/100/" + iconUrl;
                }

                // Sets the placeholder, empty-URI and failure image. It is the generic default
                // icon unless the title has a bundled icon: an item whose title equals services[2]
                // gets drawableIds[2], and a title missing from the map keeps the default.
                int resId = VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default");
                if (drawableIdMap.get(item.getTitle()) != null) {
                    resId = drawableIdMap.get(item.getTitle());
                }

                // The options are rebuilt on each bind because the placeholder depends on the
                // item. Memory and disk caching let the loader serve a repeated URL from its
                // caches.
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(resId)// resource or drawable
                        .showImageForEmptyUri(resId)// resource or drawable
                        .showImageOnFail(resId)// resource or drawable
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(iconUrl, iconImage, options);
            }
            titleView.setText(item.getTitle());
            // Each bind sets a new listener that replaces the previous one and captures this item.
            // The listener is attached even when the icon URL is empty, and a click does nothing
            // unless the item has an ActionMenu.
            iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YellowPageApi api = VelrotoApiFactory.createYellowPageApi(context);
                    if (item != null && item.getActionMenu() != null) {
                        ActionMenu actionMenu = item.getActionMenu();
                        // The visit is saved as a FootMark stamped with the current time before
                        // the event is logged and before anything is launched.
                        FootMark footMark = new FootMark(item.getTitle(), new Date(), actionMenu, item.getLink());
                        VelrotoApiFactory.createFootMarkManager(context).saveFootMark(footMark);

                        //embedded service quickservice item click log
                        UserLog log = new UserLog();
                        log.setLogid("homepage_itemclick_quickservice");
                        // The id and keyword are attached to the log only when they are non-empty.
                        if (!StringUtils.isEmpty(item.getId()))
                            log.setNumber(item.getId());
                        if (!StringUtils.isEmpty(item.getTitle()))
                            log.setKeyword(item.getTitle());
                        AnalyticsReporter.report(log);

                        // Links with the sendsms prefix skip the ActionMenu intent and call the
                        // API's balance-query SMS method. Every other link starts the activity
                        // that the ActionMenu describes.
                        if (item.getLink() != null && item.getLink().startsWith("yulorepage-sendsms")) {
                            api.sendSMSQueryBalance(context);
                        } else {
                            Intent intent = VelrotoUtils.createIntent(actionMenu.getAction(), actionMenu.getCategory(),
                                    actionMenu.getData(), actionMenu.getType(), actionMenu.getPackageName());
                            VelrotoUtils.startActivity(context, intent, item.getTitle());
                            // Runs right after startActivity so the new screen opens with the
                            // push-left animation pair.
                            overridePushAnimation();
                        }
                    }
                }
            });

            // Same corner-label rule as the category cell: one character keeps the short width,
            // two or more use the long width, and an empty label hides both corner views.
            if (!TextUtils.isEmpty(item.getLabel())) {
                if (cornerContainer.getVisibility() != View.VISIBLE) {
                    cornerContainer.setVisibility(View.VISIBLE);
                }

                if (cornerView.getVisibility() != View.VISIBLE) {
                    cornerView.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams params = cornerContainer.getLayoutParams();
                cornerView.setCornerTitle(item.getLabel());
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

    //override activity animation
    protected void overridePushAnimation() {
        ((Activity) context).overridePendingTransition(VelrotoResourceMap.getAnimId(context.getApplicationContext(),
                "velroto_superyellowpage_push_left_in"), VelrotoResourceMap.getAnimId(context.getApplicationContext(), 
				"velroto_superyellowpage_push_left_out"));
    }
}
