/*
 * Creates and upgrades analytic.db, which holds the single analytic table. A new database gets
 * every column from createDatabase. A version 1 database gets the four SMS columns through
 * addSmsColumns, each added only when checkDBColumnExist does not already find it, so a column
 * that exists is not added twice.
 */
package com.velroto.analytics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQliteOpenHelper extends SQLiteOpenHelper {


    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored old version. Every schema
     * change needs its own branch there.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "analytic.db";

    public MySQliteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 新增字段
        if (oldVersion == 1) {
            addSmsColumns(db);
        }
    }

    private void createDatabase(SQLiteDatabase db) {
        // _id is an autoincrementing key. SQLite does not enforce VARCHAR lengths, and it gives
        // the LONG and DOUBLE declarations numeric affinity.
        db.execSQL(
                "CREATE TABLE " + DatabaseStruct.ANALYTIC.TABLE_NAME + "(_id Integer primary key autoincrement," +
                        DatabaseStruct.ANALYTIC.UID + " " + "VARCHAR(20)," +
                        DatabaseStruct.ANALYTIC.NETWORK + " VARCHAR(10)," +
                        DatabaseStruct.ANALYTIC.IP + " VARCHAR(20)," +
                        DatabaseStruct.ANALYTIC.LOGID + " VARCHAR(40)," +
                        DatabaseStruct.ANALYTIC.URL + " VARCHAR(100)," +
                        DatabaseStruct.ANALYTIC.TIME + " LONG," +
                        DatabaseStruct.ANALYTIC.KEYWORD + " VARCHAR(40)," +
                        DatabaseStruct.ANALYTIC.SOURCE + " VARCHAR(10)," +
                        DatabaseStruct.ANALYTIC.NUMBER + " VARCHAR(20)," +
                        DatabaseStruct.ANALYTIC.CID + " VARCHAR(10), " +
                        DatabaseStruct.ANALYTIC.LAT + " DOUBLE, " +
                        DatabaseStruct.ANALYTIC.LNG + " DOUBLE , " +
                        DatabaseStruct.ANALYTIC.SMS + " VARCHAR(40)," +
                        DatabaseStruct.ANALYTIC.SMS_TEL + " VARCHAR(20) ," +
                        DatabaseStruct.ANALYTIC.SMS_TPL + " VARCHAR(30)," +
                        DatabaseStruct.ANALYTIC.SMS_DID + " VARCHAR(30)" +
                        ")");
    }

    private void addSmsColumns(SQLiteDatabase db) {
        // 新增 4 个字段
        if (!checkDBColumnExist(db, DatabaseStruct.ANALYTIC.TABLE_NAME, DatabaseStruct.ANALYTIC.SMS)) {
            // Columns added here are plain VARCHAR with no length, which SQLite stores the same
            // way as the sized columns in createDatabase.
            db.execSQL("ALTER TABLE " + DatabaseStruct.ANALYTIC.TABLE_NAME + " ADD " + DatabaseStruct.ANALYTIC.SMS + " VARCHAR");
        }
        if (!checkDBColumnExist(db, DatabaseStruct.ANALYTIC.TABLE_NAME, DatabaseStruct.ANALYTIC.SMS_TEL)) {
            db.execSQL("ALTER TABLE " + DatabaseStruct.ANALYTIC.TABLE_NAME + " ADD " + DatabaseStruct.ANALYTIC.SMS_TEL + " VARCHAR");
        }
        if (!checkDBColumnExist(db, DatabaseStruct.ANALYTIC.TABLE_NAME, DatabaseStruct.ANALYTIC.SMS_TPL)) {
            db.execSQL("ALTER TABLE " + DatabaseStruct.ANALYTIC.TABLE_NAME + " ADD " + DatabaseStruct.ANALYTIC.SMS_TPL + " VARCHAR");
        }
        if (!checkDBColumnExist(db, DatabaseStruct.ANALYTIC.TABLE_NAME, DatabaseStruct.ANALYTIC.SMS_DID)) {
            db.execSQL("ALTER TABLE " + DatabaseStruct.ANALYTIC.TABLE_NAME + " ADD " + DatabaseStruct.ANALYTIC.SMS_DID + " VARCHAR");
        }
    }

    /**
     * A LIMIT 0 query returns no rows, but its cursor still carries the table's column names. A
     * getColumnIndex result of -1 means the column is absent. Any exception is printed and
     * reported as false.
     */
    private boolean checkDBColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean flag = false;
        try {
            // 不取行，只读取列名
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on the failure path as well.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return flag;
    }
}
