/*
 * Keeps the SQLite file "config.db" at schema version 432. On first open it creates all eight
 * tables. On an upgrade it first drops tables chosen by the old version and then creates whatever
 * is missing. Every CREATE uses IF NOT EXISTS, so tables left alone by the drop step keep their
 * rows and their old columns, while dropped tables come back empty.
 */
package com.velroto.yellowpage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velroto.android.common.util.Logger;

public class ConfigDatabaseHelper extends SQLiteOpenHelper {
	private final static String TAG = "ConfigDatabaseHelper";
	
	public ConfigDatabaseHelper(Context context) {
		// SQLiteOpenHelper compares 432 with the version stored in the file and calls onUpgrade
		// with the stored value as oldVersion when it is lower, so raising this number needs a
		// matching case below.
		super(context, "config.db", null, 432);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e(TAG, "onCreate 432");
		// onCreate runs only when the database file has no schema yet, so every table is created
		// here from nothing.
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.i(TAG, "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);

		// Each case breaks, so only one drop list runs; every path then creates the tables anew.
		switch (oldVersion) {
		// From 420, every table except custom and telephone is dropped, so those two keep their
		// rows.
		case 420:
			dropTablesFrom420(db);
			createTables(db);
			break;
		// From 430, every table including custom and telephone is dropped, so all eight are
		// recreated empty.
		case 430:
			dropTables430(db);
			createTables(db);
			break;
		// From 431, only mark and sign are emptied; the other six keep their data.
		case 431:
			dropMarkAndSignTables(db);
			createTables(db);
			break;
		// Any other old version, for example 425, drops nothing, and only tables not yet present
		// are added.
		default:
			createTables(db);
			break;
		}
	}

	/**
	 * Creates the tables that YPProvider serves, with the columns of db.DatabaseStruct.
	 */
	private void createTables(SQLiteDatabase db) {
		Logger.i(TAG,"432-build database");
		// IF NOT EXISTS turns each statement into a no-op for a table that survived, so this runs
		// without error after any drop list.
		db.execSQL("CREATE TABLE IF NOT EXISTS mark(number VARCHAR(20),marktag VARCHAR(40),telloc VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS download(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(40),ver VARCHAR(20),size INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS usagedata(ID INTEGER PRIMARY KEY AUTOINCREMENT,EventID VARCHAR(40),DateTime LONG,Data VARCHAR(400))");
		db.execSQL("CREATE TABLE IF NOT EXISTS recognize(number VARCHAR(20),flag_type VARCHAR(20),flag_num INTEGER,telrank INTEGER,teldesc VARCHAR(40),shopid VARCHAR(40),shopname VARCHAR(40),tels VARCHAR(200),addr VARCHAR(200),catids VARCHAR(40),web VARCHAR(200),customs VARCHAR(400),highrisk INTEGER,logo VARCHAR(100),telloc VARCHAR(40),image VARCHAR(100),slogan VARCHAR(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS sign(id VARCHAR(20),marktag VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS history(telNum VARCHAR(20),shopId VARCHAR(40),catIds VARCHAR(40),dateTime LONG,telDesc VARCHAR(40),shopName VARCHAR(40),logo VARCHAR(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS custom(_id INTEGER PRIMARY KEY AUTOINCREMENT,pNumber VARCHAR(20),icon VARCHAR(100),title VARCHAR(40),subtitle VARCHAR(40),url VARCHAR(200))");
		db.execSQL("CREATE TABLE IF NOT EXISTS telephone(_id INTEGER PRIMARY KEY AUTOINCREMENT,pNumber VARCHAR(20),telnum VARCHAR(20),teldesc VARCHAR(40),telrank INTEGER,teltype INTEGER,flag VARCHAR(40),markicon VARCHAR(100))");
	}
	
	/**
	 * 431版本升级时删除mark和sign表
	 */
	private void dropMarkAndSignTables(final SQLiteDatabase db){
		Logger.i(TAG,"431-build database");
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
		// favorite is dropped here and in dropTablesFrom420 but never created again, so after
		// either upgrade it no longer exists.
		db.execSQL("DROP TABLE IF EXISTS favorite");
	}

	/**
	 * 420升级时清理数据库文件
	 */
	private void dropTablesFrom420(final SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS recognize");
		db.execSQL("DROP TABLE IF EXISTS download");
		db.execSQL("DROP TABLE IF EXISTS usagedata");
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS mark");
		db.execSQL("DROP TABLE IF EXISTS sign");
		db.execSQL("DROP TABLE IF EXISTS favorite");
	}
}
