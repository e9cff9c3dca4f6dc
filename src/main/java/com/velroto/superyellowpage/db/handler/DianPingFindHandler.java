/*
 * Maps the next cursor row to a Comments object holding only shop_id. Returns null for a null
 * cursor or when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Comments;

public class DianPingFindHandler implements CursorHandler<Comments> {
    @Override
    public Comments handle(Cursor cursor) throws SQLException {
        // Returns on the first pass, so at most one row is read.
        while (cursor != null && cursor.moveToNext()) {
            Comments dianPing = new Comments();
            dianPing.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            return dianPing;
        }
        return null;
    }
}
