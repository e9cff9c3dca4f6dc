package com.velroto.analytics.storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.analytics.db.SQLiteOpenHelperFactory;

public class AnalyticsDbProvider {

    /**
     * Returns the shared helper of analytic.db, or null without a usable context. It is the one
     * SQLiteOpenHelperFactory holds, so both logging paths use a single helper on the file.
     */
    public static SQLiteOpenHelper createSQLiteOpenHelper(Context context) {
        return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
    }
}
