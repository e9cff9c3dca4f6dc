/*
 * Binds a list of ServiceItem objects to grid cells, each showing an icon and a title. Cells are
 * inflated from a layout looked up by name through VelrotoResourceMap and reused through a
 * ViewHolder stored as the view's tag. Icons load through the shared Universal Image Loader
 * instance. The display options and the default drawable id live in fields that are rebuilt only
 * when an item has a non-null id, so an item without an id reuses whatever the previously bound
 * item left there.
 */
package com.velroto.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ServiceItem;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so getCount and getItem reflect later changes the
     * caller makes to it.
     */
    private List<ServiceItem> mList = null;
    private LayoutInflater inflater = null;
    private Context ctx = null;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    private int catResId;

    public ServiceAdapter(Context ctx, List<ServiceItem> mList) {
        inflater = LayoutInflater.from(ctx);
        this.mList = mList;
        mImageLoader = ImageLoader.getInstance();
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up child views only when there is no recycled view; otherwise the
        // holder from the tag skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(ctx,
                    "velroto_superyellowpage_home_header_grid_item"), null);
            viewHolder = new ViewHolder();
            viewHolder.iv_category_pic = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx,
                    "velroto_superyellowpage_iv_category_pic"));
            viewHolder.tv_category_name = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(ctx,
                    "velroto_superyellowpage_tv_category_name"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceItem serviceItem = mList.get(position);
        String image_url = serviceItem.getIcon();
        if (serviceItem.getId() != null) {
            // getIdentifier returns 0 when no drawable has this name; the same id serves as the
            // loading, empty-uri and failure image.
            catResId = ctx.getResources().getIdentifier("velroto_superyellowpage_sicon_default", "drawable",
                    ctx.getPackageName());
            options = new DisplayImageOptions.Builder().showImageOnLoading(catResId)
                    .showImageForEmptyUri(catResId).showImageOnFail(catResId).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        Logger.i("ServiceAdapter", "serviceItem = " + serviceItem.toString());

        if (image_url != null && !"".equals(image_url)) {
            // Values starting with "http" (including https) are used as given; any other name is
            // appended to the fixed logo base URL, e.g. "a.png" becomes that base plus "a.png".
            if (!image_url.startsWith("http")) {
                image_url = "https://s.yellowpage.example/logo/100/" + image_url;
            }
            mImageLoader.displayImage(image_url, viewHolder.iv_category_pic, options);
        } else {
            // catResId stays 0 until an item with an id has been bound, or when the drawable is
            // missing; in that case the recycled cell keeps its previous image.
            if (catResId != 0) {
                viewHolder.iv_category_pic.setImageResource(catResId);
            }
        }
        viewHolder.tv_category_name.setText(serviceItem.getTitle());
        return convertView;
    }

    /**
     * Cached child views for one grid cell, stored in the cell's tag.
     */
    class ViewHolder {
        ImageView iv_category_pic;
        TextView tv_category_name;
    }
}
