/*
 * Turns each row of a user log cursor into an ExpandUserLog by reading sixteen named columns, and
 * returns the entries as a list in cursor order.
 */
package com.velroto.analytics.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.analytics.modle.ExpandUserLog;
import com.velroto.android.common.db.handler.CursorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户浏览日志
 */
public class UserLogHandlerList implements CursorHandler<List<ExpandUserLog>> {
    @Override
    public List<ExpandUserLog> handle(Cursor cursor) throws SQLException {
        // A null cursor, or one with no rows, yields an empty list rather than null.
        List<ExpandUserLog> userLogList = new ArrayList<ExpandUserLog>();

        // moveToNext continues from the cursor's current position, so rows the caller has already
        // passed are skipped; the cursor is never closed here, so its owner must close it.
        while (cursor != null && cursor.moveToNext()) {
            ExpandUserLog userLog = new ExpandUserLog();
            // Each column index is looked up by name on every row; lat and lng are read as floats,
            // time as a long, and all others as strings.
            userLog.setCid(cursor.getString(cursor.getColumnIndex("cid")));
            userLog.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
            userLog.setLat(cursor.getFloat(cursor.getColumnIndex("lat")));
            userLog.setLng(cursor.getFloat(cursor.getColumnIndex("lng")));
            userLog.setLogid(cursor.getString(cursor.getColumnIndex("logid")));
            userLog.setNumber(cursor.getString(cursor.getColumnIndex("number")));
            userLog.setSource(cursor.getString(cursor.getColumnIndex("source")));
            userLog.setIp(cursor.getString(cursor.getColumnIndex("ip")));
            userLog.setNetwork(cursor.getString(cursor.getColumnIndex("network")));
            userLog.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            userLog.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            userLog.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            userLog.setSms(cursor.getString(cursor.getColumnIndex("sms")));
            userLog.setSms_tel(cursor.getString(cursor.getColumnIndex("sms_tel")));
            userLog.setSms_tpl(cursor.getString(cursor.getColumnIndex("sms_tpl")));
            userLog.setSms_did(cursor.getString(cursor.getColumnIndex("sms_did")));
            userLogList.add(userLog);
        }

        return userLogList;
    }
}
