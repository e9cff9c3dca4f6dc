/*
 * Maps the next cursor row to a CustomMenu that carries only the title column, and returns null
 * when the cursor is null or has no further row.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.CustomMenu;

public class CustomFindHandler implements CursorHandler<CustomMenu> {
    @Override
    public CustomMenu handle(Cursor cursor) throws SQLException {
        // The body returns on its first pass, so this loop acts as an if and rows after the first
        // are never read.
        while (cursor != null && cursor.moveToNext()) {
            CustomMenu customMenu = new CustomMenu();
            customMenu.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            return customMenu;
        }
        return null;
    }
}
