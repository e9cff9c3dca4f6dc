/*
 * Lists search-history keywords from a String array as rows inflated from a layout looked up by
 * name, with layout and view ids resolved at runtime through VelrotoResourceMap. Two row types are
 * declared: a keyword row that shows the text, and a row for the position equal to the array
 * length that hides the history icon. Views are recycled by keeping a ViewHolderH in each row's
 * tag.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class HistoryAdapter extends BaseAdapter {
    /**
     * View-type values must lie in 0 to getViewTypeCount() - 1, so these two values fit the count
     * of 2 returned below.
     */
    private final int CLEAR_ITEM     = 0;
    private final int COMMON_ITEM    = 1;
    private LayoutInflater inflater;
    private String[] historyKey;
    private Context ctx;
    public HistoryAdapter(Context ctx, String[] historyKey) {
        inflater      = LayoutInflater.from(ctx);
        this.historyKey = historyKey;
        this.ctx = ctx;
    }

    /**
     * Only the array is replaced; the list does not redraw until the caller invokes
     * notifyDataSetChanged.
     */
    public void setHistoryKey(String[] historyKey) {
        this.historyKey = null;
        this.historyKey = historyKey;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of an exception.
        return historyKey!=null?historyKey.length:0;
    }

    @Override
    public int getItemViewType(int position) {
        // With three keys, positions 0 to 2 give COMMON_ITEM and position 3 gives CLEAR_ITEM.
        return position != historyKey.length?COMMON_ITEM:CLEAR_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderH holder;
        if(convertView==null){
            holder = new ViewHolderH();
            // The view is inflated with a null parent, so layout params from the XML root are not
            // applied against the list.
            convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(ctx,"velroto_superyellowpage_list_search_history_item"), null);
            holder.tv_key   = (TextView)convertView.findViewById(VelrotoResourceMap.getViewId(ctx,"velroto_superyellowpage_tv_key"));
            holder.iv_his = (ImageView)convertView.findViewById(VelrotoResourceMap.getViewId(ctx,"velroto_superyellowpage_iv_search_history_logo"));
            // The tag carries the holder, so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderH) convertView.getTag();
        }

        switch (getItemViewType(position)) {
            case COMMON_ITEM:
                holder.tv_key.setText(historyKey[position]);
                break;
            case CLEAR_ITEM:
                // The icon stays hidden in the recycled view; because two view types are reported,
                // such a view comes back only for a row of the same type.
                holder.iv_his.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
    static class ViewHolderH {
        TextView tv_key;
        ImageView iv_his;
    }
}
