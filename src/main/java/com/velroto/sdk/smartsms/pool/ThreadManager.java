/*
 * Lazily creates one process-wide ThreadManager, which hands out five ThreadPoolProxy pools, each
 * built on first request and then reused. Each proxy wraps a ThreadPoolExecutor. Its execute
 * method swaps in a fresh executor if the current one has been shut down, so a pool stays usable
 * after stop or shutdown. cancel and contains see only queued tasks that have not started.
 */
package com.velroto.sdk.smartsms.pool;

import com.velroto.android.common.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理工具类
 */
public class ThreadManager {
	public static final String TAG = "ThreadManager";
	private ThreadPoolProxy mDownloadPool;
	private ThreadPoolProxy mLongPool;
	private ThreadPoolProxy mShortPool;
	private ThreadPoolProxy mImageDownloadPool;
	private ThreadPoolProxy mSinglePool;

	public ThreadPoolProxy getDownloadPool() {
		if (mDownloadPool == null) {
			// The second null check inside the lock stops two threads that both saw null from
			// building two pools; all getters share this lock.
			synchronized (ThreadManager.class) {
				if (mDownloadPool == null) {
					mDownloadPool = new ThreadPoolProxy(2, 3, 5L);

				}
			}
		}
		return mDownloadPool;
	}

	public ThreadPoolProxy getLongPool() {
		if (mLongPool == null) {
			synchronized (ThreadManager.class) {
				if (mLongPool == null) {
					mLongPool = new ThreadPoolProxy(6, 7, 5L);

				}
			}
		}
		return mLongPool;
	}

	public ThreadPoolProxy getShortPool() {
		if (mShortPool == null) {
			synchronized (ThreadManager.class) {
				if (mShortPool == null) {
					mShortPool = new ThreadPoolProxy(2, 3, 5L);

				}
			}
		}
		return mShortPool;
	}

	public ThreadPoolProxy getImageDownloadPool() {
		if (mImageDownloadPool == null) {
			synchronized (ThreadManager.class) {
				if (mImageDownloadPool == null) {
					mImageDownloadPool = new ThreadPoolProxy(3, 4, 5L);

				}
			}
		}
		return mImageDownloadPool;
	}

	/**
	 * 后台单线程，任务量比较大的时候后面的任务会一直排队
	 */
	@Deprecated
	public ThreadPoolProxy getSinglePool() {
		if (mSinglePool == null) {
			synchronized (ThreadManager.class) {
				if (mSinglePool == null) {
					// One core and one maximum thread, so tasks run one at a time in submission
					// order.
					mSinglePool = new ThreadPoolProxy(1, 1, 5L);

				}
			}
		}
		return mSinglePool;
	}

	public static ThreadManager getInstance() {
		return SingtonProxyClass.instance;
	}

	private ThreadManager() {

	}

	/**
	 * The holder class loads only on the first getInstance call, which creates the single
	 * instance.
	 */
	private static class SingtonProxyClass {
		public static ThreadManager instance = new ThreadManager();
	}

	public static class ThreadPoolProxy {
		private ThreadPoolExecutor mPool;
		private int mCorePoolSize;
		private int mMaximumPoolSize;
		private long mKeepAliveTime;

		private ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
			this.mCorePoolSize = corePoolSize;
			this.mMaximumPoolSize = maximumPoolSize;
			this.mKeepAliveTime = keepAliveTime;
			init();
		}

		public ThreadPoolExecutor getThreadPoolExecutor() {
			return this.mPool;
		}

		public void execute(Runnable task) {
			if (task == null) {
				Logger.e(TAG, "execute Runnable is null");
				return;
			}

			// The rebuilt executor replaces mPool, so an executor taken earlier from
			// getThreadPoolExecutor is still the old, shut-down one.
			if (mPool.isShutdown() || mPool.isTerminated() || mPool.isTerminating()) {
				// rebuild the pool once it has been shut down
				Logger.e(TAG, "execute mPool is null or is shutdown");
				init();
			}
			// Executes the given task sometime in the future  
			mPool.execute(task);
		}

		private void init() {
			Logger.e("ThreadPoolProxy", "init mCorePoolSize=" + mCorePoolSize + "**mMaximumPoolSize=" + mMaximumPoolSize + "**mKeepAliveTime" + mKeepAliveTime);
			// The queue is unbounded, so no threads start beyond the core size; getDownloadPool,
			// for example, runs at most 2 tasks at once and queues the rest. Keep-alive is 5
			// milliseconds.
			mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
		}

		public synchronized void cancel(Runnable task) {
			if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
				// Removal matches by equals and reaches only waiting tasks; a running task keeps
				// running.
				mPool.getQueue().remove(task);
			}
		}

		public synchronized boolean contains(Runnable task) {
			if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
				return mPool.getQueue().contains(task);
			}
			return false;

		}
		
		/**
		 * 立即停止线程
		 * **/
		public void stop() {
			if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
				// shutdownNow interrupts running tasks and drops queued ones; the next execute
				// call builds a new executor.
				mPool.shutdownNow();
			}
		}

		public synchronized void shutdown() {
			if (mPool != null && ((!mPool.isShutdown() || mPool.isTerminating()))) {
				mPool.shutdownNow();
			}
		}

	}
}
