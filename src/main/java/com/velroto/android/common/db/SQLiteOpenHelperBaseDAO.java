package com.velroto.android.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.handler.CursorHandler;

import java.util.List;

/**
 * Base for table DAOs. Subclasses supply the table name, the shared helper and the mapping from T
 * to column values.
 */
public abstract class SQLiteOpenHelperBaseDAO<T> {

	/**
	 * 获得对应的表名称
	 * 
	 * @return
	 */
	protected abstract String getTableName();

	/**
	 * 获得SQLiteOpenHelper数据库操作底层帮助类
	 * 
	 * @return
	 */
	protected abstract SQLiteOpenHelper getSQLiteOpenHelper();

	protected abstract ContentValues beanToContentValues(T t);

	/**
	 * 插入数据
	 * 
	 * @param t
	 * @return
	 */
	public long insert(T t) {
		// Returns the new row id, or -1 when SQLite rejects the row.
		SQLiteDatabase sqliteDatabase = getSQLiteOpenHelper().getWritableDatabase();
		// table 你想要插入数据的表名称.
		// nullColumnHack
		// 如果你的values参数为空（例如,你想要插入一个仅有主键的空数据行）,某些版本的android不会插入空行
		// 解决方案就是指定一个列名称，在这一列插入一个NULL值（使用这个参数就是指定列名称）
		// 如果你的values参数有数据，这个参数就没有用
		// values ContentValues类型的数据，其中key是列，values是改列的值
		// 如果是null，效果等同于"INSERT INTO table_name (column1, column2, ...) VALUES (DEFAULT, DEFAULT, ...);"
		return sqliteDatabase.insert(getTableName(), null, beanToContentValues(t));
	}

	/**
	 * 批量插入数据 数据不大 用for循环
	 * 
	 * @param list
	 * @return 操作记录数
	 */
	public int batch(List<T> list) {
		// A null or empty list gives 0. Each row is inserted separately and counted only if it got
		// a positive id, so earlier rows stay when a later one fails.
		if (list == null || list.size() < 1)
			return 0;
		int rtn = 0;
		for (T t : list)
			if (insert(t) > 0)
				rtn++;
		return rtn;
	}

	/**
	 * 删除记录
	 * 
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int delete(String whereClause, String[] whereArgs) {
		// A null whereClause deletes every row. Returns the number of rows removed.
		return getSQLiteOpenHelper().getWritableDatabase().delete(getTableName(), whereClause, whereArgs);
	}

	/**
	 * 更新数据
	 * 
	 * @param t
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int update(T t, String whereClause, String[] whereArgs) {
		return getSQLiteOpenHelper().getWritableDatabase().update(getTableName(), beanToContentValues(t), whereClause,
				whereArgs);
	}

	/**
	 * 查询
	 * 
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param handler
	 * @return
	 */
	public <D> D query(String[] columns, String selection, String[] selectionArgs, CursorHandler<D> handler) {
		// The handler must copy out everything it needs before returning, because the cursor is
		// closed in finally. A null handler yields null, but the query still runs.
		Cursor cursor = null;
		try {
			cursor = getSQLiteOpenHelper().getReadableDatabase().query(getTableName(), columns, selection,
					selectionArgs, null, null, null);
			// 调用handle 是为了处理cursor遍历的，此处需注意cursor.close() 问题
			return handler != null ? handler.handle(cursor) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 查询是否存在
	 * 
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public boolean find(String[] columns, String selection, String[] selectionArgs) {
		return count(columns, selection, selectionArgs) > 0;
	}

	/**
	 * 获取到满足条件的记录数
	 * 
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public int count(String[] columns, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = getSQLiteOpenHelper().getReadableDatabase().query(getTableName(), columns, selection,
					selectionArgs, null, null, null);
			// The count is the number of rows matched; columns only shape the result set.
			return cursor == null ? 0 : cursor.getCount();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
