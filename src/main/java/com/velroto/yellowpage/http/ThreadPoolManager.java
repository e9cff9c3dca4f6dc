/*
 * Shares one cached thread pool through a singleton that is created on the first getInstance call,
 * thanks to the holder class. addTask and submit both hand work to this pool. If the pool has been
 * shut down, for example by a caller of getService, the next addTask or submit replaces it with a
 * new cached pool before executing.
 */
package com.velroto.yellowpage.http;

import android.util.Log;

import com.velroto.yellowpage.jobs.BaseJob;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static final String TAG = ThreadPoolManager.class.getSimpleName();
    private ExecutorService service;

    private ThreadPoolManager() {
        // A cached pool creates threads as needed, with no fixed cap, and reuses idle ones.
        service = Executors.newCachedThreadPool();
    }

    private static class SingletonHolder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public ExecutorService getService() {
        return service;
    }

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addTask(Runnable runnable) {

        // Replacing the pool only swaps this field; anyone who earlier took the pool from
        // getService keeps the shut-down one.
        if (service == null || service.isShutdown()) {
            Log.e(TAG, "ExecutorService is null or is shutdown");
            service = Executors.newCachedThreadPool();
        }
        this.service.execute(runnable);
    }

    public void submit(BaseJob task) {
        if (service == null || service.isShutdown()) {
            Log.e(TAG, "ExecutorService is null or is shutdown");
            service = Executors.newCachedThreadPool();
        }
        // execute runs the job as a plain Runnable, so there is no Future through which an
        // exception thrown by the job could be read.
        this.service.execute(task);
    }

}
