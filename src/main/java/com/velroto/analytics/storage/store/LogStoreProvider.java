package com.velroto.analytics.storage.store;

import android.content.Context;

public class LogStoreProvider {
    private static LogStore instance;

    /**
     * Only the context from the first call is used; later contexts are ignored once the store
     * exists.
     */
    public static LogStore getLogStore(Context context) {
        if (null == instance) {
            synchronized (LogStoreProvider.class) {
                if (instance == null) {
                    instance = new LogStoreImpl(context);
                }
            }
        }
        return instance;
    }
}
