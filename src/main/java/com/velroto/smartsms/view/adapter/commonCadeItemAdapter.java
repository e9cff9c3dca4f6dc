package com.velroto.smartsms.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: commonCadeItemAdapter
 * @Description:  通用卡片的键值行，按map的迭代顺序显示
 */
public class commonCadeItemAdapter extends BaseAdapter {

    private List<Map.Entry<String, String>> mData;

    public commonCadeItemAdapter(HashMap<String, String> data) {
        mData = new ArrayList<Map.Entry<String, String>>(data.entrySet());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            row = (LinearLayout) convertView;
        } else {
            Context context = parent.getContext();
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        }
        Map.Entry<String, String> entry = mData.get(position);
        ((TextView) row.getChildAt(0)).setText(entry.getKey());
        ((TextView) row.getChildAt(1)).setText(entry.getValue());
        return row;
    }
}
