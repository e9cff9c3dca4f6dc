package com.velroto.sdk.smartsms.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Sign-hotline table: one row per 【sign】 name and its phone number.
 */
public class MyHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "phone";
	private static final String DB_NAME = "signhotline.db";
	private static final int DB_VERSION = 1;

	public MyHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_NAME
				+ "(_id integer primary key autoincrement, name varchar(50), phone varchar(30))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + TABLE_NAME);
		onCreate(db);
	}
}
