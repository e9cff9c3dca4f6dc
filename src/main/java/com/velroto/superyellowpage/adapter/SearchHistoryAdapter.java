/*
 * Lists search history keywords, one row per array entry, in a single row layout with a keyword
 * text and a logo. A holder cached in each row's tag avoids repeated view lookups. Two view types
 * are declared. A position equal to the array length is the "more" type, which hides the logo, and
 * every other position shows its keyword.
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

/**
 * 搜索记录adapter
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] keywords;
    private Context context;
    private final int viewTypeMore = 0;
    private final int viewTypeItem = 1;

    public SearchHistoryAdapter(Context context, String[] keywords) {
        inflater = LayoutInflater.from(context);
        this.keywords = keywords;
        this.context = context;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = null;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return keywords == null ? 0 : keywords.length;
    }

    @Override
    public Object getItem(int position) {
        // This always returns null, so callers read keywords directly instead of using getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to keywords.length maps to the "more" type. This dereferences
        // keywords, so the array must be non-null here.
        if (position != keywords.length)
            return viewTypeItem;
        return viewTypeMore;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // For a new row, the item layout is inflated and its two child views are cached in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_search_history_item"), null);

            holder.keywordView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_key"));
            holder.logoView = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_search_history_logo"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == viewTypeItem) {
            holder.keywordView.setText(keywords[position]);

        } else {
            // The "more" row hides the logo and leaves the text untouched.
            holder.logoView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView keywordView;
        ImageView logoView;
    }
}
