/*
 * Callback that turns a query cursor into a result of type T.
 */
package com.velroto.sdk.smartsms.db.handler;

import android.database.Cursor;

/**
 * 处理Cursor接口 此处实现SQLite查询后，按结构保存数据。
 */
public interface CursorHandler<T> {

	public T handle(Cursor cursor);
}
