package com.velroto.analytics;

import com.velroto.analytics.event.UserLog;
import com.velroto.analytics.storage.store.LogStoreProvider;

public class AnalyticsReporter {
    /**
     * AnalyticsPolicy.init must run first; the store is built from the context held there.
     */
    public static void report(UserLog log) {
        LogStoreProvider.getLogStore(AnalyticsPolicy.getInstance().getContext()).insert(log);
    }
}
