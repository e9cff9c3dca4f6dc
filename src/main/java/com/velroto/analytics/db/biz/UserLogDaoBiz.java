/*
 * Declares the log store operations: read all stored logs, insert one, delete every stored one.
 */
package com.velroto.analytics.db.biz;

import com.velroto.analytics.modle.ExpandUserLog;
import com.velroto.analytics.modle.UserLog;

import java.util.List;

public interface UserLogDaoBiz {
    List<ExpandUserLog> getRecentUserLogs();

    long insert(UserLog userLog);

    int clearUserLogs();
}
