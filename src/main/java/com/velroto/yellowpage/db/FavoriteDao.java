package com.velroto.yellowpage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.database.ConfigDatabaseHelper;
import com.velroto.yellowpage.entity.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商户, kept in config.db's favorite table: one row per shop.
 */
public class FavoriteDao {

	private static final String TABLE_NAME = "favorite";
	private static final String SHOP_ID = "shopId";
	private static final String DATA = "data";
	private static final String DATETIME = "dateTime";

	private ConfigDatabaseHelper helper;

	public FavoriteDao(Context context) {
		helper = new ConfigDatabaseHelper(context.getApplicationContext());
	}

	private synchronized SQLiteDatabase open() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite(shopId VARCHAR(40) PRIMARY KEY,data TEXT,dateTime LONG)");
		return db;
	}

	public boolean isFavorite(String shopId) {
		Cursor cursor = open().query(TABLE_NAME, new String[] { SHOP_ID }, SHOP_ID + "=?",
				new String[] { shopId }, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void add(FavoriteItem item) {
		ContentValues values = new ContentValues();
		values.put(SHOP_ID, item.getId());
		values.put(DATA, JSON.toJSONString(item));
		values.put(DATETIME, System.currentTimeMillis());
		open().replace(TABLE_NAME, null, values);
	}

	public void remove(String shopId) {
		open().delete(TABLE_NAME, SHOP_ID + "=?", new String[] { shopId });
	}

	/**
	 * Every favourite, the latest first.
	 */
	public List<FavoriteItem> getAll() {
		List<FavoriteItem> list = new ArrayList<FavoriteItem>();
		Cursor cursor = open().query(TABLE_NAME, new String[] { DATA }, null, null, null, null, DATETIME + " desc");
		try {
			while (cursor.moveToNext()) {
				list.add(JSON.parseObject(cursor.getString(0), FavoriteItem.class));
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
