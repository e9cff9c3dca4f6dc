/*
 * Keeps one process-wide MySQliteOpenHelper, built lazily from the application context, so every
 * caller shares the same database helper.
 */
package com.velroto.analytics.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteOpenHelperFactory {

    private static SQLiteOpenHelper mSQLiteOpenHelper;

    /**
     * Returns the shared helper, or null without a usable context.
     */
    public static SQLiteOpenHelper createSQLiteOpenHelper(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        // The outer check skips locking once the helper exists. The inner check stops two threads
        // that both passed the outer check from building two helpers.
        if (mSQLiteOpenHelper == null) {
            synchronized (SQLiteOpenHelperFactory.class) {
                if (mSQLiteOpenHelper == null) {
                    // The first usable context wins; contexts passed on later calls are ignored.
                    mSQLiteOpenHelper = new MySQliteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return mSQLiteOpenHelper;
    }
}
