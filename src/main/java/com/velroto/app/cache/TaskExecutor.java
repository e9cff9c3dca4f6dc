package com.velroto.app.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务线程池管理
 * 
 */
public class TaskExecutor {

	/** 默认核心线程数 */
	private final int corePoolSize = 2;

	/** 默认最大线程数 */
	private final int maximumPoolSize = 5;

	/** 默认线程保活时间 */
	private final long keepAliveSeconds = 120L;

	/** 线程池执行任务队列 */
	private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

	/** 线程池管理，创建线程，维护线程池队列等功能 */
	private ThreadPoolExecutor executor;

	/** 异常处理，打印异常信息 */
	private final LogExceptionHandler exceptionHandler = new LogExceptionHandler();

	/**
	 * 线程池异常处理类
	 * 
	 */
	class LogExceptionHandler implements Thread.UncaughtExceptionHandler {

		/**
		 * An exception escaping a task is only printed; the worker thread ends and the pool starts
		 * a replacement.
		 */
		@Override
		public void uncaughtException(Thread thread, Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * 线程池管理者，用于创建线程，设置线程优先级和异常处理等
	 * 
	 */
	class ExecutorThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable runnable) {
			return createThread(runnable);
		}

		private Thread createThread(Runnable runnable) {
			Thread t = new Thread(runnable);
			t.setPriority(Thread.NORM_PRIORITY);
			t.setUncaughtExceptionHandler(exceptionHandler);
			return t;
		}
	}

	private TaskExecutor() {
		// Because the queue is unbounded, the pool never grows past 2 threads; further tasks wait
		// in the queue instead of starting up to 5 threads.
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
				0, TimeUnit.MILLISECONDS, taskQueue,
				new ExecutorThreadFactory());
		executor.setKeepAliveTime(keepAliveSeconds, TimeUnit.SECONDS);
	}

	private static TaskExecutor instance;

	/**
	 * synchronized so concurrent first calls create only one executor; getInstance skips the lock
	 * once it exists.
	 */
	private static synchronized void ensureInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
	}

	public static TaskExecutor getInstance() {
		if (instance == null) {
			ensureInstance();
		}
		return instance;
	}

	/**
	 * 线程池提交一个任务
	 * 
	 * @param run
	 *            ：要运行的任务
	 */
	public void execute(Runnable run) {
		// A null task is dropped silently instead of throwing.
		if (run == null || executor == null) {
			return;
		}
		try {
			executor.execute(run);
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}
	}
}
