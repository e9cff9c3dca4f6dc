/*
 * Supplies banner pages that each show a promotion's image loaded from the network and respond to
 * taps. The banner adapter calls createView first, which stores the context, the display options,
 * the shared loader and a stretched ImageView in fields. UpdateUI then reuses those fields to
 * start the image load, attach a tap handler and set the background. A tap first sends a usage
 * record to analytics and then, only when the promotion carries action data, starts an activity
 * built from that data.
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
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.convenientbanner.CBPageAdapter;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @能力描述: 用于链接网络的holder view
 * @使用方式: 无需调用者调用，convenientBanner自动调用
 */
public class NetworkImageHolderView implements CBPageAdapter.Holder<Promotion> {

    /**
     * Created once in createView and reused by every UpdateUI call, so each holder drives a single
     * view.
     */
    private ImageView mImageView;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader mImageLoader;
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        // Must run before UpdateUI, which dereferences the options and loader set here.
        imageOptInit();

        // 网络加载需要立刻返回view,在UpdateUI的时候根据网络状态更新ui
        mImageView = new ImageView(context);
        // FIT_XY stretches the bitmap to fill the view in both directions, ignoring its aspect
        // ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final Promotion data) {
        String url = data.getImage();
        // With a null or empty image path nothing is loaded, but the tap handler and background
        // below are still applied.
        if (url != null && !"".equals(url)) {

            // 判断url是否是完整的url
            if (!url.startsWith("http")) {
                // Paths not starting with "http" (a test that also accepts "https") are treated as
                // relative and get the fixed base prepended, so "a.png" becomes the base followed
                // by "a.png".
                url = "https://static.example/logo/100/" + url;
            }
            // All four loading callbacks are empty, so load progress and failure have no effect
            // beyond the loader's own handling.
            mImageLoader.displayImage(url, mImageView, mDisplayImageOptions, new ImageLoadingListener() {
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

        // 设置监听
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each UpdateUI call replaces the previous click listener, so a tap always uses
                // the data and position from the latest call.
                UserLog log = new UserLog();
                log.setLogid("yb-1");
                log.setUrl(data.getLink());
                log.setNumber(String.valueOf(position));
                // The first run of digits in the link becomes the cid, e.g. a link "shop/42/item7"
                // yields "42"; with no digits the cid stays unset.
                String regEx = "\\d+";
                Pattern pat = Pattern.compile(regEx);
                Matcher mat = pat.matcher(data.getLink());
                if (mat.find()) {
                    log.setCid(mat.group(0));
                }
                // The record is sent before the action check, so taps are logged even when no
                // activity starts.
                VelrotoAnalyticsAgent.analyticAction(log);

                ActionMenu am = data.getActionMenu();
                // An activity is started only when both the action menu and its data exist, using
                // the context passed to UpdateUI.
                if (am != null && am.getData() != null) {
                    Intent intent = Utils.createIntent("velroto.view.sdk", null, am.getData(), "velroto/service",
                            context.getPackageName());
                    context.startActivity(intent);
                }
            }
        });

        // Applied on every update, after the image load has been started.
        mImageView.setBackgroundColor(Color.parseColor("#f15733"));

    }


    // 初始化image loader配置
    private void imageOptInit() {
        mDisplayImageOptions = DrawableUtils.getDisplayOptions(VelrotoResourceMap.getDrawableId(mContext, "yellowpage_banner_bizctr300"));
        mImageLoader = ImageLoader.getInstance();
    }

}
