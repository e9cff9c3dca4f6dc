package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

/**
 * Maps TelephoneNum beans to the "telephone" table, each row under the number it was found for
 * (pNumber).
 */
public class TelephoneDao extends SQLiteOpenHelperBaseDAO<TelephoneNum> {
	private String tableName = "telephone";

	private Context context;

	public TelephoneDao(Context context) {
		this.context = context;
	}

	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}

	public SQLiteDatabase getWriteableDatabase() {
		return getSQLiteOpenHelper().getWritableDatabase();
	}

	@Override
	protected ContentValues beanToContentValues(TelephoneNum bean) {
		ContentValues values = new ContentValues();
		values.put("telnum", bean.getTelNum());
		values.put("teldesc", bean.getTelDesc());
		values.put("teltype", bean.getTelType());
		values.put("telrank", bean.getTelRanking());
		values.put("flag", bean.getTelFlag());
		return values;
	}

	/**
	 * Insert variant that files the row under pnumber. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long insert(TelephoneNum bean, String pnumber) {
		ContentValues values = beanToContentValues(bean);
		values.put("pNumber", pnumber);
		return getWriteableDatabase().insert(getTableName(), null, values);
	}
}
