/*
 * Contract that turns a database Cursor into a result of type T.
 */
package com.velroto.android.common.db.handler;

import android.database.Cursor;
import android.database.SQLException;

public interface CursorHandler<T> {
    T handle(Cursor cursor) throws SQLException;
}
