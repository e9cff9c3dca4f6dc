/*
 * Shows a list of plain strings as notice category rows, one text view per row, in the
 * sms_pop_more_item layout. Its ids are found by name through VelrotoResourceMap, and recycled
 * rows are reused with only their text replaced.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class NoticeCategoryAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> notices;
    private final LayoutInflater mInflater;

    public NoticeCategoryAdapter(Context context, List<String> notices) {
        this.mContext = context;
        this.notices = notices;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list given to the constructor must not be null.
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty list or an out-of-range position returns null instead of a row.
        if (notices == null || notices.isEmpty() || notices.size() <= position) {
            return null;
        }
        if (convertView == null) {
            // Inflating against the parent without attaching lets the XML layout params of the row
            // take effect.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext, "sms_pop_more_item"), parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext, "tv_notice_category"));
        textView.setText(notices.get(position));
        return convertView;
    }
}
