/*
 * Feeds Menu items to an AdapterView by handing each row to a ServiceItemHolder, which binds the
 * menu at a position and supplies the view to show. A recycled view is reused only when its tag is
 * a ServiceItemHolder; otherwise createHolder builds a fresh one, and a subclass can override
 * createHolder to change the holder.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.supersms.activity.holder.ServiceItemHolder;

import java.util.List;

public class MenuAdapter extends BaseAdapter{
    private Context mContext;
    private List<Menu> menus;

    public MenuAdapter(Context context, List<Menu> menus) {
        this.mContext = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        return menus != null ? menus.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceItemHolder holder;
        if (convertView != null && convertView.getTag() instanceof ServiceItemHolder) {
            holder = (ServiceItemHolder) convertView.getTag();
        } else {
            holder = createHolder();
        }
        // The position is passed along with the item, and each holder is built with the whole
        // menus list.
        holder.bindMenu(position, menus.get(position));
        return holder.getView();
    }

    public ServiceItemHolder createHolder(){
        return new ServiceItemHolder(mContext,menus);
    }

}
