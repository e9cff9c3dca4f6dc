/*
 * Binds the generic DAO to the intercept table: the base class's insert, update, delete and query
 * methods call these three hooks for the table name, the shared helper and the row values.
 */
package com.velroto.sdk.smartsms.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.sdk.smartsms.db.DatabaseStruct;
import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.sdk.smartsms.db.SQLiteOpenHelperFactory;

public class InterceptKeyDao extends SQLiteOpenHelperBaseDAO<String>{

	private String tableName = DatabaseStruct.INTERCEPT.TABLE_NAME;
	
	private Context context;
	
	public InterceptKeyDao(Context context) {
		this.context = context;
	}

	@Override
	protected ContentValues beanToContentValues(String t) {
		// A keyword becomes a single key_word value, used by both insert and update.
		ContentValues cv = new ContentValues(1);
		cv.put(DatabaseStruct.INTERCEPT.KEYWORD, t);
		return cv;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}

}
