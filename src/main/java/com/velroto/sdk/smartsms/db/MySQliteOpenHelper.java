/*
 * Creates and migrates the SQLite file that stores intercept keywords, a single table with one
 * VARCHAR(30) key_word column. The framework calls onCreate for a new file and onUpgrade when the
 * stored version is below DB_VERSION, and the old version picks which statements run.
 */
package com.velroto.sdk.smartsms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.android.common.util.Logger;

public class MySQliteOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "recognition.db";
	/**
	 * Raising this number makes the next open call onUpgrade with the stored version as
	 * oldVersion.
	 */
	private static final int DB_VERSION = 6;
	private static final String TAG = MySQliteOpenHelper.class.getSimpleName();

	public MySQliteOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.e(TAG, "onCreate " + DB_VERSION);
		createDatabase(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.e(TAG, "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);
		// Each case breaks, so an old version runs only its own method. Example: a file at version
		// 2 opened with version 6 gives onUpgrade(db, 2, 6), and case 2 creates the keyword table.
		switch (oldVersion) {
		case 1:
			buildDatabaseV1ToHEAD(db);
			break;
		case 2:
			buildDatabaseV2ToHEAD(db);
			break;
		case 3:
			buildDatabaseV3ToHEAD(db);
			break;
		// Versions 4 and 5 reach methods with no statements, so their schema stays as it is.
		case 4:
			buildDatabaseV4ToHEAD(db);
			break;
		case 5:
			buildDatabaseV5ToHEAD(db);
			break;
		// Any other old version runs the same CREATE TABLE as a fresh install.
		default:
			createDatabase(db);
			break;
		}
	}

	/**
	 * 
	 * 对应V5 → HEAD的升级
	 * 
	 * 
	 * @param db
	 */
	private void buildDatabaseV5ToHEAD(SQLiteDatabase db) {

	}

	/**
	 * 
	 * 对应V4 → HEAD的升级
	 * 
	 * 
	 * @param db
	 */
	private void buildDatabaseV4ToHEAD(SQLiteDatabase db) {

	}

	/**
	 * 
	 * 对应V3 → HEAD的升级
	 * 
	 * @param db
	 */
	private void buildDatabaseV3ToHEAD(SQLiteDatabase db) {
		String sql = "CREATE TABLE " + DatabaseStruct.INTERCEPT.TABLE_NAME + "(" + DatabaseStruct.INTERCEPT.KEYWORD + " VARCHAR(30)" + ")";
		db.execSQL(sql);
	}

	private void createDatabase(SQLiteDatabase db) {
		Logger.e(TAG, "start create tables");
		String sql = "CREATE TABLE " + DatabaseStruct.INTERCEPT.TABLE_NAME + "(" + DatabaseStruct.INTERCEPT.KEYWORD + " VARCHAR(30)" + ")";
		db.execSQL(sql);
	}

	/**
	 * 
	 * 对应V1 → HEAD的升级
	 * 
	 * @param db
	 */
	private void buildDatabaseV1ToHEAD(SQLiteDatabase db) {
		Logger.e(TAG, "start create tables");
		String sql = "CREATE TABLE " + DatabaseStruct.INTERCEPT.TABLE_NAME + "(" + DatabaseStruct.INTERCEPT.KEYWORD + " VARCHAR(30)" + ")";
		db.execSQL(sql);
	}

	/**
	 * 
	 * 对应V2 → HEAD的升级
	 * 
	 * @param db
	 */
	private void buildDatabaseV2ToHEAD(SQLiteDatabase db) {
		Logger.e(TAG, "start create tables");
		String sql = "CREATE TABLE " + DatabaseStruct.INTERCEPT.TABLE_NAME + "(" + DatabaseStruct.INTERCEPT.KEYWORD + " VARCHAR(30)" + ")";
		db.execSQL(sql);
	}

}
