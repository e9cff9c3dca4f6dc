package com.velroto.analytics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsDbProvider {

    private static SQLiteOpenHelper sHelper;

    /**
     * Returns the shared helper of analytic.db, or null without a usable context.
     */
    public static SQLiteOpenHelper createSQLiteOpenHelper(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        if (sHelper == null) {
            synchronized (AnalyticsDbProvider.class) {
                if (sHelper == null) {
                    sHelper = new AnalyticsDbHelper(context.getApplicationContext());
                }
            }
        }
        return sHelper;
    }
}
