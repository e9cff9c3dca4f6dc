/*
 * Implements the log store on top of UserLogDao. A read selects every named analytic column and
 * turns the rows into ExpandUserLog objects through UserLogHandlerList. An insert logs the UserLog
 * and stores it as one row. Clearing deletes all rows.
 */
package com.velroto.analytics.db.biz;

import android.content.Context;
import android.util.Log;

import com.velroto.analytics.db.DatabaseStruct;
import com.velroto.analytics.db.dao.UserLogDao;
import com.velroto.analytics.db.handler.UserLogHandlerList;
import com.velroto.analytics.modle.ExpandUserLog;
import com.velroto.analytics.modle.UserLog;

import java.util.List;

public class UserLogDaoBizImpl implements UserLogDaoBiz {

    private UserLogDao userLogDao;

    public UserLogDaoBizImpl(Context context) {
        userLogDao = new UserLogDao(context);
    }

    @Override
    public List<ExpandUserLog> getRecentUserLogs() {
        // This list must cover every column UserLogHandlerList reads; _id is left out. Selection
        // and arguments are null, so every row in the table is returned.
        String[] columns = {
                DatabaseStruct.ANALYTIC.CID,
                DatabaseStruct.ANALYTIC.IP,
                DatabaseStruct.ANALYTIC.KEYWORD,
                DatabaseStruct.ANALYTIC.LAT,
                DatabaseStruct.ANALYTIC.LNG,
                DatabaseStruct.ANALYTIC.NUMBER,
                DatabaseStruct.ANALYTIC.NETWORK,
                DatabaseStruct.ANALYTIC.TIME,
                DatabaseStruct.ANALYTIC.URL,
                DatabaseStruct.ANALYTIC.UID,
                DatabaseStruct.ANALYTIC.LOGID,
                DatabaseStruct.ANALYTIC.SOURCE,
                DatabaseStruct.ANALYTIC.SMS,
                DatabaseStruct.ANALYTIC.SMS_TEL,
                DatabaseStruct.ANALYTIC.SMS_TPL,
                DatabaseStruct.ANALYTIC.SMS_DID,
        };
        return userLogDao.query(columns, null, null, new UserLogHandlerList());
    }

    @Override
    public long insert(UserLog userLog) {
        // Writes the full UserLog text at warning level, under the tag ReportLogService, before
        // each insert.
        Log.w("ReportLogService" , userLog.toString());
        return userLogDao.insert(userLog);
    }

    @Override
    public int clearUserLogs() {
        // A null where clause with null arguments matches every row, so the whole table is
        // emptied.
        return userLogDao.delete(null, null);
    }
}
