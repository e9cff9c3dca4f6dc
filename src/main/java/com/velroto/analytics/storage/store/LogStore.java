package com.velroto.analytics.storage.store;

import com.velroto.analytics.event.UserLog;
import com.velroto.analytics.event.UserLogDetail;

import java.util.List;

/**
 * Storage for analytics logs; records are read back as UserLogDetail.
 */
public interface LogStore {
    List<UserLogDetail> queryRecords();

    long insert(UserLog userLog);

    int deleteAll();
}
