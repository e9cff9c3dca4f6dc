/*
 * Maps the next cursor row to a FavoritesShop, turning the stored date text back into a Date.
 * Returns null for a null cursor, when no row remains, or when the date text does not parse.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.FavoritesShop;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class FavoritesShopHandler implements CursorHandler<FavoritesShop> {
    /**
     * Pattern expected of the stored date column: four-digit year, two-digit month and day, then a
     * 24-hour time with seconds.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public FavoritesShop handle(Cursor cursor) throws SQLException {
        try {
            while (cursor != null && cursor.moveToNext()) {
                FavoritesShop favoritesShop = new FavoritesShop();
                // The date is parsed first, so a string that does not fit the pattern throws
                // ParseException before any other field is set.
                favoritesShop.setDate(mSimpleDateFormat.parse(cursor.getString(cursor.getColumnIndex("date"))));
                // isdelete, isupload, mark_id and recommend are read as ints; shop_id is read as a
                // string.
                favoritesShop.setIsDelete(cursor.getInt(cursor.getColumnIndex("isdelete")));
                favoritesShop.setIsUpload(cursor.getInt(cursor.getColumnIndex("isupload")));
                favoritesShop.setMarkId(cursor.getInt(cursor.getColumnIndex("mark_id")));
                favoritesShop.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
                favoritesShop.setRecommend(cursor.getInt(cursor.getColumnIndex("recommend")));

                return favoritesShop;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
