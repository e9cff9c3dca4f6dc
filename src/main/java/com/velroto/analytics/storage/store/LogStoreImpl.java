package com.velroto.analytics.storage.store;

import android.content.Context;
import android.util.Log;

import com.velroto.analytics.event.UserLog;
import com.velroto.analytics.event.UserLogDetail;
import com.velroto.analytics.cursor.LogListCursorHandler;
import com.velroto.analytics.dao.AnalyticLogDao;

import java.util.List;

public class LogStoreImpl implements LogStore {
    private AnalyticLogDao logDao;

    public LogStoreImpl(Context context) {
        this.logDao = new AnalyticLogDao(context);
    }

    @Override
    public List<UserLogDetail> queryRecords() {
        // Each name must be a column of the analytic table, or the query fails.
        String[] columns = {"cid", "ip", "keyword", "lat", "lng", "number", "network", "time", "url", "uid", "logid", "source", "sms", "sms_tel", "sms_tpl", "sms_did"};
        return (List<UserLogDetail>) this.logDao.query(columns, null, null, new LogListCursorHandler());
    }

    @Override
    public long insert(UserLog userLog) {
        // Every inserted log is also written to logcat at warn level under tag "ReportLogService".
        Log.w("ReportLogService", userLog.toString());
        return this.logDao.insert(userLog);
    }

    @Override
    public int deleteAll() {
        // Null selection and arguments remove every stored record.
        return this.logDao.delete(null, null);
    }
}
