/*
 * Lists plain strings by handing each one to a BaseHolder, which renders it and supplies the row
 * view. A recycled view is reused only if its tag is a BaseHolder; otherwise createHolder makes
 * one, which is a TrainTextHolder by default and can be overridden by a subclass to render strings
 * differently.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.supersms.activity.holder.TrainTextHolder;

import java.util.List;

public class StringListAdapter extends BaseAdapter{
    private Context mContext;
    private List<String> items;

    public StringListAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so items must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            holder = createHolder(mContext);
        }
        // The holder gets both the position and the string for that position.
        holder.renderView(position, items.get(position));
        return holder.getView();
    }

    public BaseHolder<String> createHolder(Context context){
        return new TrainTextHolder(context);
    }

}
