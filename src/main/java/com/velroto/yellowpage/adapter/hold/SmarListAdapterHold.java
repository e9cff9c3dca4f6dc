/*
 * Holds one message list row's child views, looked up by id once here so the adapter can fill them
 * on each bind without searching the row again.
 */
package com.velroto.yellowpage.adapter.hold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.yellowpage.R;

public class SmarListAdapterHold extends RecyclerView.ViewHolder {
    public ImageView arrow;
    public TextView date;
    public View contentItem;
    public TextView body;
    public TextView name;
    public RoundedImageView icon;
    public TextView mark;
    /**
     * Each lookup returns null if the row layout lacks that id. Each cast throws
     * ClassCastException if the layout gives that id a different view type.
     */
    public SmarListAdapterHold(final View contentItem) {
        super(contentItem);
        this.contentItem = contentItem;
        body = (TextView) contentItem.findViewById(R.id.iv_smsinfo_content);
        name = (TextView) contentItem.findViewById(R.id.iv_smsinfo_name);
        date = (TextView) contentItem.findViewById(R.id.iv_smsinfo_date);
        arrow = (ImageView) contentItem.findViewById(R.id.iv_more);
        icon = (RoundedImageView) contentItem.findViewById(R.id.iv_smsinfo_icon);
        mark = (TextView) contentItem.findViewById(R.id.iv_smsinfo_sign);
    }
}
