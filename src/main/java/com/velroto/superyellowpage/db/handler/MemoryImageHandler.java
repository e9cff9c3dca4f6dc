/*
 * Rewinds the cursor to its first row and builds a MemoryImageBean from shop_id, old_image and the
 * logo_binary blob. Returns null for a null or empty cursor.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.MemoryImageBean;

public class MemoryImageHandler implements CursorHandler<MemoryImageBean> {
    @Override
    public MemoryImageBean handle(Cursor cursor) throws SQLException {
        // moveToFirst rewinds to the first row regardless of where the cursor was, unlike the
        // moveToNext used by the other handlers.
        if (cursor != null && cursor.moveToFirst()) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex("logo_binary"));
            // Logs the blob size, or the text "length = 0" when the column is null; for example, a
            // 2048-byte blob logs "2048".
            Logger.e(data == null ? "length = 0" : (data.length + ""));
            // Constructor arguments go in the order shop_id, old_image, then the blob; logo_binary
            // is read from the cursor a second time for this call.
            return new MemoryImageBean(
                    cursor.getString(cursor.getColumnIndex("shop_id")),
                    cursor.getString(cursor.getColumnIndex("old_image")),
                    cursor.getBlob(cursor.getColumnIndex("logo_binary")));
        }
        return null;
    }
}
