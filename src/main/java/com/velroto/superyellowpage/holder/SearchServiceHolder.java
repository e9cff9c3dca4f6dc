/*
 * Renders one search-result service row with a title, an optional subtitle and an icon. The
 * constructor builds the display options and fetches the ImageLoader singleton before any bind.
 * initView caches the row's three views, and renderView casts the data to CustomMenu for bindMenu.
 * Every missing or failed icon ends up as the same default list drawable.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.superyellowpage.modelbean.CustomMenu;

import java.io.File;

public class SearchServiceHolder extends BaseHolder {
    private static final String TAG = "SearchServiceHolder";
    private TextView nameView;
    private RoundedImageView iconView;
    private TextView subtitleView;
    /**
     * Built once per holder in initImageLoader. The default list icon serves as the loading,
     * empty-URI and failure image, and memory and disk caching are on.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private Context context;

    @Override
    public void renderView(int position, Object data) {
        bindMenu(position, (CustomMenu) data);
    }

    public SearchServiceHolder(Context context) {
        super(context);
        // context must be assigned before initImageLoader runs, because that method reads it to
        // resolve the default drawable and the cache directory.
        this.context = context;
        initImageLoader();
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_search_service_item"), null);
        iconView = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_search_service_icon"));
        nameView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_service_name"));
        subtitleView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_search_service_subtitle"));
        return view;
    }

    /**
     * menu must not be null. An empty title or subtitle is written as empty text so a reused row
     * shows nothing stale, and an empty subtitle also collapses its view with GONE.
     */
    public void bindMenu(int position, CustomMenu menu) {
        if (!TextUtils.isEmpty(menu.getTitle()))
            nameView.setText(menu.getTitle());
        else
            nameView.setText("");

        if (!TextUtils.isEmpty(menu.getSubTitle())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(menu.getSubTitle());
        } else {
            subtitleView.setText("");
            subtitleView.setVisibility(View.GONE);
        }

        String iconUrl = menu.getIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            // The listener acts only on failure, where it sets the default list icon directly. Its
            // start, complete and cancel callbacks are empty.
            imageLoader.displayImage(iconUrl, iconView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    iconView.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            // With no icon URL the loader is never called, and the default drawable is set
            // directly.
            iconView.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"));
        }
    }

    private void initImageLoader() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))// resource or drawable
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))// resource or drawable
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))// resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        imageLoader = ImageLoader.getInstance();
        // The cache directory is resolved only so its path can be logged at error level.
        File cacheDir = StorageUtils.getCacheDirectory(context);
        Log.e(TAG, "cacheDir path=" + cacheDir.getAbsolutePath());

    }
}
