/*
 * Collects every remaining cursor row into a list of CustomMenu items, using the same six columns
 * as CustomHandler. A null or exhausted cursor gives an empty list, never null.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.CustomMenu;

import java.util.ArrayList;
import java.util.List;

public class CustomHandlerList implements CursorHandler<List<CustomMenu>> {
    @Override
    public List<CustomMenu> handle(Cursor cursor) throws SQLException {
        // The list is created before the loop, so a null cursor still returns an empty list rather
        // than null.
        List<CustomMenu> list = new ArrayList<CustomMenu>();
        while (cursor != null && cursor.moveToNext()) {
            CustomMenu customMenu = new CustomMenu();
            customMenu.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            customMenu.setSubTitle(cursor.getString(cursor.getColumnIndex("subtitle")));
            customMenu.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            customMenu.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            customMenu.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            customMenu.setServType(cursor.getInt(cursor.getColumnIndex("servType")));
            // Rows are appended in cursor order; for example, three remaining rows give a list of
            // size 3 in the same sequence.
            list.add(customMenu);
        }
        return list;
    }
}
