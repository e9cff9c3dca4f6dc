package com.velroto.yellowpage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velroto.android.common.util.Logger;

/**
 * Opens config.db at version 432. onCreate runs for a new file and onUpgrade runs when the stored
 * version is lower.
 */
public class ConfigDatabaseHelper extends SQLiteOpenHelper {
	private final static String TAG = "a";
	
	public ConfigDatabaseHelper(Context context) {
		super(context, "config.db", null, 432);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e(TAG, "onCreate 432");
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.i(TAG, "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);

		// Each case breaks, so only one drop list runs. The 420, 430 and 431 paths never call
		// createTables; any other old version does.
		switch (oldVersion) {
		case 420:
			dropTablesFrom420(db);
			break;
		case 430:
			dropTables430(db);
			break;
		case 431:
			dropMarkAndSignTables(db);
			break;
		default:
			createTables(db);
			break;
		}
	}

	/**
	 * Logs only and creates no tables.
	 */
	private void createTables(SQLiteDatabase db) {
		Logger.i(TAG,"432-build database");
	}
	
	/**
	 * 431版本升级时删除mark和sign表
	 */
	private void dropMarkAndSignTables(final SQLiteDatabase db){
		Logger.i(TAG,"431-build database");
		// IF EXISTS lets these drops run even where a table was never created.
		db.execSQL("DROP TABLE IF EXISTS mark");
		db.execSQL("DROP TABLE IF EXISTS sign");
	}

	/**
	 * 430升级时清理数据库文件
	 */
	private void dropTables430(final SQLiteDatabase db) {
		Logger.i(TAG,"430-build database");
		
		db.execSQL("DROP TABLE IF EXISTS recognize");
		db.execSQL("DROP TABLE IF EXISTS download");
		db.execSQL("DROP TABLE IF EXISTS usagedata");
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS custom");
		db.execSQL("DROP TABLE IF EXISTS telephone");
		db.execSQL("DROP TABLE IF EXISTS mark");
		db.execSQL("DROP TABLE IF EXISTS sign");
		db.execSQL("DROP TABLE IF EXISTS favorite");
	}

	/**
	 * 420升级时清理数据库文件
	 */
	private void dropTablesFrom420(final SQLiteDatabase db) {
		// Same list as for 430, without custom and telephone.
		db.execSQL("DROP TABLE IF EXISTS recognize");
		db.execSQL("DROP TABLE IF EXISTS download");
		db.execSQL("DROP TABLE IF EXISTS usagedata");
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS mark");
		db.execSQL("DROP TABLE IF EXISTS sign");
		db.execSQL("DROP TABLE IF EXISTS favorite");
	}
}
