/*
 * Binds a list of strings, one per row, into the sms_pop_more_item layout, setting each string on
 * the row's tv_notice_category TextView.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class PopAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<String> mContentList;

    public PopAdapter(Context context, List<String> contentList) {
        mContext = context;
        mContentList = contentList;
        mInflater = LayoutInflater.from(context);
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
        // For a null or empty list, or a position past its end, no view is built and null is
        // returned.
        if (mContentList == null || mContentList.isEmpty() || mContentList.size() <= position) {
            return null;
        }
        if (convertView == null) {
            // Inflating against parent without attaching lets the root's layout parameters apply
            // while the AdapterView adds the row itself.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext,
                    "sms_pop_more_item"), parent, false);
        }
        // No holder is kept, so the TextView is looked up by name on every bind, recycled or not.
        TextView tv = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext,
                "tv_notice_category"));
        tv.setText(mContentList.get(position));
        return convertView;
    }
}
