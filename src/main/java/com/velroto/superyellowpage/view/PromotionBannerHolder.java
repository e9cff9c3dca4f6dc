/*
 * Renders one promotion page of the banner carousel as a stretched image that logs an analytics
 * event and opens the promotion's action when tapped. createView makes the ImageView and takes the
 * shared ImageLoader with a banner placeholder. UpdateUI casts the page data to Promotion and
 * hands it to bindPromotion, which loads the image and replaces the click listener. createView
 * must run before UpdateUI, because imageView and imageLoader are only set there.
 */
package com.velroto.superyellowpage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.convenientbanner.CBPageAdapter;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推广banner holder
 */
public class PromotionBannerHolder implements CBPageAdapter.Holder {

    /**
     * Context from createView, used here only to resolve the placeholder drawable.
     */
    private Context mContext;
    private ImageView imageView;
    private ImageLoader imageLoader;//imageLoader object
    private DisplayImageOptions displayOptions;//display image with DisplayImageOptions

    /**
     * create view
     *
     * @param context
     */
    @Override
    public View createView(Context context) {

        this.mContext = context;
        initImageLoader();

        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public void bindPromotion(final Context context, final int position, final Promotion promotion){
        String url = promotion.getImage();
        // A null or empty image leaves the view showing what it already had; relative names get
        // the logo base address in front, and addresses that start with http, https included, are
        // used as they are.
        if (null!=url && (!"".equals(url))) {
            if (!url.startsWith("http")) {
                url = "http://s.logo-cdn.example/logo/100/"+url;
            }
            //download and display image from url
            imageLoader.displayImage(url, imageView, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // Each bind replaces the previous listener, so a tap always uses the latest promotion and
        // position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLog userLog = new UserLog();
                userLog.setLogid("yb-1");
                userLog.setUrl(promotion.getLink());
                userLog.setNumber(String.valueOf(position));
                // cid is the first run of digits in the link; for example, a link ending in
                // item/123?p=45 gives 123, and a link with no digits leaves cid unset.
                Pattern pattern = Pattern.compile("\\d+");
                Matcher matcher = pattern.matcher(promotion.getLink());
                if (matcher.find()) {
                    userLog.setCid(matcher.group(0));
                }
                AnalyticsReporter.report(userLog);
                ActionMenu actionMenu = promotion.getActionMenu();
                // Without an action menu or its data, the tap is only logged.
                if(actionMenu != null && actionMenu.getData() != null) {
                    Intent intent = VelrotoUtils.createIntent("velroto.view.sdk",null,actionMenu.getData(),"velroto/service",context.getPackageName());
                    context.startActivity(intent);
                }
            }
        });
        // Set on every bind after the load starts; it shows behind any transparent parts of the
        // image.
        imageView.setBackgroundColor(Color.parseColor("#f15733"));
    }
    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // The cast assumes the pager's data holds Promotion objects.
        Promotion imageBanner = (Promotion) data;
        bindPromotion(context,position,imageBanner);
    }

    //new ImageLoader Config
    private void initImageLoader () {
        displayOptions = ImageUtils.buildDisplayOptions(VelrotoResourceMap.getDrawableId(mContext,"yellowpage_banner_bizctr300"));
        imageLoader = ImageLoader.getInstance();
    }

}
