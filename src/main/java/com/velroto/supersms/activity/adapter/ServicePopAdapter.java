/*
 * Binds SmsMenu items into the sms_bottom_pop_item_white layout, showing each item's title
 * centered in grid_item_txt and hiding the bottom divider view of the first row.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class ServicePopAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<SmsMenu> mContentList;

    private String bgColor;

    public ServicePopAdapter(Context context, List<SmsMenu> contentList) {
        mContext = context;
        mContentList = contentList;
        mInflater = LayoutInflater.from(context);
    }

    public void setBackgroud(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int getCount() {
        return mContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null or empty list, or a position past its end, makes getView return null without
        // building a row.
        if (mContentList == null || mContentList.isEmpty() || mContentList.size() <= position) {
            return null;
        }
        if (convertView == null) {
            // Inflated against parent but not attached, so the root's layout parameters apply and
            // the AdapterView adds the row.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext,
                    "sms_bottom_pop_item_white"), parent, false);
        }
        // Views are found by name on every bind since no holder is cached.
        TextView tv = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext,
                "grid_item_txt"));
        tv.setText(mContentList.get(position).getTitle());
        tv.setGravity(Gravity.CENTER);

        View view = convertView.findViewById(VelrotoResourceMap
                .getViewId(mContext, "line_bottom"));
        // The view named line_bottom is hidden only for the item at position 0.
        if (position == 0) {
            view.setVisibility(View.GONE);
        }
        return convertView;
    }
}
