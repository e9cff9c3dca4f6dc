/*
 * Maps the next cursor row to a Comments object with the full review data: counts, URLs, nickname,
 * excerpt, time and ratings. Returns null for a null cursor or when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Comments;

public class DianPingHandler implements CursorHandler<Comments> {
    @Override
    public Comments handle(Cursor cursor) throws SQLException {
        // Only one row is read; the return inside the loop ends the call after the first match.
        while (cursor != null && cursor.moveToNext()) {
            Comments dianPing = new Comments();
            dianPing.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
            dianPing.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            dianPing.setMore_reviews_url(cursor.getString(cursor.getColumnIndex("more_reviews_url")));
            dianPing.setReview_id(cursor.getInt(cursor.getColumnIndex("review_id")));
            dianPing.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
            // created_time is read as a long, so the column must hold an integer value rather than
            // formatted text.
            dianPing.setCreated_time(cursor.getLong(cursor.getColumnIndex("created_time")));
            dianPing.setText_excerpt(cursor.getString(cursor.getColumnIndex("text_excerpt")));
            // review_rating is read as a double, while product, decoration and service ratings
            // below are read as ints and lose any fractional part.
            dianPing.setReview_rating(cursor.getDouble(cursor.getColumnIndex("review_rating")));
            dianPing.setProduct_rating(cursor.getInt(cursor.getColumnIndex("product_rating")));
            dianPing.setDecoration_rating(cursor.getInt(cursor.getColumnIndex("decoration_rating")));
            dianPing.setService_rating(cursor.getInt(cursor.getColumnIndex("service_rating")));
            dianPing.setReview_url(cursor.getString(cursor.getColumnIndex("review_url")));
            return dianPing;
        }
        return null;
    }
}
