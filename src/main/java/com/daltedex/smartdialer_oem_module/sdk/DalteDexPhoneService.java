/*
 * Sets up and tears down a process-wide singleton for the dialer module. The constructor parses
 * system and user configuration from a "base" folder under the app's files directory and starts
 * Venus. It then registers an auto-update receiver and a connectivity receiver, and schedules a
 * repeating alarm that broadcasts the auto-update action to the first of them. deinitialize
 * cancels the alarm, unregisters both receivers, shuts the tools down and clears the singleton so
 * initialize can build a new one. setDebugMode sets TLog.DBG, which the constructor reads to
 * decide whether to log how long each setup phase took.
 */
package com.daltedex.smartdialer_oem_module.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import com.daltedex.pref.PrefConfiguration;
import com.daltedex.pref.PrefUtil;
import com.daltedex.smartdialer.net.ConnectivityChangeReceiver;
import com.daltedex.smartdialer.update.AutoUpdateListener;
import com.daltedex.update.ProxyUpdater;
import com.daltedex.usage.UsageUtil;
import com.daltedex.utils.Venus;
import com.daltedex.utils.VenusAssist;
import com.daltedex.utils.debug.TLog;

import java.util.HashMap;
import java.util.Map;

public class DalteDexPhoneService {

    private static final String TAG = "DalteDexPhoneService";

    public static final String COUNTRY_ISO_CN = "CN";
    public static final String COUNTRY_ISO_TW = "TW";
    public static final String COUNTRY_ISO_HK = "HK";
    public static final int SCENE_INOUT_CALL = 0;
    public static final int SCENE_CALL_LOG = 1;

    public static final int CALLERID_QUERY_STRATEGY_DEFAULT = 0;

    public static final int CALLERID_QUERY_STRATEGY_ONLINE_ONLY = 1;

    public static final int CALLERID_QUERY_STRATEGY_OFFLINE_ONLY = 2;

    private Context mContext;

    private String mRootPath;

    /**
     * volatile is what makes the double-checked locking in initialize work: another thread never
     * sees a reference to a partly built instance.
     */
    private volatile static DalteDexPhoneService sInstance;

    private ConnectivityChangeReceiver mConnectivityChangeReceiver;

    private AutoUpdateListener mAutoUpdateListener;

    private String mBasePath;

    private AlarmManager mAlarmManager;

    private PendingIntent mPendingIntent;

    private String mYPDataPath;

