/*
 * Adapts a list of Menu entries into centred text rows for a pop-up list. The layout and view ids
 * are looked up by name at runtime through VelrotoResourceMap, and recycled rows are refilled
 * rather than inflated again.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class BottomPopAdapter extends BaseAdapter {

    private final Context mContext;
    private String keyword;
    private final List<Menu> menus;
    private final LayoutInflater mInflater;

    public BottomPopAdapter(Context context, List<Menu> menus) {
        this.mContext = context;
        this.menus = menus;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list given to the constructor must not be null.
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty list or a position past the end gives null instead of a row view.
        if (menus == null || menus.isEmpty() || menus.size() <= position) {
            return null;
        }
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the XML layout params of the
            // row apply while the list view still adds the row itself.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext, "sms_bottom_pop_item_white"), parent, false);
        }
        TextView title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mContext, "grid_item_txt"));
        title.setText(menus.get(position).getTitle());
        title.setGravity(Gravity.CENTER);
        View lineView = convertView.findViewById(VelrotoResourceMap.getViewId(mContext, "line_bottom"));
        // The first row has its line_bottom separator hidden.
        if (position == 0) {
            lineView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
