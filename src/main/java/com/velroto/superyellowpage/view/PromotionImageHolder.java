/*
 * Renders one promotion page as an image that opens the promotion's action when tapped, with no
 * analytics. createView builds the ImageView and takes the shared ImageLoader. UpdateUI casts the
 * data to Promotion, and bindPromotion loads the image and resets the click listener, so
 * createView must run first.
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
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

public class PromotionImageHolder implements CBPageAdapter.Holder {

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
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // White only until the first bind, which replaces it.
        imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return imageView;
    }
    public void bindPromotion(final Context context, final int position, final Promotion promotion) {
        String url = promotion.getImage();
        // Null or empty images are skipped, and relative names get the logo base address in front.
        if (null!=url && (!"".equals(url))) {
            if (!url.startsWith("http")) {
                url = "http://s.logo-cdn.example/logo/100/"+url;
            }
            imageLoader.displayImage(url, imageView, displayOptions);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionMenu actionMenu = promotion.getActionMenu();
                if(actionMenu!=null && actionMenu.getData()!=null) {
                    // The package name comes from the context saved in createView, while the
                    // activity is started from the context passed to this bind.
                    Intent intent= VelrotoUtils.createIntent("velroto.view.sdk",null,actionMenu.getData(),"velroto/service",mContext.getPackageName());
                    context.startActivity(intent);
                }
            }
        });
        imageView.setBackgroundColor(Color.parseColor("#f15733"));
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        Promotion imageBanner = (Promotion) data;
        bindPromotion(context, position, imageBanner);

    }

    //new ImageLoader Config
    private void initImageLoader () {
        // Passes -1 in place of a drawable id, where the banner holder passes a placeholder
        // resource.
        displayOptions = ImageUtils.buildDisplayOptions( -1);
        imageLoader = ImageLoader.getInstance();
    }

}
