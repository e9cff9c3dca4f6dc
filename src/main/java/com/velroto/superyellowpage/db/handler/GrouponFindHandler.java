/*
 * Maps the next cursor row to a Groupon holding only shop_id. Returns null for a null cursor or
 * when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Groupon;

public class GrouponFindHandler implements CursorHandler<Groupon> {
    @Override
    public Groupon handle(Cursor cursor) throws SQLException {
        // Returns on the first pass, so at most one row is read.
        while (cursor != null && cursor.moveToNext()) {
            Groupon groupon = new Groupon();
            groupon.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            return groupon;
        }
        return null;
    }
}
