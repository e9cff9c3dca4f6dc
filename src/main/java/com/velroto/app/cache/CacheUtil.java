package com.velroto.app.cache;

import android.content.Context;

import com.velroto.app.CollectConfig;
import com.velroto.app.log.AppLog;

/**
 * APP缓存管理工具
 * 
 */
public class CacheUtil {
    private static CacheUtil instance = null;
    private static PrefsStore prefs = null;
    private static final Object LOCK = CacheUtil.class;

    /**
     * With no registered context, prefs stays null here; getInstance retries opening it on every
     * call, so a later registration still takes effect.
     */
    private CacheUtil() {
        Context context = CollectConfig.getContext();
        if (context == null) {
            prefs = null;
            AppLog.error("CacheUtil", "context is null , please register context !");
        } else {
            prefs = PrefsStore.openMultiProcess(context);
        }
    }

    /**
     * Double-checked creation under LOCK builds only one instance. ensurePrefs still runs on every
     * call, even after creation.
     */
    public static CacheUtil getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new CacheUtil();
                }
            }
        }
        // check prefs status
        ensurePrefs();
        return instance;
    }

    /**
     * Opens the store only while prefs is null and a context exists; otherwise prefs stays null.
     */
    private static void ensurePrefs() {
        Context context = CollectConfig.getContext();
        if (null == prefs) {
            if (null != context) {
                AppLog.debug("CacheUtil", "check sp status , retry !");
                prefs = PrefsStore.openMultiProcess(context);
            }
        }
    }

    /**
     * 设置通话记录最近一次查询时间
     * 
     * @param queryDate
     */
    public void setCalllogQueryDate(long queryDate) {
        // Callers must get this instance after a context is registered, since prefs is used here
        // without a null check.
        prefs.putLong("calllog_query_date_key", queryDate);
    }

    /**
     * 获取通话记录最近一次查询时间
     * 
     * @return 通话记录最近一次查询时间
     */
    public long getCalllogQueryDate() {
        return prefs.getLong("calllog_query_date_key", 0);
    }

    public void setContactsQueryId(long queryId) {
        prefs.putLong("CONTACTS_QUERY_ID_KEY", queryId);
    }

    public long getContactsQueryId() {
        // -1 means no contacts query id has been stored yet.
        return prefs.getLong("CONTACTS_QUERY_ID_KEY", -1);
    }

    public void setCollectTime(long startTime) {
        prefs.putLong("collect_time_key", startTime);
    }

    public long getCollectTime() {
        return prefs.getLong("collect_time_key", 0);
    }

    public void setCollectCycle(long cycle) {
        prefs.putLong("collect_cycle_key", cycle);
    }

    public long getCollectCycle() {
        long cycle = prefs.getLong("collect_cycle_key", 0);
        // Negative stored cycles are clamped, so callers only ever see 0 or more.
        if (cycle < 0) {
            cycle = 0;
        }
        return cycle;
    }
}
