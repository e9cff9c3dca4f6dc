/*
 * Renders one service entry of the search results from a CustomMenu: title, subtitle and a rounded
 * icon. initView inflates the row and caches the three views. renderView writes the text and
 * either starts an ImageLoader request for the icon URL or sets the default drawable. Image
 * options and the shared ImageLoader come from initDisplayOptions, run once in the constructor.
 * Unlike SearchHolder, there is no view tag and no local-file fallback, so a failed load just
 * shows the default drawable.
 */
package com.velroto.superyellowpage.adapter.holder;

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

public class SearchServiceHolder extends BaseHolder<CustomMenu> {
    private static final String TAG = SearchServiceHolder.class.getSimpleName();
    private RoundedImageView iv_search_service_icon;
    private TextView tv_search_service_name;
    private TextView tv_search_service_subtitle;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    /**
     * Stored for initDisplayOptions and the failure callback, which resolve the default drawable
     * by name.
     */
    private Context context;

    public SearchServiceHolder(Context context) {
        super(context);
        // Assigned before initDisplayOptions because that method reads this field rather than the
        // parameter.
        this.context=context;
        initDisplayOptions();
    }

    @Override
    protected View initView(Context context) {

        View view= LayoutInflater.from(context)
                .inflate(VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_list_search_service_item"),null);
        iv_search_service_icon = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_search_service_icon"));
        tv_search_service_name = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_service_name"));
        tv_search_service_subtitle = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_service_subtitle"));
        return view;
    }

    @Override
    public void renderView(int position, CustomMenu customMenu) {

        // customMenu must not be null. Non-empty values are written. An empty title or
        // subtitle clears the view's text, and the subtitle is never hidden here.
        if(!TextUtils.isEmpty(customMenu.getTitle())){
            tv_search_service_name.setText(customMenu.getTitle());
        } else {
            tv_search_service_name.setText("");
        }

        if(!TextUtils.isEmpty(customMenu.getSubTitle())){
            tv_search_service_subtitle.setVisibility(View.VISIBLE);
            tv_search_service_subtitle.setText(customMenu.getSubTitle());
        } else {
            tv_search_service_subtitle.setText("");
        }
        String imgUrl = customMenu.getIcon();

        // An empty or null URL sets the default drawable directly, so a reused row never keeps the
        // previous item's icon.
        if (!TextUtils.isEmpty(imgUrl)) {

            mImageLoader.displayImage(imgUrl, iv_search_service_icon, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Sets the default drawable again after a failure, on top of showImageOnFail
                    // from the options. Both resolve the same resource name, so they give the same
                    // image.
                    iv_search_service_icon.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"));

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            iv_search_service_icon.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"));
        }

    }


    /**
     * Same option set as in SearchHolder: one default drawable for loading, empty URI and failure,
     * with memory and disk caching. The cache directory is fetched only for the log line.
     */
    private void initDisplayOptions() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .cacheInMemory(true)
                .cacheOnDisk(true)

                .build();

        mImageLoader = ImageLoader.getInstance();
        File cacheDir = StorageUtils.getCacheDirectory(context);
        Log.e(TAG, "cacheDir path=" + cacheDir.getAbsolutePath());
    }
}
