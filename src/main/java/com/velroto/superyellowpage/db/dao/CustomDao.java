/*
 * Maps CustomMenu beans to rows of the "custom" table for SQLiteOpenHelperBaseDAO, supplying a
 * helper from SQLiteOpenHelperFactory and the table name. Besides the inherited operations it adds
 * an insert that stores a caller-given shop id in place of the bean's own.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.CustomMenu;

public class CustomDao extends SQLiteOpenHelperBaseDAO<CustomMenu>{
	private String tableName = "custom";
	
	private Context context;

	public CustomDao(Context context) {
		this.context = context;
	}
	
	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		// Asks the factory for a helper on every call; the DAO keeps only the Context.
		return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}

	@Override
	protected String getTableName() {
		return tableName;
	}

	@Override
	protected ContentValues beanToContentValues(CustomMenu bean) {
		ContentValues values = new ContentValues();
		values.put("title", bean.getTitle());				
		values.put("subtitle", bean.getSubTitle());
		values.put("icon", bean.getIcon());
		values.put("url", bean.getUrl());
		values.put("shop_id", bean.getShopId());
		values.put("servType", bean.getServType());
		return values;
	}
	/**
	 * Writes one row through SQLiteDatabase.insert, which returns the new row id or -1 on failure;
	 * the bean's own shop id is not used.
	 */
	public long insert(CustomMenu bean,String shopid) {
		
		return getSQLiteOpenHelper().getWritableDatabase()
				.insert(getTableName(), null, beanToContentValues(bean, shopid));
	}

	/**
	 * Same columns as the one-argument mapping, except that shop_id comes from the shopid
	 * argument.
	 */
	protected ContentValues beanToContentValues(CustomMenu bean,String shopid) {
		ContentValues values = new ContentValues();
		values.put("title", bean.getTitle());				
		values.put("subtitle", bean.getSubTitle());
		values.put("icon", bean.getIcon());
		values.put("url", bean.getUrl());
		values.put("shop_id", shopid);
		values.put("servType", bean.getServType());
		return values;
	}
}
