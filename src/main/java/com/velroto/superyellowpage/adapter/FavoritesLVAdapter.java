/*
 * Lists ShopItem favourites through a shared base adapter that makes one FavoritesLVHolder per
 * row; the data setter swaps the list held in the base class's data field by reflection.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.FavoritesLVHolder;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Utils;

import java.lang.reflect.Field;
import java.util.List;

public class FavoritesLVAdapter extends XBaseAdapter<ShopItem> {

    public FavoritesLVAdapter(Context context, List<ShopItem> data) {
        super(context, data);
    }

    @Override
    public BaseHolder<ShopItem> getHolder(Context context) {
        return new FavoritesLVHolder(context);
    }

    public void setAdpaterData(List<ShopItem> listDataDao) {

        // When Utils.isCollectionEmpty reports true, the earlier list stays in place.
        if (Utils.isCollectionEmpty(listDataDao)) {
            return;
        }

        // 通过反射为父类的data成员赋值
        Field field;
        try {
            // getField finds only public fields; any failure is just printed, leaving the list
            // unchanged, and nothing here calls notifyDataSetChanged.
            field = XBaseAdapter.class.getField("data");
            field.setAccessible(true);
            field.set(this,listDataDao);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
