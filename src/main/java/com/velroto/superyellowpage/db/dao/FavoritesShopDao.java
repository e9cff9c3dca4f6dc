/*
 * Maps FavoritesShop beans to the "favorites_shops" table for SQLiteOpenHelperBaseDAO. Unlike the
 * other DAOs here, it builds one helper in the constructor and reuses it. It also exposes that
 * helper's databases and its date format, so callers can run their own queries and read the date
 * column back in the same text form.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.modelbean.FavoritesShop;

import java.text.SimpleDateFormat;

public class FavoritesShopDao extends SQLiteOpenHelperBaseDAO<FavoritesShop>{

	private String tableName = "favorites_shops";
	private Context mContext;
	/**
	 * Used both to write the date column and, through getFavoritesShopDateFormat, by callers; the
	 * zero-padded 24-hour text sorts in the same order as the times it holds.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SQLiteOpenHelper mSQLiteOpenHelper;
	
	public FavoritesShopDao(Context context) {
		this.mContext = context;
		mSQLiteOpenHelper = SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
	}
	
	@Override
	protected SQLiteOpenHelper getSQLiteOpenHelper() {
		return mSQLiteOpenHelper;
	}
	
	public SimpleDateFormat getFavoritesShopDateFormat() {
		return mSimpleDateFormat;
	}
	
	public SQLiteDatabase getReadableDatabase() {
		return mSQLiteOpenHelper.getReadableDatabase();
	}
	
	public SQLiteDatabase getWritableDatabase() {
		return mSQLiteOpenHelper.getWritableDatabase();
	}

	@Override
	protected ContentValues beanToContentValues(FavoritesShop bean) {
		ContentValues values = new ContentValues();
		values.put("shop_id", bean.getShopId());				
		values.put("isdelete", bean.getIsDelete());
		values.put("isupload", bean.getIsUpload());
		values.put("mark_id", bean.getMarkId());
		values.put("recommend", bean.getRecommend());
		// The date is stored as text in that pattern, not as a number.
		values.put("date", mSimpleDateFormat.format(bean.getDate()));
		return values;
	}

	@Override
	protected String getTableName() {
		return tableName;
	}
}
