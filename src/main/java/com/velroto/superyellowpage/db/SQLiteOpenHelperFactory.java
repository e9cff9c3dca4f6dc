package com.velroto.superyellowpage.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteOpenHelperFactory {

	private static SQLiteOpenHelper mSQLiteOpenHelper;

	public static SQLiteOpenHelper createSQLiteOpenHelper(Context context) {

		// One helper is shared by every DAO. It is built from the application context, so no
		// Activity is held.
		if (mSQLiteOpenHelper == null) {
			synchronized (SQLiteOpenHelperFactory.class) {
				if (mSQLiteOpenHelper == null) {
					mSQLiteOpenHelper = new MySQliteOpenHelper(context.getApplicationContext());
				}
			}
		}
		return mSQLiteOpenHelper;
	}


}
