/*
 * Shows a favorites grid of at most four cells, adding one extra empty cell while fewer than four
 * shops are stored. getCount and hasRoom both read the base adapter's data count. getView uses
 * them to decide whether the last cell is that empty slot, which a fresh FavoritesShopHolder
 * renders with null data.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.holder.FavoritesShopHolder;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.List;

public class ShopGridAdapter extends XBaseAdapter<ShopItem> {

    private String TAG = ShopGridAdapter.class.getSimpleName();
    private Context context;

    @Override
    public int getCount() {
        // Example: 2 shops give 3 cells, the last one empty. Four or more shops give exactly 4
        // cells, so any fifth shop isn't shown.
        int count = super.getCount();
        int viewCount = 4;
        if (count < 4) {
            viewCount = count + 1;
        }
        Logger.i(TAG, "viewCount:" + viewCount);
        return viewCount;
    }

    // 收藏家数不满四家，可以提供添加收藏的机會
    public boolean hasRoom() {
        return super.getCount() < 4;
    }

    public ShopGridAdapter(Context context, List<ShopItem> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    public BaseHolder<ShopItem> getHolder(Context context) {

        return new FavoritesShopHolder(context, ShopGridAdapter.this);
    }

    /**
     * 自定义holder渲染
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.i(TAG, "position:" + position);
        // Only the last position, and only while hasRoom holds, becomes the empty cell. It is
        // built anew each time instead of being recycled.
        if (position == getCount() - 1 && hasRoom()) {
            //渲染gridView,后面的一个item无数据时
            BaseHolder<ShopItem> holder = getHolder(context);
            holder.renderView(position, null);
            return holder.getView();
        }
        Logger.i(TAG, "跳过判断，直接执行super.getView");
        return super.getView(position, convertView, parent);
    }

}
