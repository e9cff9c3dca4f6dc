/*
 * Maps the next cursor row to a fully populated CustomMenu, reading title, subtitle, icon, url,
 * shop_id and servType. Returns null for a null cursor or when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.CustomMenu;

public class CustomHandler implements CursorHandler<CustomMenu> {
    @Override
    public CustomMenu handle(Cursor cursor) throws SQLException {
        // moveToNext advances from the cursor's current position, so a fresh cursor yields its
        // first row. Only that one row is read before the return.
        while (cursor != null && cursor.moveToNext()) {
            CustomMenu customMenu = new CustomMenu();
            customMenu.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            customMenu.setSubTitle(cursor.getString(cursor.getColumnIndex("subtitle")));
            customMenu.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            customMenu.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            customMenu.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            // servType is the only integer column here; the rest are read as strings.
            customMenu.setServType(cursor.getInt(cursor.getColumnIndex("servType")));
            return customMenu;
        }
        return null;
    }
}
