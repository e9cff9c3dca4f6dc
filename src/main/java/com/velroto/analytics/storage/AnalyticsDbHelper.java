package com.velroto.analytics.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsDbHelper extends SQLiteOpenHelper {
    public AnalyticsDbHelper(Context context) {
        // Schema version 2; raising it runs onUpgrade for existing databases.
        super(context, "analytic.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 files need changes; new databases already get every column from
        // createDatabase.
        if (oldVersion == 1) {
            addSmsColumns(db);
        }
    }

    private void createDatabase(SQLiteDatabase db) {
        // Column names must match those LogStoreImpl queries, including the four sms columns added
        // in version 2.
        db.execSQL("CREATE TABLE analytic(_id Integer primary key autoincrement,uid VARCHAR(20),network VARCHAR(10),ip VARCHAR(20),logid VARCHAR(40),url VARCHAR(100),time LONG,keyword VARCHAR(40),source VARCHAR(10),number VARCHAR(20),cid VARCHAR(10), lat DOUBLE, lng DOUBLE , sms VARCHAR(40),sms_tel VARCHAR(20) ,sms_tpl VARCHAR(30),sms_did VARCHAR(30))");
    }

    /**
     * Each column is checked first, so re-running on a partly upgraded table does not fail on a
     * duplicate column.
     */
    private void addSmsColumns(SQLiteDatabase db) {
        if (!hasColumn(db, "analytic", "sms")) {
            db.execSQL("ALTER TABLE analytic ADD sms VARCHAR");
        }
        if (!hasColumn(db, "analytic", "sms_tel")) {
            db.execSQL("ALTER TABLE analytic ADD sms_tel VARCHAR");
        }
        if (!hasColumn(db, "analytic", "sms_tpl")) {
            db.execSQL("ALTER TABLE analytic ADD sms_tpl VARCHAR");
        }
        if (!hasColumn(db, "analytic", "sms_did")) {
            db.execSQL("ALTER TABLE analytic ADD sms_did VARCHAR");
        }
    }

    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            try {
                // LIMIT 0 returns no rows but still reports column names, which is all the check
                // needs.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                if (cursor != null) {
                    boolean exists = cursor.getColumnIndex(columnName) != -1;
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return exists;
                }
            } catch (Exception e) {
                // Any query failure counts as the column being absent, so the caller will try to
                // add it.
                e.printStackTrace();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
    }
}
