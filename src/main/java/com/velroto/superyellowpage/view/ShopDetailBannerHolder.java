/*
 * Supplies banner pages for a shop detail screen, each showing a promotion's image loaded from the
 * network and opening an action on tap. createView stores the context, builds display options from
 * a white color, fetches the shared loader and creates a stretched ImageView with a white
 * background. UpdateUI reuses these fields to load the image, attach the tap handler and set the
 * background. Taps here send no analytics; they only start an activity.
 */
package com.velroto.superyellowpage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.superyellowpage.lib.convenientbanner.CBPageAdapter;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.utils.Utils;

/**
 * @能力描述: 用于链接网络的holder view
 * @使用方式: 无需调用者调用，convenientBanner自动调用
 */
public class ShopDetailBannerHolder implements CBPageAdapter.Holder<Promotion> {

    private ImageView mImageView;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader mImageLoader;
    private Context mContext;


    @Override
    public View createView(Context context) {
        mContext = context;
        // Must precede UpdateUI, which uses the loader and options set here.
        imageOptInit();

        // 网络加载需要立刻返回view,在UpdateUI的时候根据网络状态更新ui
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 设置下白色的背景色,当图片下方为空白时用作背景
        mImageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, final Promotion data) {
        String url = data.getImage();
        // A null or empty path skips loading; paths not starting with "http" get the fixed base
        // prepended.
        if (url != null && !"".equals(url)) {

            // 判断url是否是完整的url
            if (!url.startsWith("http")) {
                url = "https://static.example/logo/100/" + url;
            }
            // No listener is passed, so loading results are left to the loader alone.
            mImageLoader.displayImage(url, mImageView, mDisplayImageOptions);
        }

        // 设置监听
        final Context localContext = context;
        // Replaces any earlier listener, so a tap acts on the latest data; the package name comes
        // from the createView context while the activity starts from the UpdateUI context.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionMenu am = data.getActionMenu();
                if (am != null && am.getData() != null) {
                    Intent intent = Utils.createIntent("velroto.view.sdk", null, am.getData(), "velroto/service",
                        mContext.getPackageName());
                    localContext.startActivity(intent);
                }
            }
        });

        // Set on every update, this replaces the white background given in createView.
        mImageView.setBackgroundColor(Color.parseColor("#f15733"));

    }


    // 初始化image loader配置
    private void imageOptInit() {
        // Options are built from a color value here rather than from a drawable resource id.
        mDisplayImageOptions = DrawableUtils.getDisplayOptions(Color.WHITE);

        mImageLoader = ImageLoader.getInstance();
    }

}
