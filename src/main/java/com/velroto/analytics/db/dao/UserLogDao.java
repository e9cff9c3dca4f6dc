/*
 * Maps UserLog objects to rows of the analytic table for SQLiteOpenHelperBaseDAO. It supplies the
 * shared helper from SQLiteOpenHelperFactory, the table name and the conversion from bean to row
 * values. Each row mixes per-log fields with process-wide values: IP, network, latitude and
 * longitude from AnalyticConstant's static fields, the current time and a UUID from Utils.
 */
package com.velroto.analytics.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.velroto.analytics.db.DatabaseStruct;
import com.velroto.analytics.db.SQLiteOpenHelperFactory;
import com.velroto.analytics.modle.UserLog;
import com.velroto.analytics.utils.AnalyticConstant;
import com.velroto.analytics.utils.Utils;
import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;

public class UserLogDao extends SQLiteOpenHelperBaseDAO<UserLog> {

    private Context context;
    private String tableName = DatabaseStruct.ANALYTIC.TABLE_NAME;

    public UserLogDao(Context context) {
        this.context = context;
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        // Returns the factory's single shared helper, or null when the stored context is null.
        return SQLiteOpenHelperFactory.createSQLiteOpenHelper(this.context);
    }

    @Override
    protected String getTableName() {
        return this.tableName;
    }

    @Override
    protected ContentValues beanToContentValues(UserLog userLog) {
        ContentValues values = new ContentValues();

        values.put(DatabaseStruct.ANALYTIC.CID, userLog.getCid());
        // IP and network come from static state at insert time, not from the UserLog, so all rows
        // inserted between updates to AnalyticConstant share them.
        values.put(DatabaseStruct.ANALYTIC.IP, AnalyticConstant.ip);
        values.put(DatabaseStruct.ANALYTIC.KEYWORD, userLog.getKeyword());
        // Converting through Float keeps only about seven significant digits. For example,
        // 31.2304567 is stored as roughly 31.230457 even though the column is DOUBLE.
        values.put(DatabaseStruct.ANALYTIC.LAT, Float.valueOf(AnalyticConstant.lat));
        values.put(DatabaseStruct.ANALYTIC.LNG, Float.valueOf(AnalyticConstant.lng));
        values.put(DatabaseStruct.ANALYTIC.LOGID, userLog.getLogid());
        values.put(DatabaseStruct.ANALYTIC.NETWORK, AnalyticConstant.network);
        values.put(DatabaseStruct.ANALYTIC.NUMBER, userLog.getNumber());
        values.put(DatabaseStruct.ANALYTIC.SOURCE, userLog.getSource());
        // The timestamp is the moment of the insert, not the moment the event happened.
        values.put(DatabaseStruct.ANALYTIC.TIME, System.currentTimeMillis());
        values.put(DatabaseStruct.ANALYTIC.URL, userLog.getUrl());
        // Every row carries the same device identifier from Utils.getUUID.
        values.put(DatabaseStruct.ANALYTIC.UID, Utils.getUUID(context));
        values.put(DatabaseStruct.ANALYTIC.SMS, userLog.getSms());
        values.put(DatabaseStruct.ANALYTIC.SMS_TEL, userLog.getSms_tel());
        values.put(DatabaseStruct.ANALYTIC.SMS_TPL, userLog.getSms_tpl());
        values.put(DatabaseStruct.ANALYTIC.SMS_DID, userLog.getSms_did());
        return values;
    }
}
