package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.NecessaryLogs;

/**
 * Maps NecessaryLogs beans to the "necessary_logs" table. The helper is public here, because
 * NecessaryLogsDaoBizImpl runs its own statements on it.
 */
public class NecessaryLogsDao extends SQLiteOpenHelperBaseDAO<NecessaryLogs> {
	private String tableName = "necessary_logs";

	private Context context;

	public NecessaryLogsDao(Context context) {
		this.context = context;
	}

	@Override
	public SQLiteOpenHelper getSQLiteOpenHelper() {
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}

	@Override
	protected ContentValues beanToContentValues(NecessaryLogs bean) {
		ContentValues values = new ContentValues();
		values.put("type", bean.getType());
		values.put("content", bean.getContent());
		return values;
	}
}
