/*
 * Holds one process-wide ThreadManager that lazily creates five thread pools, for downloads, long
 * tasks, short tasks, image downloads and serial work. Each getter builds its pool on first call
 * with double-checked locking on the ThreadManager class, then keeps returning the same proxy.
 * ThreadPoolProxy wraps a ThreadPoolExecutor with an unbounded FIFO queue and keeps its sizes so
 * it can build a fresh executor. execute does this when the current executor has been shut down,
 * so stop or shutdown end only that executor, not the proxy. cancel and contains act only on tasks
 * still waiting in the queue.
 */
package com.velroto.android.common.pool;

import com.velroto.android.common.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    public static final String TAG = ThreadManager.class.getSimpleName();

    private ThreadPoolProxy mLongPool;

    private ThreadPoolProxy mShortPool;

    private ThreadPoolProxy mDownloadPool;

    private ThreadPoolProxy mImageDownloadPool;

    private ThreadPoolProxy mSinglePool;

    /**
     * 下载任务的线程池
     */
    public ThreadPoolProxy getDownloadPool() {
        // The unlocked check skips the lock once the pool exists; the second check under the lock
        // stops two first callers from each creating a pool. All five getters lock the same class
        // object.
        if (mDownloadPool == null) {
            synchronized (ThreadManager.class) {
                if (mDownloadPool == null) {
                    // With the unbounded queue set up in init, tasks beyond the 2 core threads
                    // wait in the queue; ThreadPoolExecutor only adds threads toward max when the
                    // queue refuses a task, which this queue does not.
                    int core = 2;
                    int max = 3;
                    // init passes this value as milliseconds, so threads above core would idle out
                    // after 5 ms.
                    long keepAliveTime = 5l;
                    mDownloadPool = new ThreadPoolProxy(core, max, keepAliveTime);
                }
            }
        }

        return mDownloadPool;
    }

    /**
     * 得到耗时任务的线程池
     */
    public ThreadPoolProxy getLongPool() {
        if (mLongPool == null) {
            synchronized (ThreadManager.class) {
                if (mLongPool == null) {
                    int core = 6;
                    int max = 7;
                    long keepAliveTime = 5l;
                    mLongPool = new ThreadPoolProxy(core, max, keepAliveTime);
                }
            }
        }

        return mLongPool;
    }

    /**
     * 得到短任务的线程池
     */
    public ThreadPoolProxy getShortPool() {
        if (mShortPool == null) {
            synchronized (ThreadManager.class) {
                if (mShortPool == null) {
                    int core = 2;
                    int max = 3;
                    long keepAliveTime = 5l;
                    mShortPool = new ThreadPoolProxy(core, max, keepAliveTime);
                }
            }
        }

        return mShortPool;
    }

    /**
     * 专门用来处理图片下载的线程池
     */
    public ThreadPoolProxy getImageDownloadPool() {
        if (mImageDownloadPool == null) {
            synchronized (ThreadManager.class) {
                if (mImageDownloadPool == null) {
                    int core = 3;
                    int max = 4;
                    long keepAliveTime = 5l;
                    mImageDownloadPool = new ThreadPoolProxy(core, max, keepAliveTime);
                }
            }
        }

        return mImageDownloadPool;
    }

    /**
     * 后台单线程，任务量比较大的时候后面的任务会一直排队
     */
    public ThreadPoolProxy getSinglePool() {
        if (mSinglePool == null) {
            synchronized (ThreadManager.class) {
                if (mSinglePool == null) {
                    // One thread and a FIFO queue: tasks run one at a time in the order they were
                    // submitted.
                    mSinglePool = new ThreadPoolProxy(1, 1, 5l);
                }
            }
        }

        return mSinglePool;
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingtonProxyClass {
        public static ThreadManager instance = new ThreadManager();
    }

    public static ThreadManager getInstance() {
        return SingtonProxyClass.instance;
    }

    private ThreadManager() {
    }

    /**
     * 线程池代理对象
     */
    public static class ThreadPoolProxy {
        private ThreadPoolExecutor mPool;
        // 核心池的大小
        private int mCorePoolSize;
        // 最大的线程数
        private int mMaximumPoolSize;
        // 空闲线程存活时间
        private long mKeepAliveTime;

        /**
         * Private, so only ThreadManager's getters create proxies; the sizes are kept so init can
         * rebuild the executor with the same settings.
         */
        private ThreadPoolProxy(int mCorePoolSize, int mMaximumPoolSize,
                                long mKeepAliveTime) {
            super();
            this.mCorePoolSize = mCorePoolSize;
            this.mMaximumPoolSize = mMaximumPoolSize;
            this.mKeepAliveTime = mKeepAliveTime;

            init();
        }

        public ThreadPoolExecutor getThreadPoolExecutor() {
            return mPool;
        }

        public void execute(Runnable r) {
            if (r != null) {
                // A terminating or terminated executor is also shut down, so this replaces any
                // shut-down executor with a new one before submitting; tasks left in the old queue
                // are not moved over.
                if (mPool.isShutdown() || mPool.isTerminated() || mPool.isTerminating()) {
                    Logger.e(TAG, "execute mPool is null or is shutdown");
                    init();
                }
                mPool.execute(r);
            }else {
                Logger.e(TAG, "execute Runnable is null");
            }
        }

        /**
         * Replaces mPool outright; called by the constructor and again by execute after a
         * shutdown.
         */
        private  void init() {
            Logger.e("ThreadPoolProxy","init mCorePoolSize="+mCorePoolSize+"**mMaximumPoolSize="+mMaximumPoolSize+"**mKeepAliveTime"+mKeepAliveTime);
            mPool = new ThreadPoolExecutor(
                    mCorePoolSize,// 核心池的大小
                    mMaximumPoolSize,// 最大的线程数
                    mKeepAliveTime,// 空闲线程存活时间
                    TimeUnit.MILLISECONDS,// 时间的单位
                    new LinkedBlockingQueue<Runnable>(),// 如果任务超过了核心线程数, 就会在这个缓冲队列中排队
                    Executors.defaultThreadFactory(), // 创建线程的工厂
                    new ThreadPoolExecutor.AbortPolicy() // 拒绝策略
            );
        }

        /**
         * Removes r only while it waits in the queue, matched by equals, so callers pass the same
         * Runnable they submitted; a task already taken by a worker keeps running.
         */
        public synchronized void cancel(final Runnable r) {
            if (mPool != null) {
                if ((!mPool.isShutdown()) || mPool.isTerminating()) {
                    mPool.getQueue().remove(r);
                }
            }
        }

        /**
         * True only while r is still queued; false once a worker has taken it or after the
         * executor is shut down.
         */
        public synchronized boolean contains(final Runnable r) {
            if (mPool != null) {
                if ((!mPool.isShutdown()) || mPool.isTerminating()) {
                    return mPool.getQueue().contains(r);
                }
            }
            return false;
        }

        /**
         * shutdownNow interrupts running workers and drops queued tasks; the next execute builds a
         * new executor.
         */
        public void stop() {
            if (mPool != null) {
                if ((!mPool.isShutdown()) || mPool.isTerminating()) {
                    mPool.shutdownNow();
                }
            }
        }

        /**
         * Same effect as stop, but synchronized with cancel and contains.
         */
        public synchronized void shutdown() {
            if (mPool != null) {
                if ((!mPool.isShutdown()) || mPool.isTerminating()) {
                    mPool.shutdownNow();
                }
            }
        }
    }

}
