/*
 * Adapts a list of SmsMenu items, handing each row to a ServiceHolder that renders the item and
 * supplies the row view.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.activity.adapter.holder.ServiceHolder;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<SmsMenu> mData;

    public ServiceAdapter(Context mContext, List<SmsMenu> mData) {
        super();
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder holder = null;
        // A recycled view is reused only when its tag is a ServiceHolder; otherwise getHolder
        // builds a fresh one.
        if (convertView == null || !(convertView.getTag() instanceof ServiceHolder)) {
            holder = getHolder();
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }

        // renderView receives the position and its SmsMenu, and the view returned comes from the
        // holder, not from convertView.
        holder.renderView(position, mData.get(position));
        return holder.getView();
    }

    /**
     * Each new holder gets the Context and the whole list.
     */
    public ServiceHolder getHolder() {
        return new ServiceHolder(mContext, mData);
    }
}
