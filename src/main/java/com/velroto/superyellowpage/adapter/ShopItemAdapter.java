/*
 * Lists favorite shops using FavoritesHolder rows. The base adapter's data list can be swapped by
 * writing XBaseAdapter's field named data through reflection.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.FavoritesHolder;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Utils;

import java.lang.reflect.Field;
import java.util.List;

public class ShopItemAdapter extends XBaseAdapter<ShopItem> {

    public ShopItemAdapter(Context context, List<ShopItem> data) {
        super(context, data);
    }

    @Override
    public BaseHolder<ShopItem> getHolder(Context context) {
        return new FavoritesHolder(context);
    }

    public void replaceData(List<ShopItem> data) {
        // A null or empty list is ignored and the old data stays.
        if (Utils.isCollectionEmpty(data)) return;
        try {
            // getField only finds public fields. If the lookup or the assignment throws, the stack
            // trace is printed and the data is left as it was. No notify call is made here.
            Field field = XBaseAdapter.class.getField("data");
            field.setAccessible(true);
            field.set(this, data);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
