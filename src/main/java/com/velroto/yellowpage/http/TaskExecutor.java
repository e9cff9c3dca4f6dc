/*
 * Process-wide singleton around a cached thread pool, which creates threads as needed and reuses
 * idle ones, so submitted jobs run off the caller's thread.
 */
package com.velroto.yellowpage.http;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final String TAG = "TaskExecutor";

    private ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {

    }

    public ExecutorService getExecutorService() {
        return executor;
    }

    /**
     * The instance is created only when getInstance first loads this holder class, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static TaskExecutor instance = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.instance;
    }

    public void execute(Runnable runnable) {
        if (null == executor || executor.isShutdown()) {
            Log.e(TAG, "ExecutorService is null or is shutdown");
            executor = Executors.newCachedThreadPool();
        }

        executor.execute(runnable);
    }
}
