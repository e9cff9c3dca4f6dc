/*
 * Handles a periodic broadcast and starts an update run only when the device clock passes a sanity
 * stamp and enough time has passed since LAST_SUCCESS_LOOP, both read through PrefUtil. When a run
 * is due, a background thread optionally runs ProxyUpdater on the base directory and then stamps
 * LAST_SUCCESS_LOOP, which is the value later broadcasts compare against. The receiver itself
 * reports an activation event and schedules UsageUtil.send on the main thread after a random
 * delay.
 */
package com.daltedex.smartdialer.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltedex.eden.Activator;
import com.daltedex.pref.PrefUtil;
import com.daltedex.update.ProxyUpdater;
import com.daltedex.usage.UsageUtil;
import com.daltedex.utils.debug.TLog;

import java.util.Date;
import java.util.Random;

public class AutoUpdateListener extends BroadcastReceiver
{
    private static String TAG = "AutoUpdateListener";

    public static final String UPDATE_ACTION = "com.daltedex.smartdialer_oem_module.AUTO_UPDATE";
    /**
     * Read once when the class loads, so later changes to the preference are not seen by this
     * class.
     */
    public static final boolean DEBUG_MODE = PrefUtil.getKeyBoolean("ENABLE_DEBUG_LOG_ALL");

    private String mBasePath;
    private Handler mHandler;
    public AutoUpdateListener(String rootPath) {
        // Bound to the main looper so the delayed usage send runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        // ProxyUpdater receives rootPath with /base appended, e.g. "/root" becomes "/root/base".
        mBasePath = rootPath + "/base";
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (DEBUG_MODE) {
            TLog.e(TAG, "onReceive: " + intent.getAction());
        }

        if (UPDATE_ACTION.equals(intent.getAction())) {
            // Nothing runs while the device clock reads earlier than the fixed stamp checked next,
            // compared in milliseconds.
            long currenttime = System.currentTimeMillis();
            // build timestamp in seconds
            if (currenttime < Long.decode("1477453172") * 1000) {
                Log.e(TAG, "currenttime < buildstamp");
                return;
            }

            long lastCheckTime = PrefUtil.getKeyLong("LAST_SUCCESS_LOOP");
            long checkinterval = PrefUtil.getKeyLong("CHECK_INTERVAL");
            // Elapsed milliseconds since the background thread last stamped LAST_SUCCESS_LOOP;
            // e.g. a stamp 7,200,000 ms old logs as 2h below.
            long pasttime = currenttime - lastCheckTime;
            if (DEBUG_MODE) {
                if (DEBUG_MODE) {
                    TLog.e(TAG, "start");
                }
                TLog.e(TAG, "currenttime: " + new Date(currenttime));
                TLog.e(TAG, "lastCheckTime: " + new Date(lastCheckTime));
                TLog.e(TAG, "pastTime: " + pasttime + " " + pasttime / 3600000 + "h");
                TLog.e(TAG, "checkInterval: " + checkinterval + " " + checkinterval / 3600000 + "h");
            }

            // A run is due once pasttime reaches checkinterval; equal values proceed.
            if (pasttime < checkinterval) {
                Log.e(TAG, "time is not qualified");
                return;
            }

            // Returns at once, so maintain and the usage send below do not wait for the update
            // thread to finish.
            executeUpdateOnThread();
            Activator.maintain("phoneservice_autoupdate_finish");

            Random random = new Random();
            // Delay is 0 to 4999 ms.
            final int t = random.nextInt((int)5000);
            if (DEBUG_MODE) {

                TLog.e(TAG, "usage send delay time: " + (float) (t));
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UsageUtil.send();
                }
            }, t);

        }

    }

    /**
     * Starts a new thread on each call; the proxy step runs only when PrefUtil is initialized and
     * ENABLE_PROXY_UPDATE is set, but the loop timestamp is written either way.
     */
    public void executeUpdateOnThread(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    if (PrefUtil.isInitialized() && PrefUtil.getKeyBoolean("ENABLE_PROXY_UPDATE")) {
                        ProxyUpdater.update(mBasePath);
                    }

                    // Skipped if the proxy step throws, so the next due broadcast tries again
                    // instead of waiting a full interval.
                    PrefUtil.setKey("LAST_SUCCESS_LOOP",	System.currentTimeMillis());
                    if (DEBUG_MODE) {
                        TLog.e(TAG, "all done");
                    }
                } catch (Exception e) {
                    // Errors as well as exceptions are caught, so a failure only prints a trace
                    // and ends this thread.
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
