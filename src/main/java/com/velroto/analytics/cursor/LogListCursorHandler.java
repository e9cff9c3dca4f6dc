/*
 * Turns the rows of a query on the analytic table into a list of UserLogDetail beans, one bean per
 * row. It reads the same column names that AnalyticLogDao writes, including the device fields that
 * plain UserLog lacks.
 */
package com.velroto.analytics.cursor;

import android.database.Cursor;

import com.velroto.analytics.event.UserLogDetail;
import com.velroto.android.common.db.handler.CursorHandler;

import java.util.ArrayList;
import java.util.List;

public class LogListCursorHandler implements CursorHandler<List<UserLogDetail>>{

	@Override
	public List<UserLogDetail> handle(Cursor cursor) {
		List<UserLogDetail> logList = new ArrayList<UserLogDetail>();
		// A null cursor gives an empty list. Reading starts from the cursor's current position,
		// and closing the cursor is left to the caller.
		while (cursor != null && cursor.moveToNext()) {
			UserLogDetail userLog = new UserLogDetail();
			// Every column named here must be present in the query result, because getColumnIndex
			// returns -1 for a missing column.
			userLog.setCid(cursor.getString(cursor.getColumnIndex("cid")));
			userLog.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
			userLog.setLat(cursor.getFloat(cursor.getColumnIndex("lat")));
			userLog.setLng(cursor.getFloat(cursor.getColumnIndex("lng")));
			userLog.setLogid(cursor.getString(cursor.getColumnIndex("logid")));
			userLog.setNumber(cursor.getString(cursor.getColumnIndex("number")));
			userLog.setSource(cursor.getString(cursor.getColumnIndex("source")));
			userLog.setIp(cursor.getString(cursor.getColumnIndex("ip")));
			userLog.setNetwork(cursor.getString(cursor.getColumnIndex("network")));
			// Holds the milliseconds value that AnalyticLogDao stamped when it inserted the row.
			userLog.setTime(cursor.getLong(cursor.getColumnIndex("time")));
			userLog.setUid(cursor.getString(cursor.getColumnIndex("uid")));
			userLog.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			userLog.setSms(cursor.getString(cursor.getColumnIndex("sms")));
			userLog.setSmsTel(cursor.getString(cursor.getColumnIndex("sms_tel")));
			userLog.setSmsTpl(cursor.getString(cursor.getColumnIndex("sms_tpl")));
			userLog.setSmsDid(cursor.getString(cursor.getColumnIndex("sms_did")));
			logList.add(userLog);
		}
		return logList;
	}

}