    /**
     * Returns null before a successful initialize and after deinitialize.
     */
    public static DalteDexPhoneService getInstance() {
        return sInstance;
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    /**
     * Any exception from the constructor is printed and swallowed, leaving sInstance null, so
     * callers must check the return value. A null ctx fails at getFilesDir inside the try and also
     * ends in null. Once an instance exists, later calls return it and ignore ctx.
     */
    public static DalteDexPhoneService initialize(Context ctx) {
        Log.e(TAG, "initialize ");
        if (sInstance == null) {
            synchronized
                    (DalteDexPhoneService.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new DalteDexPhoneService(ctx, ctx.getFilesDir().getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * The flags are written with apply, which saves them asynchronously, but TLog.DBG changes at
     * once for this process.
     */
    public static void setDebugMode(Context ctx, boolean debug) {
        Log.e(TAG, "setDebugMode " + debug);
        SharedPreferences pref = ctx.getSharedPreferences("core_pref", Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("ENABLE_DEBUG_LOG", debug);
            editor.putBoolean("DBG_IS_MODIFIED", true);
            editor.apply();
        }
        TLog.DBG = debug;
    }

    /**
     * A failure in initMainTools throws before any receiver or alarm is set up, so a failed
     * instance leaves nothing registered. With a rootPath of "/files", the paths become
     * "/files/base" and "/files/yellowpage".
     */
    private DalteDexPhoneService(Context ctx, String rootPath) throws Exception {
        Log.e(TAG, "creator 20161026113932");
        if (ctx == null) {
            throw new IllegalArgumentException("ctx null null");
        }

        mContext = ctx;

        mRootPath = rootPath;

        mBasePath = mRootPath + "/base";
        mYPDataPath = mRootPath + "/yellowpage";
        // time stays 0 when debug is off, because the timing blocks only run while TLog.DBG is
        // true.
        long time = 0;
        if (TLog.DBG) {
            time = System.currentTimeMillis();
        }
        initMainTools();

        if (TLog.DBG) {
            long timeAdd = System.currentTimeMillis();
            long _temptime = timeAdd - time;
            TLog.e("time", "main tool time: " + _temptime);
            time = timeAdd;
        }
        registerReceiver();
        addCheckUpdate();
        if (TLog.DBG) {
            long timeAdd = System.currentTimeMillis();
            long _temptime = timeAdd - time;
            TLog.e("time", "other time: " + _temptime);
        }
    }

    /**
     * Exits early if the singleton is already cleared, so a second call does nothing.
     */
    public void deinitialize() {
        if (TLog.DBG) {
            TLog.e(TAG, "deinitialize");
        }
        if (sInstance == null) {
            return;
        }

        removeCheckUpdate();
        unregisterReceiver();
        deinitYellowPage();
        deinitNative();
        deinitTools();

        sInstance = null;
    }

    /**
     * Parses the same fixed digit string that the constructor logs.
     */
    public static long getBuildNumber() {
        return Long.parseLong("20161026113932");
    }

    private void initNative() {

    }

    private void deinitNative() {

    }

    private void initYellowPage() {

    }

    private void deinitYellowPage() {
        // do nothing.
    }

    /**
     * PrefConfiguration.initialize runs before either parse. Both parses must succeed; a false
     * result throws IllegalArgumentException, which makes initialize return null.
     */
    private void initMainTools() {

        boolean success;

        PrefConfiguration.initialize();

        success = PrefConfiguration.parseSystemConfigFile(mContext, mBasePath);
        if (!success) {
            throw new IllegalArgumentException();
        }

        success = PrefConfiguration.parseConfigFile(mContext, mBasePath);
        if (!success) {
            throw new IllegalArgumentException();
        }

        VenusAssist assist = new VenusAssist(mBasePath);
        Venus.initialize(mContext, assist);
        // The returned value is discarded here.
        ProxyUpdater.getProxyUrl(mBasePath, false);

    }

    private void initTools() {

    }

    private void deinitTools() {

        PrefConfiguration.deinitialize();
        Venus.deinitialize();
    }

    /**
     * Each receiver is registered on the application context when one exists. unregisterReceiver
     * makes the same choice, because a receiver has to be unregistered from the context it was
     * registered on.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daltedex.smartdialer_oem_module.AUTO_UPDATE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        mAutoUpdateListener = new AutoUpdateListener(mRootPath);
        if (mContext.getApplicationContext() != null) {
            mContext.getApplicationContext().registerReceiver(mAutoUpdateListener, filter);
        } else {
            mContext.registerReceiver(mAutoUpdateListener, filter);
        }

        // A fresh filter keeps the connectivity action out of the auto-update receiver's filter,
        // which is already registered.
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        mConnectivityChangeReceiver = new ConnectivityChangeReceiver();

        if (mContext.getApplicationContext() != null) {
            mContext.getApplicationContext().registerReceiver(mConnectivityChangeReceiver, filter);
        } else {
            mContext.registerReceiver(mConnectivityChangeReceiver, filter);
        }

    }

    /**
     * Exceptions are ignored, for example the IllegalArgumentException Android throws for a
     * receiver that was never registered, so teardown always goes on to the next step.
     */
    private void unregisterReceiver() {

        if (mAutoUpdateListener != null) {
            try {
                if (mContext.getApplicationContext() != null) {
                    mContext.getApplicationContext().unregisterReceiver(mAutoUpdateListener);
                } else {
                    mContext.unregisterReceiver(mAutoUpdateListener);
                }

            } catch (Exception ingore) {
            }
        }

        if (mConnectivityChangeReceiver != null) {
            try {
                if (mContext.getApplicationContext() != null) {
                    mContext.getApplicationContext().unregisterReceiver(mConnectivityChangeReceiver);
                } else {
                    mContext.unregisterReceiver(mConnectivityChangeReceiver);
                }

            } catch (Exception ingore) {
            }
        }

    }

    /**
     * CHECK_INTERVAL is used directly as the repeat interval in milliseconds. The first alarm is
     * due immediately, and the RTC type does not wake a sleeping device.
     */
    private void addCheckUpdate() {
        long time = PrefUtil.getKeyLong("CHECK_INTERVAL");
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // This action matches the filter in registerReceiver, so each alarm reaches
        // mAutoUpdateListener.
        Intent intent = new Intent("com.daltedex.smartdialer_oem_module.AUTO_UPDATE");
        // FLAG_UPDATE_CURRENT with request code 0 reuses the same PendingIntent on later calls,
        // which lets removeCheckUpdate cancel the alarm through this reference.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), time, mPendingIntent);
    }

    private void removeCheckUpdate() {
        // mAlarmManager is null only if addCheckUpdate never ran.
        if (mAlarmManager != null) {
            mAlarmManager.cancel(mPendingIntent);
        }

    }

    public void queryCalleridStat() {

        if (TLog.DBG) {
            TLog.d(TAG, "queryCalleridStat");
        }

        Map<String, Object> param = new HashMap<String, Object>();

        param.put("title", "action_query_callerid");

        // Records one usage event tagged action_query_callerid, then send is called straight away
        // rather than waiting for a later batch.
        UsageUtil.record("phone_service_usage", "path_api_usage", param);

        UsageUtil.send();

    }
}
