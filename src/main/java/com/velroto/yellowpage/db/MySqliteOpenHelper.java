/*
 * Opens the SQLite file "config.db" at schema version 432 and, on upgrade, drops a set of tables
 * chosen by the version being upgraded from. A fresh install runs only the version 432 builder,
 * which logs and creates nothing. onUpgrade picks exactly one builder per call by oldVersion, and
 * the helper never creates a table itself.
 */
package com.velroto.yellowpage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velroto.android.common.util.Logger;

public class MySqliteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = MySqliteOpenHelper.class.getSimpleName();

    private static final String DB_NAME = "config.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, passing the
     * stored version as oldVersion. For example, a database stored at 431 then drops mark and
     * sign.
     */
    private static final int DB_VERSION = 432;

    public MySqliteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(TAG, "onCreate " + DB_VERSION);
        buildDatabaseV432(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i(TAG, "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Cases do not fall through, so upgrading from 420 runs only the 420 drops and none of
        // those for 430 or 431. Any oldVersion not listed, such as 425, reaches the default and
        // drops nothing.
        switch (oldVersion){
            case 420:
                buildDatabaseV420(db);
                break;
            case 430:
                buildDatabaseV430(db);
                break;
            case 431:
                buildDatabaseV431(db);
                break;
            default:
                buildDatabaseV432(db);
                break;
        }

    }

    private void buildDatabaseV432(SQLiteDatabase db) {
        Logger.i(TAG, "432-build database");
    }

    private void buildDatabaseV431(SQLiteDatabase db) {
        Logger.i(TAG, "431-build database");
        db.execSQL("DROP TABLE IF EXISTS mark");
        db.execSQL("DROP TABLE IF EXISTS sign");
    }

    private void buildDatabaseV430(SQLiteDatabase db) {
        Logger.i(TAG, "430-build database");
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
     * Drops the same tables as the 430 builder, except that it leaves custom and telephone in
     * place.
     */
    private void buildDatabaseV420(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS recognize");
        db.execSQL("DROP TABLE IF EXISTS download");
        db.execSQL("DROP TABLE IF EXISTS usagedata");
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("DROP TABLE IF EXISTS mark");
        db.execSQL("DROP TABLE IF EXISTS sign");
        db.execSQL("DROP TABLE IF EXISTS favorite");
    }

}
