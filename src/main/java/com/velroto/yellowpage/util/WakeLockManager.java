/*
 * Lazily creates one partial wake lock on first request and hands out that same lock afterwards.
 */
package com.velroto.yellowpage.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 单例实现
 * 提供共享的唤醒锁
 */

public class WakeLockManager {

    private static final String TAG = "WakeLockManager";
    private PowerManager.WakeLock wakeLock;

    private WakeLockManager() {
    }

    public synchronized PowerManager.WakeLock getWakeLock(Context context) {
        // The synchronized method ensures concurrent first calls create one lock; later calls
        // ignore the context passed in.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // Reference counting means each acquire needs its own matching release before the CPU
            // may sleep.
            wakeLock.setReferenceCounted(true);
        }

        return wakeLock;
    }

    public static WakeLockManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static WakeLockManager instance = new WakeLockManager();
    }
}
